package com.walletconnect;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of item_vip_offers_list_header (its Impl is ah2): the header image of the VIP offers
 * list and the view that takes taps on it.
 */
public abstract class VipHeaderBinding extends ViewDataBinding {

    @NonNull
    public final View headerClick;
    @NonNull
    public final ImageView headerImage;

    /**
     * headerClick is a plain View, so an ImageView argument fits either slot and still compiles.
     * Keep the Impl's order.
     */
    protected VipHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, View headerClick,
            ImageView headerImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerClick = headerClick;
        this.headerImage = headerImage;
    }
}
