package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The Impl that DataBinderMapperImpl creates for dialog_coupon_popup: the hand-written
 * DialogCouponPopupBinding.
 */
public class o01 extends DialogCouponPopupBinding {
    /**
     * Adds nothing to the base binding; the component and root view pass straight through to it.
     */
    public o01(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
