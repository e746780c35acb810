/*
 * Abstract binding holding a toolbar, two material buttons (linkButton and completeButton) and a
 * CoinTradeLinkViewModel. The subclass implements setViewModel, and getViewModel returns the
 * stored model, or null before one is set.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.rewardselect.CoinTradeLinkViewModel;

/**
 * Binding of layout fragment_coin_trade_link (its Impl is wp1).
 */
public abstract class vp1 extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.google.android.material.button.MaterialButton linkButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton completeButton;
    @Bindable
    protected CoinTradeLinkViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it.
     */
    protected vp1(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, com.google.android.material.button.MaterialButton linkButton, com.google.android.material.button.MaterialButton completeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.linkButton = linkButton;
        this.completeButton = completeButton;
    }

    public abstract void setViewModel(@Nullable CoinTradeLinkViewModel viewModel);

    @Nullable
    public CoinTradeLinkViewModel getViewModel() {
        return mViewModel;
    }
}
