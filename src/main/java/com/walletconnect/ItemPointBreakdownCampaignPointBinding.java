/*
 * Holds the image and the four text views of a campaign entry in the point breakdown, which show
 * title, description, point amount and expiry. No variable is bound, so the owning code fills each
 * field itself.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.R;

/**
 * Binding base for the item_point_breakdown_campaign_point layout, as the data-binding compiler writes it.
 */
public abstract class ItemPointBreakdownCampaignPointBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvCampaignTitle;
    @NonNull
    public final TextView tvCampaignDescription;
    @NonNull
    public final TextView tvPoint;
    @NonNull
    public final TextView tvExpire;

    /**
     * The four TextView parameters share a type, so passing them out of order compiles yet shows,
     * say, the description where the title belongs. Keep the order title, description, point,
     * expire.
     */
    protected ItemPointBreakdownCampaignPointBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage, TextView tvCampaignTitle, TextView tvCampaignDescription, TextView tvPoint, TextView tvExpire) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.tvCampaignTitle = tvCampaignTitle;
        this.tvCampaignDescription = tvCampaignDescription;
        this.tvPoint = tvPoint;
        this.tvExpire = tvExpire;
    }
}
