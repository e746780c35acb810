package com.walletconnect

import jp.co.vellera.entity.feed.FeedShopMemberEntity
import jp.co.vellera.entity.feed.FeedShopMemberWithHeaderEntity

/**
 * One row of the member shop feed (ShopFeedAdapter): the top banner, a pair of shop cards, a
 * recommended shop with its header banner, or the trailing blank row.
 */
data class ShopFeedItem(
    val type: ViewType,
    val header: FeedShopMemberWithHeaderEntity.Header?,
    val feedLeft: FeedShopMemberEntity?,
    val feedRight: FeedShopMemberEntity?,
    val recommend: FeedShopMemberEntity?
) {
    /** FeedMemberShopFragment names the two cards of a pair first and second. */
    val firstFeed: FeedShopMemberEntity? get() = feedLeft
    val secondFeed: FeedShopMemberEntity? get() = feedRight

    /** value is the RecyclerView view type. */
    enum class ViewType(val value: Int) {
        /**
         * Each value is a RecyclerView view type id. They must stay distinct, or two row kinds
         * would share one type.
         */
        TOP_BANNER_IMAGE(0),
        FEED(1),
        RECOMMEND(2),
        BOTTOM_BLANK(3)
    }
}
