/*
 * Holds the pick-up section of a member shop feed: a large banner card, a recommendation card and
 * a FeedBannerView. No variable is bound, so the feed code fills and shows these views directly.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout view_member_shop_feed_pick_up (its Impl is kf6).
 */
public abstract class MemberShopFeedPickUpBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView largeBannerBase;
    @NonNull
    public final com.google.android.material.card.MaterialCardView recommendCard;
    @NonNull
    public final com.walletconnect.FeedBannerView bannerLayout;

    /**
     * Both cards are MaterialCardViews, so largeBannerBase must be passed before recommendCard; a
     * swap compiles without warning.
     */
    protected MemberShopFeedPickUpBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.card.MaterialCardView largeBannerBase, com.google.android.material.card.MaterialCardView recommendCard, com.walletconnect.FeedBannerView bannerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.largeBannerBase = largeBannerBase;
        this.recommendCard = recommendCard;
        this.bannerLayout = bannerLayout;
    }
}
