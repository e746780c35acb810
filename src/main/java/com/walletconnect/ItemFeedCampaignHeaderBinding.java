/*
 * Holds the campaign header row's single image view, which the constructor stores once in a final
 * field. The binding declares no bindable variable, so it has no setters and the image is reached
 * only through this field.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_feed_campaign_header (its Impl is pc2).
 */
public abstract class ItemFeedCampaignHeaderBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;

    protected ItemFeedCampaignHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
