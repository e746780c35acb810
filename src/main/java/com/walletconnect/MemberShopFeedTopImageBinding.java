/*
 * Holds the top image view and banner layout of a member shop feed header, plus two bindable
 * strings, mUrl and mImage. Each string has an abstract setter that a subclass implements and a
 * getter that returns the stored field. Each getter is null until the subclass stores a value.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout view_member_shop_feed_top_image (its Impl is mf6).
 */
public abstract class MemberShopFeedTopImageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView topImage;
    @NonNull
    public final com.walletconnect.FeedBannerView bannerLayout;
    @Bindable
    protected String mUrl;
    @Bindable
    protected String mImage;

    /**
     * Only the two views are taken here; mUrl and mImage start null and change only through the
     * subclass setters.
     */
    protected MemberShopFeedTopImageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView topImage, com.walletconnect.FeedBannerView bannerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topImage = topImage;
        this.bannerLayout = bannerLayout;
    }

    public abstract void setUrl(@Nullable String url);

    @Nullable
    public String getUrl() {
        return mUrl;
    }

    public abstract void setImage(@Nullable String image);

    @Nullable
    public String getImage() {
        return mImage;
    }
}
