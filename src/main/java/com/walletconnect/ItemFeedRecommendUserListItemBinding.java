/*
 * Holds the card, circular avatar and name views of one recommended-user row, plus the
 * FeedApi.FeedRecommendListData item bound to it. setItem is left to a subclass, and getItem only
 * returns what that subclass stores in mItem, so it is null until then.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_feed_recommend_user_list_item (its Impl is bd2).
 */
public abstract class ItemFeedRecommendUserListItemBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView userCard;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView image;
    @NonNull
    public final android.widget.TextView name;
    @Bindable
    protected jp.co.vellera.webapi.appApi.FeedApi.FeedRecommendListData mItem;

    /**
     * The root view, binding component and observable-field count go unchanged to ViewDataBinding,
     * then the three views are kept in parameter order.
     */
    protected ItemFeedRecommendUserListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.card.MaterialCardView userCard, de.hdodenhof.circleimageview.CircleImageView image, android.widget.TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userCard = userCard;
        this.image = image;
        this.name = name;
    }

    public abstract void setItem(@Nullable jp.co.vellera.webapi.appApi.FeedApi.FeedRecommendListData item);

    @Nullable
    public jp.co.vellera.webapi.appApi.FeedApi.FeedRecommendListData getItem() {
        return mItem;
    }
}
