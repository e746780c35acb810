/*
 * Abstract data-binding class that keeps final references to seven views and a bindable CreditCard
 * value. The constructor runs the ViewDataBinding setup first and then stores each view once, and
 * a concrete subclass implements setCreditCard.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi;

public abstract class CreditCardBinding extends ViewDataBinding {
    /**
     * Views are passed by position. brandText and numberText share a type, and so do iconImage and
     * logoImage, so swapping either pair still compiles but binds each field to the other view.
     */
    public CreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider, AppCompatImageView iconImage, MaterialCardView cardView
        , MaterialButton actionButton, TextView brandText, TextView numberText, AppCompatImageView logoImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.brandText = brandText;
        this.numberText = numberText;
        this.logoImage = logoImage;
    }

    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final View divider;

    /**
     * Left abstract, so each concrete subclass defines how a card, which may be null, is handled.
     */
    public abstract void setCreditCard(@Nullable WalletUserVt4gCreditCardsApi.CreditCard creditCard);

    @Bindable
    public WalletUserVt4gCreditCardsApi.CreditCard creditCard;
}
