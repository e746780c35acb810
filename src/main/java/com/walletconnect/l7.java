package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The Impl that DataBinderMapperImpl creates for activity_credit_card_edit: the hand-written
 * ActivityCreditCardEditBinding.
 */
public class l7 extends ActivityCreditCardEditBinding {
    public l7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
