/*
 * Abstract base holding the toolbar, recycler view and progress bar of the member shop status
 * ranks screen, plus a bindable MemberShopStatusRanksViewModel. y8 supplies setViewModel, and
 * getViewModel returns the stored model.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.membershopstatus.ranks.MemberShopStatusRanksViewModel;

/**
 * Binding of layout activity_member_shop_status_ranks (its Impl is y8).
 */
public abstract class x8 extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * Written by the subclass's setViewModel; null until then.
     */
    @Bindable
    protected MemberShopStatusRanksViewModel mViewModel;

    protected x8(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable MemberShopStatusRanksViewModel viewModel);

    @Nullable
    public MemberShopStatusRanksViewModel getViewModel() {
        // Returns null before any view model is set.
        return mViewModel;
    }
}
