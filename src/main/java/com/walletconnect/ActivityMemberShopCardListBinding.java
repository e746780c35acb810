/*
 * Holds the views of the member shop card list: a BlurView, a SwipeRefreshLayout, a RecyclerView,
 * a toolbar, a spacer View and an empty-state text. It also holds a bindable
 * MemberShopCardListViewModel. The views are fixed by the protected constructor, and the view
 * model is set through the abstract setter.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.membershopstatus.MemberShopCardListViewModel;

/**
 * Binding of layout activity_member_shop_card_list (its Impl is q8).
 */
public abstract class ActivityMemberShopCardListBinding extends ViewDataBinding {
    @NonNull
    public final eightbitlab.com.blurview.BlurView blurView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Typed only as View, so any view the layout supplies in this slot fits without a cast.
     */
    @NonNull
    public final android.view.View cardSpacer;
    @NonNull
    public final android.widget.TextView emptyText;
    /**
     * Null until assigned, and getViewModel returns it directly.
     */
    @Bindable
    protected MemberShopCardListViewModel mViewModel;

    /**
     * Forwards the first three arguments to ViewDataBinding and stores the six views as given,
     * without null checks.
     */
    protected ActivityMemberShopCardListBinding(Object _bindingComponent, View _root, int _localFieldCount, eightbitlab.com.blurview.BlurView blurView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar, android.view.View cardSpacer, android.widget.TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.cardSpacer = cardSpacer;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(@Nullable MemberShopCardListViewModel viewModel);

    @Nullable
    public MemberShopCardListViewModel getViewModel() {
        return mViewModel;
    }
}
