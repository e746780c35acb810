package com.walletconnect

import jp.co.vellera.entity.FeedHeaderEntity
import jp.co.vellera.entity.banners.BannersEntity
import jp.co.vellera.entity.shop.ShopReviewsEntity

/**
 * One row of a feed list: a review (view type 0), the campaign header (1) or a banner (2).
 * Rows are the same item when they show the same review, header or banner.
 */
sealed class FeedItem(val viewType: Int) {

    data class ReviewItem(val review: ShopReviewsEntity) : FeedItem(0)

    data class FeedHeaderItem(val header: FeedHeaderEntity) : FeedItem(1)

    data class BannerItem(val banner: BannersEntity.Banner) : FeedItem(2)

    fun isSameItem(other: FeedItem): Boolean = when {
        this is ReviewItem && other is ReviewItem -> review.review_id == other.review.review_id
        this is FeedHeaderItem && other is FeedHeaderItem -> true
        this is BannerItem && other is BannerItem -> banner.id == other.banner.id
        else -> false
    }
}

