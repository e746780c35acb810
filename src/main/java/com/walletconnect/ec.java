/*
 * Declares the views of the SynchroPay payment result screen, from the toolbar and total amount to
 * the customer count field, the register and complete buttons and the progress bar. A subclass
 * supplies these views and implements setViewModel.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.synchropay.SynchroPayPaymentResultViewModel;

/**
 * Binding of layout activity_synchro_pay_payment_result (its Impl is fc).
 */
public abstract class ec extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar h;
    @NonNull
    public final android.widget.TextView totalAmountText;
    @NonNull
    public final android.widget.TextView m;
    @NonNull
    public final android.widget.TextView n;
    @NonNull
    public final android.widget.EditText customerCountTextField;
    @NonNull
    public final com.google.android.material.button.MaterialButton registerButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton completeButton;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * getViewModel returns this field as is, so it may be null.
     */
    @Bindable
    protected SynchroPayPaymentResultViewModel mViewModel;

    /**
     * The local field count goes to ViewDataBinding unchanged, and each view is stored in the
     * field named like its parameter.
     */
    protected ec(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar h, android.widget.TextView totalAmountText, android.widget.TextView m, android.widget.TextView n, android.widget.EditText customerCountTextField, com.google.android.material.button.MaterialButton registerButton, com.google.android.material.button.MaterialButton completeButton, android.widget.ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.h = h;
        this.totalAmountText = totalAmountText;
        this.m = m;
        this.n = n;
        this.customerCountTextField = customerCountTextField;
        this.registerButton = registerButton;
        this.completeButton = completeButton;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable SynchroPayPaymentResultViewModel viewModel);

    @Nullable
    public SynchroPayPaymentResultViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * A second way to set the view model: it only forwards to the abstract setViewModel, so both
     * calls take the same path.
     */
    public void d(@Nullable SynchroPayPaymentResultViewModel viewModel) {
        setViewModel(viewModel);
    }

}
