/*
 * Holds the views of one shop card in the home feed's recommendation list, the card with its
 * image, name and area texts, and the list entry it shows as the bindable item. The views are
 * final and set once by the constructor; only the item changes, through the abstract setItem.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_feed_recommend_shop_list_item (its Impl is xc2).
 */
public abstract class FeedRecommendItemBindingBase extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView shopView;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView area;
    /**
     * Null until a subclass stores an entry, which is why getItem is nullable.
     */
    @Bindable
    protected jp.co.vellera.webapi.appApi.FeedApi.FeedRecommendListData mItem;

    protected FeedRecommendItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.card.MaterialCardView shopView, android.widget.ImageView image, android.widget.TextView name, android.widget.TextView area) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shopView = shopView;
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
