/*
 * Keeps the views of a credit-card carousel item: the number container, the expiry text, the brand
 * icon and the selected overlay group. It declares no bindable variable, so whoever shows a card
 * sets these views directly.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_synchro_pay_card_carousel_credit_card (its Impl is qg2).
 */
public abstract class CarouselCreditCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout numberContainer;
    @NonNull
    public final android.widget.TextView expireText;
    @NonNull
    public final android.widget.ImageView brandIcon;
    @NonNull
    public final android.widget.FrameLayout selectedGroup;

    /**
     * Hands the binding component, root view and observed-field count to ViewDataBinding, then
     * keeps each child view in a final field; a subclass must pass the views in this order.
     */
    protected CarouselCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout numberContainer, android.widget.TextView expireText, android.widget.ImageView brandIcon, android.widget.FrameLayout selectedGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberContainer = numberContainer;
        this.expireText = expireText;
        this.brandIcon = brandIcon;
        this.selectedGroup = selectedGroup;
    }
}
