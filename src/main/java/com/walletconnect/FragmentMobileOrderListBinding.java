/*
 * Holds the views of the mobile order list, a pull-to-refresh wrapper, the list and an empty-state
 * text, with the bindable view model that the layout reads for its state. The view fields are
 * fixed once built; the model changes only through the abstract setter.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout fragment_mobile_order_list (its Impl is qq1).
 */
public abstract class FragmentMobileOrderListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView emptyView;
    /**
     * Null until a subclass stores a model, so callers of getViewModel must handle null.
     */
    @Bindable
    protected MobileOrderListViewModel mViewModel;

    protected FragmentMobileOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(@Nullable MobileOrderListViewModel viewModel);

    @Nullable
    public MobileOrderListViewModel getViewModel() {
        return mViewModel;
    }
}
