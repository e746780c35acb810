/*
 * Abstract binding for a start-flow screen holding one progress bar and a bindable view model; the
 * subclass implements setViewModel, getViewModel reads the stored field, and d forwards to
 * setViewModel.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.synchropay.SynchroPayStartFlowViewModel;

/**
 * Binding of layout activity_synchro_pay_start_flow (its Impl is lc).
 */
public abstract class kc extends ViewDataBinding {
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @Bindable
    protected SynchroPayStartFlowViewModel mViewModel;

    protected kc(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable SynchroPayStartFlowViewModel viewModel);

    /**
     * Returns whatever is in mViewModel, which is null until something assigns it.
     */
    @Nullable
    public SynchroPayStartFlowViewModel getViewModel() {
        return mViewModel;
    }

    public void d(@Nullable SynchroPayStartFlowViewModel viewModel) {
        setViewModel(viewModel);
    }

}
