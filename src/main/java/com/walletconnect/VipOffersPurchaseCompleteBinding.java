/*
 * Declares seven views of one layout as typed fields, plus a bindable view model that a subclass
 * sets through the abstract setViewModel. The constructor stores each view argument as given and
 * forwards the binding component, root and local field count to ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.vipOffers.VipOffersPurchaseCompleteViewModel;

public abstract class VipOffersPurchaseCompleteBinding extends ViewDataBinding {

    /**
     * Holds the FrameLayout argument; the View handed to ViewDataBinding arrives separately as
     * _root.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final AppCompatImageView iconStart;

    @NonNull
    public final AppCompatImageView iconEnd;

    @NonNull
    public final Button okButton;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The constructor does not assign it, so it is null until something sets it.
     */
    @Bindable
    public VipOffersPurchaseCompleteViewModel mViewModel;

    public VipOffersPurchaseCompleteBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout root, Toolbar toolbar, Button closeButton,
        Button okButton, ScrollView scrollView, AppCompatImageView iconStart,
        AppCompatImageView iconEnd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.toolbar = toolbar;
        this.closeButton = closeButton;
        this.okButton = okButton;
        this.scrollView = scrollView;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
    }

    public abstract void setViewModel(@Nullable VipOffersPurchaseCompleteViewModel viewModel);
}
