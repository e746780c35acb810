/*
 * Holds the five views of the shop detail member top row: an arrows image, the round shop image,
 * the limit and rate texts, and a top separator. The constructor receives them once and keeps them
 * in final fields, so each stays the same view for the binding's life. The class declares no bound
 * variable.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Binding base of layout view_shop_detail_member_top (its Impl is mg6, through the hand-written ViewShopDetailMemberTopBinding).
 */
public abstract class ShopBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowsImage;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView circleShopImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView limitText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rateText;
    @NonNull
    public final android.view.View topSeparator;

    protected ShopBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView arrowsImage, de.hdodenhof.circleimageview.CircleImageView circleShopImage, androidx.appcompat.widget.AppCompatTextView limitText, androidx.appcompat.widget.AppCompatTextView rateText, android.view.View topSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowsImage = arrowsImage;
        this.circleShopImage = circleShopImage;
        this.limitText = limitText;
        this.rateText = rateText;
        this.topSeparator = topSeparator;
    }
}
