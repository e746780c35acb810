/*
 * Holds the views of the synchro pay confirm screen and its view model for a subclass to bind. The
 * constructor stores each view once. setViewModel is left to the subclass, and d is only another
 * way to call it.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.synchropay.SynchroPayPaymentConfirmViewModel;

/**
 * Binding of layout activity_synchro_pay_payment_confirm (its Impl is dc).
 */
public abstract class cc_2 extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar e;
    @NonNull
    public final android.widget.TextView storeName;
    @NonNull
    public final android.widget.TextView paymentLabel;
    @NonNull
    public final android.widget.TextView x;
    @NonNull
    public final android.view.View q;
    @NonNull
    public final com.google.android.material.button.MaterialButton confirmButton;
    /**
     * Written by the subclass's setViewModel and read back through getViewModel; null until set.
     */
    @Bindable
    protected SynchroPayPaymentConfirmViewModel mViewModel;

    /**
     * The views arrive in this positional order, so a subclass must pass them in the same order;
     * two TextViews swapped would still compile.
     */
    protected cc_2(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar e, android.widget.TextView storeName, android.widget.TextView paymentLabel, android.widget.TextView x, android.view.View q, com.google.android.material.button.MaterialButton confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.e = e;
        this.storeName = storeName;
        this.paymentLabel = paymentLabel;
        this.x = x;
        this.q = q;
        this.confirmButton = confirmButton;
    }

    public abstract void setViewModel(@Nullable SynchroPayPaymentConfirmViewModel viewModel);

    @Nullable
    public SynchroPayPaymentConfirmViewModel getViewModel() {
        return mViewModel;
    }

    public void d(@Nullable SynchroPayPaymentConfirmViewModel viewModel) {
        setViewModel(viewModel);
    }

}
