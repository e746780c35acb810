/*
 * A concrete binding whose constructor only forwards the binding component and root view to
 * SynchroPayBarcodePaymentBinding, adding no views or variables of its own.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Impl of yb (layout activity_synchro_pay_barcode_payment): the tree's SynchroPayBarcodePaymentBinding.
 */
public class zb extends SynchroPayBarcodePaymentBinding {
    public zb(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
