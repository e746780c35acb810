/*
 * Abstract binding for a friends-list screen that stores four views from its subclass and two
 * bindable models, g and f, which the subclass sets through the abstract d and e.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_my_sns_friends: toolbar (c), the friends list (d) in a scroll view (e) under pull-to-refresh (l).
 */
public abstract class l9 extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar c;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout l;
    @NonNull
    public final androidx.core.widget.NestedScrollView e;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView d;
    @Bindable
    protected jp.co.vellera.utils.ApplicationViewModel g;
    /**
     * Typed im3 as declared; e takes the same type.
     */
    @Bindable
    protected com.walletconnect.im3 f;

    /**
     * Parameters arrive in the order c, l, e, d, unlike the field declaration order; a subclass
     * must pass its views in this order.
     */
    public l9(Object obj, View view, int localFieldCount, androidx.appcompat.widget.Toolbar c, androidx.swiperefreshlayout.widget.SwipeRefreshLayout l, androidx.core.widget.NestedScrollView e, androidx.recyclerview.widget.RecyclerView d) {
        super(obj, view, localFieldCount);
        this.c = c;
        this.l = l;
        this.e = e;
        this.d = d;
    }

    public abstract void d(@Nullable jp.co.vellera.utils.ApplicationViewModel value);

    public abstract void e(@Nullable com.walletconnect.im3 viewModel);
}
