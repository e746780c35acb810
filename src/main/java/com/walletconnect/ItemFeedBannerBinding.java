package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_feed_banner (its Impl is nc2).
 */
public abstract class ItemFeedBannerBinding extends ViewDataBinding {
    @NonNull
    public final com.walletconnect.FeedBannerView bannerView;
    /** The same banner view, under the name the search list reads. */
    @NonNull
    public final com.walletconnect.FeedBannerView item;

    protected ItemFeedBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.walletconnect.FeedBannerView bannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        // item aliases bannerView, so both fields always hold the same instance. Code reading
        // either one sees the same view.
        this.item = bannerView;
    }
}
