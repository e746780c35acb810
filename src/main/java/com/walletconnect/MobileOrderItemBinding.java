/*
 * Holds every view of a mobile order list entry plus the MobileOrderApi.MobileOrderItem bound to
 * it. The views cover layout containers, the item image, bookmark controls, new, selling-well and
 * sold-out labels, count and quantity texts, and a CountdownView for remaining time. setItem is
 * abstract, and getItem returns mItem, which holds only what a subclass stored and is null before
 * that. Because the constructor takes twenty-four views by position and many share a type, any
 * change to the view set must be mirrored in this parameter list and its caller.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.mobileorder.CountdownView;
import jp.co.vellera.webapi.appApi.MobileOrderApi;

/**
 * Binding of layout item_mobile_order_list (its Impl is ItemMobileOrderListBinding / ee2). The
 * constructor takes the views in the order that ItemMobileOrderListBinding passes them.
 */
public abstract class MobileOrderItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView bookmarkIcon;
    @NonNull
    public final ConstraintLayout bookmarkButton;
    @NonNull
    public final CountdownView remainingTimeView;
    @NonNull
    public final ConstraintLayout imageInfo;
    @NonNull
    public final ConstraintLayout imageInfoLayout;
    @NonNull
    public final ConstraintLayout imageLayout;
    @NonNull
    public final AppCompatImageView limitedIcon;
    @NonNull
    public final TextView limitedCountText;
    @NonNull
    public final TextView highlightText;
    @NonNull
    public final MaterialCardView newLabel;
    @NonNull
    public final TextView remainingQuantityText;
    @NonNull
    public final MaterialCardView remainingQuantityCard;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView soldOutText;
    @NonNull
    public final MaterialTextView sellingPeriodText;
    @NonNull
    public final MaterialTextView shopNameText;
    @NonNull
    public final TextView soldCountText;
    @NonNull
    public final MaterialCardView sellingWellLabel;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View titleAnchor;
    @NonNull
    public final AppCompatImageView itemImage;
    @NonNull
    public final MaterialTextView shopInfoText;
    @NonNull
    public final MaterialTextView itemNameText;
    @Bindable
    protected MobileOrderApi.MobileOrderItem mItem;

    /**
     * Parameter order is the contract. Seven ConstraintLayouts, five TextViews, four
     * MaterialTextViews, three MaterialCardViews and three AppCompatImageViews are interleaved, so
     * the compiler cannot catch a misplaced argument of the same type, such as itemLayout passed
     * where rootLayout belongs.
     */
    protected MobileOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout contentLayout, AppCompatImageView bookmarkIcon, ConstraintLayout bookmarkButton,
            CountdownView remainingTimeView, ConstraintLayout imageInfo, ConstraintLayout imageInfoLayout,
            ConstraintLayout imageLayout, AppCompatImageView limitedIcon, TextView limitedCountText,
            TextView highlightText, MaterialCardView newLabel, TextView remainingQuantityText,
            MaterialCardView remainingQuantityCard, ConstraintLayout itemLayout, ConstraintLayout rootLayout,
            TextView soldOutText, MaterialTextView sellingPeriodText, MaterialTextView shopNameText,
            TextView soldCountText, MaterialCardView sellingWellLabel, View titleAnchor,
            AppCompatImageView itemImage, MaterialTextView shopInfoText, MaterialTextView itemNameText) {
        // Java requires the superclass constructor first. It receives the binding component, the
        // root view and the observable-field count, and only after it are the twenty-four fields
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.bookmarkIcon = bookmarkIcon;
        this.bookmarkButton = bookmarkButton;
        this.remainingTimeView = remainingTimeView;
        this.imageInfo = imageInfo;
        this.imageInfoLayout = imageInfoLayout;
        this.imageLayout = imageLayout;
        this.limitedIcon = limitedIcon;
        this.limitedCountText = limitedCountText;
        this.highlightText = highlightText;
        this.newLabel = newLabel;
        this.remainingQuantityText = remainingQuantityText;
        this.remainingQuantityCard = remainingQuantityCard;
        this.itemLayout = itemLayout;
        this.rootLayout = rootLayout;
        this.soldOutText = soldOutText;
        this.sellingPeriodText = sellingPeriodText;
        this.shopNameText = shopNameText;
        this.soldCountText = soldCountText;
        this.sellingWellLabel = sellingWellLabel;
        this.titleAnchor = titleAnchor;
        this.itemImage = itemImage;
        this.shopInfoText = shopInfoText;
        this.itemNameText = itemNameText;
    }

    /**
     * Abstract, so the subclass decides how the item reaches the views, and it must store the item
     * in mItem for getItem to return it.
     */
    public abstract void setItem(@Nullable MobileOrderApi.MobileOrderItem item);

    @Nullable
    public MobileOrderApi.MobileOrderItem getItem() {
        return mItem;
    }
}
