/*
 * Abstract data-binding base for a payment card layout: it stores the eight view references passed
 * in by a concrete subclass and declares two bindable variables, a gift item and an enabled flag.
 * The subclass supplies both setters and the binding logic that moves these variables into the
 * views.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.vellera.webapi.walletApiService.WalletUserApi;

public abstract class GiftPaymentBinding extends ViewDataBinding {

    /**
     * Nullable Boolean, so besides true and false the flag may be unset; subclasses write it
     * through setEnabled.
     */
    @Bindable
    public Boolean enabled;
    @Bindable
    public WalletUserApi.MyVelleRaGiftItemForPayment giftItem;

    // views
    @NonNull
    public final View background;
    @NonNull
    public final MaterialCardView button;
    @NonNull
    public final AppCompatImageView buttonIcon;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final AppCompatImageView thirdIcon;

    /**
     * localFieldCount is forwarded to ViewDataBinding, which sizes its observer slots from it;
     * each view is stored as given, with no null check.
     */
    public GiftPaymentBinding(Object bindingComponent, View root, int localFieldCount
            , View background
            , MaterialCardView button
            , AppCompatImageView buttonIcon
            , TextView buttonText
            , TextView descriptionText
            , AppCompatImageView secondIcon
            , TextView secondText
            , AppCompatImageView thirdIcon
    ) {
        super( bindingComponent,  root,  localFieldCount);
        this.background = background;
        this.button = button;
        this.buttonIcon = buttonIcon;
        this.buttonText = buttonText;
        this.descriptionText = descriptionText;
        this.secondIcon = secondIcon;
        this.secondText = secondText;
        this.thirdIcon = thirdIcon;
    }

    public abstract void setGiftItem(@Nullable WalletUserApi.MyVelleRaGiftItemForPayment GiftItem);

    public abstract void setEnabled(@Nullable Boolean Enabled);
}
