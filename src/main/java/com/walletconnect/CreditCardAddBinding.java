/*
 * Keeps the single selectedIndicator view of the add-a-credit-card carousel item; it declares no
 * bindable variable, so callers change the indicator directly.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_synchro_pay_card_carousel_credit_card_add (its Impl is og2).
 */
public abstract class CreditCardAddBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View selectedIndicator;

    protected CreditCardAddBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View selectedIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedIndicator = selectedIndicator;
    }
}
