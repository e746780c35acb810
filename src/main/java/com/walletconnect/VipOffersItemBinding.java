/*
 * Base class for the data binding of one offer row. The Impl passes the row's fourteen views to
 * the constructor, which keeps each as a public final field named like its parameter. The bound
 * offer sits in the protected mItem field. setItem is left to the Impl, and bind sets the item and
 * runs the pending bindings at once, so the row is filled before it is drawn.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.webapi.appApi.VipOffersApi;

/**
 * Binding base of item_vip_offers_list (its Impl is yg2): one offer of the VIP offers list. The
 * item variable fills the name, the image and the sales-ended label; VipOffersAdapter fills the
 * shop, the reward tags, the reviewers and the bookmark itself.
 */
public abstract class VipOffersItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout bookmarkButton;
    @NonNull
    public final ImageView bookmarkIcon;
    @NonNull
    public final LinearLayout goodReviewerAvatars;
    @NonNull
    public final TextView goodReviewersLabel;
    @NonNull
    public final TextView hiddenLabel;
    @NonNull
    public final View itemClickView;
    @NonNull
    public final TextView itemNameText;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView salesEndedText;
    @NonNull
    public final ImageView shopImage;
    @NonNull
    public final TextView shopInfoText;
    @NonNull
    public final TextView shopNameText;
    @NonNull
    public final LinearLayout tagsLinearLayout;
    @NonNull
    public final TextView validShopsCountText;

    /**
     * The offer this row shows; null until setItem runs, and getItem returns it as it stands.
     */
    @Bindable
    protected VipOffersApi.VipOffersItemsListItem mItem;

    /**
     * The arguments are positional and seven of them are TextView, so a swap in the Impl's call
     * compiles and puts texts into the wrong views.
     */
    protected VipOffersItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout bookmarkButton, ImageView bookmarkIcon, LinearLayout goodReviewerAvatars,
            TextView goodReviewersLabel, TextView hiddenLabel, View itemClickView, TextView itemNameText,
            FrameLayout rootLayout, TextView salesEndedText, ImageView shopImage, TextView shopInfoText,
            TextView shopNameText, LinearLayout tagsLinearLayout, TextView validShopsCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmarkButton = bookmarkButton;
        this.bookmarkIcon = bookmarkIcon;
        this.goodReviewerAvatars = goodReviewerAvatars;
        this.goodReviewersLabel = goodReviewersLabel;
        this.hiddenLabel = hiddenLabel;
        this.itemClickView = itemClickView;
        this.itemNameText = itemNameText;
        this.rootLayout = rootLayout;
        this.salesEndedText = salesEndedText;
        this.shopImage = shopImage;
        this.shopInfoText = shopInfoText;
        this.shopNameText = shopNameText;
        this.tagsLinearLayout = tagsLinearLayout;
        this.validShopsCountText = validShopsCountText;
    }

    /**
     * The Impl stores the item and schedules the expressions for name, image and sales-ended label
     * to run again; bind forces that run at once through executePendingBindings.
     */
    public abstract void setItem(@Nullable VipOffersApi.VipOffersItemsListItem item);

    @Nullable
    public VipOffersApi.VipOffersItemsListItem getItem() {
        return mItem;
    }

    /**
     * Shows [item] in the row at once, so a recycled row never shows the offer it held before.
     */
    public void bind(@Nullable VipOffersApi.VipOffersItemsListItem item) {
        setItem(item);
        executePendingBindings();
    }
}
