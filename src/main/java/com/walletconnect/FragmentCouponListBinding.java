/*
 * Holds the views of a coupon list screen, a list, an empty-state text and a pull-to-refresh
 * wrapper, plus one bindable Boolean flag that the layout reads. The views are set once in the
 * constructor; the flag is the only mutable state, and it changes through setEmpty.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding base for the fragment_coupon_list layout (its Impl is yp1): the empty message shows when
 * the list is empty.
 */
public abstract class FragmentCouponListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView couponRecyclerView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Boxed, so it is null until setEmpty is first called; getEmpty then returns null rather than
     * false.
     */
    @Bindable
    protected Boolean mEmpty;

    protected FragmentCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView couponRecyclerView, TextView emptyText, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponRecyclerView = couponRecyclerView;
        this.emptyText = emptyText;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setEmpty(@Nullable Boolean empty);

    @Nullable
    public Boolean getEmpty() {
        return mEmpty;
    }
}
