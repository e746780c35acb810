/*
 * Holds a coupon row's image, title and end-date views, plus the ShopCouponEntity bound to it in
 * mCoupon. setCoupon is left to a subclass, and getCoupon returns only what that subclass stored,
 * so it is null before any call.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.entity.shop_crm.coupon.ShopCouponEntity;

/**
 * Binding of layout item_member_shop_status_detail_coupon (its Impl is md2).
 */
public abstract class ItemMemberShopStatusDetailCouponBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView endDate;
    @Bindable
    protected ShopCouponEntity mCoupon;

    /**
     * title and endDate are both TextViews, so swapping those arguments compiles and silently
     * swaps what each view shows.
     */
    protected ItemMemberShopStatusDetailCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image, android.widget.TextView title, android.widget.TextView endDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.endDate = endDate;
    }

    public abstract void setCoupon(@Nullable ShopCouponEntity coupon);

    @Nullable
    public ShopCouponEntity getCoupon() {
        return mCoupon;
    }
}
