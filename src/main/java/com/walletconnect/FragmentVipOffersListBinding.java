/*
 * Holds the views of the VIP offers list screen by their ids, and the one view model they bind to.
 * The constructor takes each view once, in a fixed order, and keeps it in a final field, so each
 * reference stays the same for the life of the binding. The view model is set through
 * setViewModel, which the subclass implements, and read back with getViewModel.
 */
package com.walletconnect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding base of fragment_vip_offers_list (its Impl is cs1): the tab bar in the app bar, the
 * feed header, the offer list under pull-to-refresh and the empty view.
 */
public abstract class FragmentVipOffersListBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final View feedHeader;
    @NonNull
    public final LinearLayout listTabBase;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Marked bindable, so the view model property has its own id for change notifications. It
     * stays null until setViewModel is called.
     */
    @Bindable
    protected VipOffersViewModel mViewModel;

    protected FragmentVipOffersListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, TextView emptyView, View feedHeader, LinearLayout listTabBase,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.emptyView = emptyView;
        this.feedHeader = feedHeader;
        this.listTabBase = listTabBase;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(@Nullable VipOffersViewModel viewModel);

    @Nullable
    public VipOffersViewModel getViewModel() {
        return mViewModel;
    }
}
