package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The Impl that DataBinderMapperImpl creates for activity_synchro_pay_scan_payment: the hand-written
 * SynchroPayScanPaymentBindingImpl.
 */
public class jc extends SynchroPayScanPaymentBindingImpl {
    /**
     * Adds nothing; the parent constructor maps the views and binds.
     */
    public jc(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
