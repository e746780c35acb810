/*
 * Exposes the sign-in group and its button from the not-signed-in card layout as final fields. The
 * binding declares no bindable variables, so it carries no data for the card itself.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_synchro_pay_card_carousel_not_signed_in (its Impl is ug2).
 */
public abstract class NotSignedInCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout signInGroup;
    @NonNull
    public final com.google.android.material.button.MaterialButton button;

    /**
     * Protected, so only a subclass builds it, passing the group and the button in this order.
     */
    protected NotSignedInCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout signInGroup, com.google.android.material.button.MaterialButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signInGroup = signInGroup;
        this.button = button;
    }
}
