/*
 * Pairs a page of shop reviews with next_page, and @Keep stops code shrinking from removing or
 * renaming it.
 */
package jp.co.vellera.entity.shop

import androidx.annotation.Keep

@Keep
data class ShopReviewListResponse(
    val next_page: Int,
    val reviews: List<ShopReviewsEntity>
)
