package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.vipOffers.VipOffersListAllianceCampaignBanner;

/**
 * Binding base of item_vip_offers_list_alliance_campaign_banner (its Impl is wg2): the row that
 * holds an alliance campaign banner in the VIP offers list.
 */
public abstract class ItemVipOffersListAllianceCampaignBannerBinding extends ViewDataBinding {

    @NonNull
    public final VipOffersListAllianceCampaignBanner campaignBanner;

    /**
     * The banner is the only reference kept, and no bindable variable is declared. The row's
     * content is set on campaignBanner directly.
     */
    protected ItemVipOffersListAllianceCampaignBannerBinding(Object _bindingComponent, View _root,
            int _localFieldCount, VipOffersListAllianceCampaignBanner campaignBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.campaignBanner = campaignBanner;
    }
}
