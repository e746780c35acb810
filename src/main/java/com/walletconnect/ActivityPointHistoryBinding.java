/*
 * Holds the point history screen's toolbar, SwipeRefreshLayout and RecyclerView as fields fixed at
 * construction. It also holds a bindable PointHistoryViewModel, which the abstract setter assigns
 * and getViewModel reads back.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.walletconnect.PointHistoryViewModel;
import jp.co.vellera.R;

/**
 * Binding base for the activity_point_history layout, as the data-binding compiler writes it.
 */
public abstract class ActivityPointHistoryBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Null until set, so code that reads getViewModel before a view model is bound must handle
     * null.
     */
    @Bindable
    protected PointHistoryViewModel mViewModel;

    /**
     * Forwards the first three arguments to ViewDataBinding and stores the three views. Their
     * types all differ, so a misordered call does not compile.
     */
    protected ActivityPointHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable PointHistoryViewModel viewModel);

    @Nullable
    public PointHistoryViewModel getViewModel() {
        return mViewModel;
    }
}
