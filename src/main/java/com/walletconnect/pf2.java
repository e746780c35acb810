package com.walletconnect;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the item_point_detail_open_expiry layout (the row of the point detail list that opens the expiry breakdown), as the data-binding compiler writes it.
 */
public abstract class pf2 extends ViewDataBinding {
    @NonNull
    public final TextView openExpiryText;

    /**
     * Declares no bindable variable, so openExpiryText is filled and wired by whoever holds this
     * binding.
     */
    protected pf2(Object _bindingComponent, View _root, int _localFieldCount, TextView openExpiryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.openExpiryText = openExpiryText;
    }
}
