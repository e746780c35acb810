/*
 * Declares five text and card views of one layout, plus four bindable variables: a selection flag,
 * a view model, a discount flag and an item. Each variable has an abstract setter that a subclass
 * implements. The constructor only stores the views and forwards the binding component, root and
 * local field count to ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.webapi.walletApiService.WalletGiftApi;

public abstract class WalletGiftBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final MaterialTextView priceText;

    @NonNull
    public final MaterialTextView pointsText;

    @NonNull
    public final MaterialTextView descriptionText;

    @Bindable
    public Boolean selected;

    @Bindable
    public GiftListViewModel viewModel;

    @Bindable
    public Boolean discountVisible;

    @Bindable
    public WalletGiftApi.Item item;

    public WalletGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialTextView titleText, MaterialCardView cardView, MaterialTextView priceText,
        MaterialTextView pointsText, MaterialTextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.cardView = cardView;
        this.priceText = priceText;
        this.pointsText = pointsText;
        this.descriptionText = descriptionText;
    }

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setViewModel(@Nullable GiftListViewModel viewModel);

    public abstract void setDiscountVisible(@Nullable Boolean discountVisible);

    public abstract void setItem(@Nullable WalletGiftApi.Item item);
}
