/*
 * Holds one page of review feed data, made up of a header, a next_page number and the shop
 * reviews, as one serializable value.
 */
package jp.co.vellera.entity.feed

import java.io.Serializable
import jp.co.vellera.entity.FeedHeaderEntity
import jp.co.vellera.entity.shop.ShopReviewsEntity

data class FeedContentEntity (
    val header: FeedHeaderEntity,
    val next_page: Int,
    val reviews: List<ShopReviewsEntity>
) : Serializable {}
