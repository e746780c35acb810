/*
 * Holds the three views of the followers screen, a pull-to-refresh wrapper, a scroll view and the
 * list inside it, with the FollowViewModel that the layout reads. The view references are fixed at
 * construction; the model is the only part that changes, through setViewModel.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_my_follower: my followers (c) in a scroll view (d) under pull-to-refresh (g).
 */
public abstract class FragmentMyFollowerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout g;
    @NonNull
    public final androidx.core.widget.NestedScrollView d;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView c;
    /**
     * Null until a subclass stores a model, which getViewModel returns unchanged.
     */
    @Bindable
    protected com.walletconnect.FollowViewModel mViewModel;

    public FragmentMyFollowerBinding(Object obj, View view, int localFieldCount, androidx.swiperefreshlayout.widget.SwipeRefreshLayout g, androidx.core.widget.NestedScrollView d, androidx.recyclerview.widget.RecyclerView c) {
        super(obj, view, localFieldCount);
        this.g = g;
        this.d = d;
        this.c = c;
    }

    public abstract void setViewModel(@Nullable com.walletconnect.FollowViewModel viewModel);

    @Nullable
    public com.walletconnect.FollowViewModel getViewModel() {
        return mViewModel;
    }
}
