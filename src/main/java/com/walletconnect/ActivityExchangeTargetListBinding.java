/*
 * Exposes the views of the exchange target list screen: a toolbar, a banner text, a RecyclerView
 * for the entries, and a footer layout with a link button. It also holds a bindable
 * ExchangeTargetListViewModel. The views are set once in the constructor, while the view model is
 * set through the abstract setter and read back with getViewModel.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import jp.co.vellera.R;
import jp.co.vellera.rewardselect.ExchangeTargetListViewModel;

/**
 * Binding base for the activity_exchange_target_list layout, as the data-binding compiler writes it.
 */
public abstract class ActivityExchangeTargetListBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView coinTradeLinkBanner;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout coinTradeLinkFooter;
    @NonNull
    public final MaterialButton coinTradeLinkButton;

    /**
     * Null until assigned, and getViewModel passes it on unchanged.
     */
    @Bindable
    protected ExchangeTargetListViewModel mViewModel;

    /**
     * Hands the first three arguments to ViewDataBinding, then stores the five views in the order
     * toolbar, banner, list, footer, button.
     */
    protected ActivityExchangeTargetListBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView coinTradeLinkBanner, RecyclerView recyclerView, LinearLayout coinTradeLinkFooter, MaterialButton coinTradeLinkButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.coinTradeLinkBanner = coinTradeLinkBanner;
        this.recyclerView = recyclerView;
        this.coinTradeLinkFooter = coinTradeLinkFooter;
        this.coinTradeLinkButton = coinTradeLinkButton;
    }

    public abstract void setViewModel(@Nullable ExchangeTargetListViewModel viewModel);

    @Nullable
    public ExchangeTargetListViewModel getViewModel() {
        return mViewModel;
    }
}
