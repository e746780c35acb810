/*
 * Holds the one shop-name text view of a shop list row. Nothing is bound, so the caller sets the
 * name on shopName directly.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_member_shop_status_shop_list (its Impl is yd2).
 */
public abstract class ItemShopBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView shopName;

    /**
     * Forwards root and field count to ViewDataBinding before keeping the text view.
     */
    protected ItemShopBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView shopName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shopName = shopName;
    }
}
