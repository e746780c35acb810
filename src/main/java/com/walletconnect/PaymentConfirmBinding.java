/*
 * Declares 15 views of one layout as typed fields, plus a bindable view model that a subclass sets
 * through setViewModel. The constructor takes the views in a fixed order that differs from the
 * field order, so a caller must pass them by parameter position. It forwards the binding
 * component, root and local field count to ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.synchropay.SynchroPayPaymentConfirmViewModel;

public abstract class PaymentConfirmBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatImageView logoIcon;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatImageView infoIcon;

    @NonNull
    public final View dividerTop;

    /**
     * The constructor does not assign it, so it is null until something sets it.
     */
    @Bindable
    public SynchroPayPaymentConfirmViewModel mViewModel;

    /**
     * Stores each view argument as given, with no null check.
     */
    public PaymentConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, Button confirmButton, MaterialTextView titleText, Toolbar toolbar,
        View dividerTop, View dividerBottom, Button cancelButton, AppCompatImageView closeIcon,
        TextView messageText, MaterialCardView cardView, MaterialTextView subtitleText,
        AppCompatImageView logoIcon, TextView amountText, TextView dateText,
        AppCompatImageView infoIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.cancelButton = cancelButton;
        this.closeIcon = closeIcon;
        this.messageText = messageText;
        this.cardView = cardView;
        this.subtitleText = subtitleText;
        this.logoIcon = logoIcon;
        this.amountText = amountText;
        this.dateText = dateText;
        this.infoIcon = infoIcon;
    }

    /**
     * Abstract, so each concrete binding decides how the view model is stored and bound.
     */
    public abstract void setViewModel(@Nullable SynchroPayPaymentConfirmViewModel viewModel);
}
