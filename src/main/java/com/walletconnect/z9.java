/*
 * The views are fixed at construction. The one bound variable is e, of type br3, and it can only
 * be written through the abstract method d, since the class has no getter or other setter.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_new_member_shops: toolbar (a), shop list (c) and its pull-to-refresh (d).
 */
public abstract class z9 extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar a;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView c;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout d;
    @Bindable
    protected com.walletconnect.br3 e;

    public z9(Object obj, View view, int localFieldCount, androidx.appcompat.widget.Toolbar a, androidx.recyclerview.widget.RecyclerView c, androidx.swiperefreshlayout.widget.SwipeRefreshLayout d) {
        super(obj, view, localFieldCount);
        this.a = a;
        this.c = c;
        this.d = d;
    }

    /**
     * Shares the name d with the SwipeRefreshLayout field but takes the bound br3 variable, so
     * calling it leaves the refresh view as it is.
     */
    public abstract void d(@Nullable com.walletconnect.br3 viewModel);
}
