/*
 * Holds the views of the following list screen and the FollowViewModel that the layout binds to.
 * All ten view references are final and come in through the constructor. The view model is the
 * only state that changes after creation, through setViewModel.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_my_follow: the users I follow (z) in a scroll view (C) under pull-to-refresh (O), the ways to find friends (Facebook g with its connect button e, Twitter m with l, QR code S) and the invite row (L).
 */
public abstract class FragmentMyFollowBinding extends ViewDataBinding {

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout O;
    @NonNull
    public final androidx.core.widget.NestedScrollView C;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout g;
    @NonNull
    public final com.google.android.material.button.MaterialButton e;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout m;
    @NonNull
    public final com.google.android.material.button.MaterialButton l;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout S;
    @NonNull
    public final android.widget.TextView f;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView z;
    /**
     * The followers screen's binding uses the same model type, so one FollowViewModel can serve
     * both layouts. The field is null until a subclass stores a model.
     */
    @Bindable
    protected com.walletconnect.FollowViewModel mViewModel;

    /**
     * The arguments must match the parameter order exactly. Several share a type, such as the four
     * constraint layouts and the two buttons, so a swap would compile and silently bind the wrong
     * view.
     */
    public FragmentMyFollowBinding(Object obj, View view, int localFieldCount, androidx.swiperefreshlayout.widget.SwipeRefreshLayout O, androidx.core.widget.NestedScrollView C, androidx.constraintlayout.widget.ConstraintLayout L, androidx.constraintlayout.widget.ConstraintLayout g, com.google.android.material.button.MaterialButton e, androidx.constraintlayout.widget.ConstraintLayout m, com.google.android.material.button.MaterialButton l, androidx.constraintlayout.widget.ConstraintLayout S, android.widget.TextView f, androidx.recyclerview.widget.RecyclerView z) {
        super(obj, view, localFieldCount);
        this.O = O;
        this.C = C;
        this.L = L;
        this.g = g;
        this.e = e;
        this.m = m;
        this.l = l;
        this.S = S;
        this.f = f;
        this.z = z;
    }

    public abstract void setViewModel(@Nullable com.walletconnect.FollowViewModel viewModel);

    @Nullable
    public com.walletconnect.FollowViewModel getViewModel() {
        return mViewModel;
    }
}
