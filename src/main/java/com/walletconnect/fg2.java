/*
 * Declares the image and name views of a gift popup list item and a GiftDetail item variable. A
 * subclass implements setItem, and getItem returns whatever is stored in mItem.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.webapi.common.GiftDetail;

/**
 * Binding of layout item_select_gift_popup_item (its Impl is gg2).
 */
public abstract class fg2 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView nameText;
    @Bindable
    protected GiftDetail mItem;

    protected fg2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image, android.widget.TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.nameText = nameText;
    }

    public abstract void setItem(@Nullable GiftDetail item);

    @Nullable
    public GiftDetail getItem() {
        return mItem;
    }
}
