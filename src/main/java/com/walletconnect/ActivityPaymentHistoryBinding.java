/*
 * Holds the payment history screen's toolbar, swipe-refresh layout, RecyclerView, empty-state text
 * and progress bar. It also holds a bindable PaymentHistoryViewModel, set through the abstract
 * setter. The five views are fixed at construction.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.synchropay.PaymentHistoryViewModel;

/**
 * Binding of layout activity_payment_history (its Impl is ia).
 */
public abstract class ActivityPaymentHistoryBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView emptyView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * Null until assigned, and getViewModel returns the same reference.
     */
    @Bindable
    protected PaymentHistoryViewModel mViewModel;

    /**
     * Sends _bindingComponent, _root and _localFieldCount to ViewDataBinding, then stores the
     * views. Each view has a distinct type, so a misordered argument fails to compile.
     */
    protected ActivityPaymentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView emptyView, android.widget.ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable PaymentHistoryViewModel viewModel);

    @Nullable
    public PaymentHistoryViewModel getViewModel() {
        return mViewModel;
    }
}
