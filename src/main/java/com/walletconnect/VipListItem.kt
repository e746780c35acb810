package com.walletconnect

import jp.co.vellera.webapi.appApi.VipOffersApi.VipOffersCampaign
import jp.co.vellera.webapi.appApi.VipOffersApi.VipOffersItemsListItem

/**
 * The rows of the VIP offers list that VipOffersViewModel builds: the campaign banner, the header
 * image with its landing page, section titles and the offers.
 */
sealed class VipListItem(viewType: Int) : VipOffersListItem(viewType) {

    /** An offer row; the same offer at the same shop is the same row. */
    open class Item(val offerItem: VipOffersItemsListItem) : VipListItem(1), VipOffersListItem.Item {
        override val item: VipOffersItemsListItem
            get() = offerItem

        /**
         * A row is identified by offer id plus shop id, so the same offer at two shops gives two
         * rows. An Offer also matches an Item, since Offer is an Item.
         */
        override fun isSameItem(other: VipOffersListItem): Boolean =
            other is Item && other.offerItem.id == offerItem.id && other.offerItem.shop.id == offerItem.shop.id
    }

    /** An offer row as a page of the list API gives it. */
    class Offer(offerItem: VipOffersItemsListItem) : Item(offerItem)

    data class Campaign(override val campaign: VipOffersCampaign) : VipListItem(2), VipOffersListItem.AllianceCampaignBanner {
        /**
         * Banners of the same alliance count as the same row, even when the rest of the campaign
         * differs.
         */
        override fun isSameItem(other: VipOffersListItem): Boolean =
            other is Campaign && other.campaign.alliance == campaign.alliance
    }

    data class Header(override val imageRes: Int, override val headerId: String) : VipListItem(3), VipOffersListItem.Header {
        /**
         * Any two Header rows count as the same row, whatever their imageRes or headerId.
         */
        override fun isSameItem(other: VipOffersListItem): Boolean = other is Header
    }

    data class SubHeader(override val title: String) : VipListItem(0), VipOffersListItem.SectionHeader {
        override fun isSameItem(other: VipOffersListItem): Boolean = other is SubHeader && other.title == title
    }

    /**
     * Empty has view type -1, outside the 0 to 3 range that VipOffersListItem lists.
     */
    object Empty : VipListItem(-1) {
        override fun isSameItem(other: VipOffersListItem): Boolean = other === Empty
    }
}
