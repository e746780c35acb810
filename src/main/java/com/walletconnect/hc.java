package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The Impl that DataBinderMapperImpl creates for activity_synchro_pay_qr_code_scanner: the hand-written
 * SynchroPayQrCodeScannerBinding.
 */
public class hc extends SynchroPayQrCodeScannerBinding {
    /**
     * This only forwards the component and the inflated root. The superclass does all the binding.
     */
    public hc(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
