package com.walletconnect;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the item_point_detail_special_campaign_point layout (a special campaign point row of the point detail list), as the data-binding compiler writes it.
 */
public abstract class vf2 extends ViewDataBinding {
    @NonNull
    public final TextView campaignTitleText;
    @NonNull
    public final TextView campaignPointText;
    @NonNull
    public final TextView campaignExpiryText;

    /**
     * The three views arrive in the order the concrete binding reads them. All are non-null.
     */
    protected vf2(Object _bindingComponent, View _root, int _localFieldCount, TextView campaignTitleText, TextView campaignPointText, TextView campaignExpiryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.campaignTitleText = campaignTitleText;
        this.campaignPointText = campaignPointText;
        this.campaignExpiryText = campaignExpiryText;
    }
}
