package com.walletconnect

import jp.co.vellera.webapi.appApi.VipOffersApi.VipOffersCampaign
import jp.co.vellera.webapi.appApi.VipOffersApi.VipOffersItemsListItem

/**
 * One row of the VIP offers list as VipOffersAdapter reads it. viewType picks the row: 0 section
 * header, 1 offer item, 2 alliance campaign banner, 3 header image. The rows that the view model
 * builds are the VipListItem classes.
 */
abstract class VipOffersListItem(val viewType: Int) {

    /** True when both rows stand for the same thing, whatever their contents. */
    abstract fun isSameItem(other: VipOffersListItem): Boolean

    /**
     * SectionHeader, Item, AllianceCampaignBanner and Header match viewType 0, 1, 2 and 3, as the
     * VipListItem classes set them.
     */
    interface SectionHeader {
        val title: String
    }

    interface Item {
        val item: VipOffersItemsListItem
    }

    interface AllianceCampaignBanner {
        val campaign: VipOffersCampaign
    }

    interface Header {
        val imageRes: Int

        /** The landing page that a tap on the header opens. */
        val headerId: String
    }
}
