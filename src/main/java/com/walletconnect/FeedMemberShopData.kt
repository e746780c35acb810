/*
 * Holds one feed row: its category, optional recommended, left and right shop entries, and an
 * optional header, any of which may be null.
 */
package com.walletconnect

import jp.co.vellera.entity.feed.FeedShopMemberEntity
import jp.co.vellera.entity.feed.FeedShopMemberWithHeaderEntity

data class FeedMemberShopData(
    val category: Category,
    val recommendFeed: FeedShopMemberEntity?,
    val leftFeed: FeedShopMemberEntity?,
    val rightFeed: FeedShopMemberEntity?,
    val header: FeedShopMemberWithHeaderEntity.Header?
) {
    enum class Category(val id: Int) {
        RECOMMEND(0), FEED(1), BOTTOM_BLANK(2), TOP_BANNER_IMAGE(3)
    }
}
