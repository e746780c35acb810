package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.webapi.appApi.VipOffersApi;

/**
 * Binding base of view_vip_offers_list_alliance_campaign_banner (its Impl is eh6): b is the banner
 * image, c the countdown row, e, g and h its hours, minutes and seconds; d sets the campaign.
 */
public abstract class dh6 extends ViewDataBinding {

    @NonNull
    public final ImageView b;
    @NonNull
    public final LinearLayout c;
    @NonNull
    public final TextView e;
    @NonNull
    public final TextView g;
    @NonNull
    public final TextView h;

    @Bindable
    protected VipOffersApi.VipOffersCampaign i;

    /**
     * The views are fixed here. _localFieldCount is passed on to ViewDataBinding as the number of
     * observed fields.
     */
    protected dh6(Object _bindingComponent, View _root, int _localFieldCount, ImageView b, LinearLayout c,
            TextView e, TextView g, TextView h) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.c = c;
        this.e = e;
        this.g = g;
        this.h = h;
    }

    /**
     * Null is allowed by the annotation.
     */
    public abstract void d(@Nullable VipOffersApi.VipOffersCampaign campaign);
}
