/*
 * Holds the views of the home feed's recommendation list, a pull-to-refresh wrapper around a list,
 * together with the bindable view model that the layout reads. The views are passed once to the
 * constructor and never reassigned; only the model changes afterwards, through the abstract
 * setter.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout fragment_feed_recommend_list (its Impl is aq1).
 */
public abstract class FeedRecommendBinding extends ViewDataBinding {
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Stays null until a subclass stores a model, so getViewModel may return null.
     */
    @Bindable
    protected FeedRecommendViewModel mViewModel;

    protected FeedRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable FeedRecommendViewModel viewModel);

    @Nullable
    public FeedRecommendViewModel getViewModel() {
        return mViewModel;
    }
}
