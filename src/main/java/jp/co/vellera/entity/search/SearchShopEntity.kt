/*
 * Holds one shop search result: the shop, an optional review and counts. Only want_count is var,
 * so it alone can change after construction.
 */
package jp.co.vellera.entity.search

import java.io.Serializable
import jp.co.vellera.entity.GoodReviewUsers
import jp.co.vellera.entity.ReviewEntity
import jp.co.vellera.entity.ShopEntity

data class SearchShopEntity(
    val special: Int,
    var want_count: Int,
    val review_count: Int,
    val good_review_count: Int,
    val shop: ShopEntity,
    val review: ReviewEntity?,
    val good_review_users: List<GoodReviewUsers>
) : Serializable
