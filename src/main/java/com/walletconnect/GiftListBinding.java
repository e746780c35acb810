/*
 * Holds the gift list's recycler view and its pull-to-refresh wrapper, both stored once by the
 * constructor in final fields. It also holds the list view model, which the subclass's
 * setViewModel writes and getViewModel reads back.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding base for the fragment_gift_list layout (its Impl is eq1).
 */
public abstract class GiftListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Null until setViewModel runs. The bindable mark gives the property its own id for change
     * notifications.
     */
    @Bindable
    protected GiftListViewModel mViewModel;

    protected GiftListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setViewModel(@Nullable GiftListViewModel viewModel);

    @Nullable
    public GiftListViewModel getViewModel() {
        return mViewModel;
    }
}
