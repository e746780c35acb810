/*
 * Abstract binding holding one title text view and a z93.d item; the subclass's setItem stores
 * into mItem, and getItem returns it, null until set.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_member_shop_status_ranks_section_header (its Impl is wd2).
 */
public abstract class vd2 extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * Protected so the implementing subclass can assign it from setItem.
     */
    @Bindable
    protected z93.d mItem;

    protected vd2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable z93.d item);

    @Nullable
    public z93.d getItem() {
        return mItem;
    }
}
