package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The Impl that DataBinderMapperImpl creates for activity_payment_history_detail: the hand-written
 * ActivityPaymentHistoryDetailBinding.
 */
public class ka extends ActivityPaymentHistoryDetailBinding {
    /**
     * Only forwards. All view lookup and binding are done by ActivityPaymentHistoryDetailBinding.
     */
    public ka(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
