/*
 * Abstract binding for the member shop stamp view. It keeps the logo image, the count text, the
 * coupon icon and a @Bindable StampItem, which subclasses set through setItem; getItem returns the
 * stored value.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout view_member_shop_stamp (its Impl is of6).
 */
public abstract class nf6 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.ImageView couponIcon;
    @Bindable
    protected StampItem mItem;

    /**
     * The views arrive already cast from the subclass's binding array and are kept as final
     * fields.
     */
    protected nf6(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView logoImage, android.widget.TextView countText, android.widget.ImageView couponIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.countText = countText;
        this.couponIcon = couponIcon;
    }

    public abstract void setItem(@Nullable StampItem item);

    @Nullable
    public StampItem getItem() {
        return mItem;
    }
}
