/*
 * Builds the banner row's holder by inflating its layout through DataBindingUtil, and keeps the
 * binding so callers can reach the row's views.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R

/**
 * Holds the data binding of the alliance campaign banner row of the VIP offers list.
 */
class AllianceCampaignBannerViewHolder(val binding: ItemVipOffersListAllianceCampaignBannerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): AllianceCampaignBannerViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself; the parent only
            // supplies the context and layout params.
            return AllianceCampaignBannerViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_vip_offers_list_alliance_campaign_banner,
                    parent,
                    false
                )
            )
        }
    }
}
