/*
 * Holds the views of the point breakdown screen: a root constraint layout, a toolbar, a list and
 * the swipe-to-refresh container, plus the view model they read. The constructor receives the
 * views once and keeps them in final fields, so each stays the same view for the binding's life.
 * The view model goes in through setViewModel, which a subclass implements, and getViewModel reads
 * the protected field back.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.vellera.wallet.point.PointBreakdownViewModel;

/**
 * Binding base for the activity_point_breakdown layout.
 */
public abstract class PointBreakdownBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * Starts as null, so getViewModel may return null until a view model has been set.
     */
    @Bindable
    protected PointBreakdownViewModel mViewModel;

    protected PointBreakdownBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, Toolbar toolbar, RecyclerView list, SwipeRefreshLayout swipeContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.list = list;
        this.swipeContainer = swipeContainer;
    }

    public abstract void setViewModel(@Nullable PointBreakdownViewModel viewModel);

    @Nullable
    public PointBreakdownViewModel getViewModel() {
        return mViewModel;
    }
}
