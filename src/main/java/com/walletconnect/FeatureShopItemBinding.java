/*
 * Holds the title, card container, image, name and area views of a featured-shop row in the feed
 * recommendations, along with the FeedRecommendListData item bound to it. A subclass implements
 * setItem and fills the views.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_feed_recommend_feature_shop (its Impl is rc2).
 */
public abstract class FeatureShopItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final com.google.android.material.card.MaterialCardView container;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView area;
    /**
     * getItem returns this field only, so it reads null until a subclass assigns it.
     */
    @Bindable
    protected jp.co.vellera.webapi.appApi.FeedApi.FeedRecommendListData mItem;

    /**
     * The views are passed in already found in the inflated layout; this class only keeps them.
     */
    protected FeatureShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView title, com.google.android.material.card.MaterialCardView container, android.widget.ImageView image, android.widget.TextView name, android.widget.TextView area) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.container = container;
        this.image = image;
        this.name = name;
        this.area = area;
    }

    public abstract void setItem(@Nullable jp.co.vellera.webapi.appApi.FeedApi.FeedRecommendListData item);

    @Nullable
    public jp.co.vellera.webapi.appApi.FeedApi.FeedRecommendListData getItem() {
        return mItem;
    }
}
