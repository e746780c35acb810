/*
 * Serializable coupon data with display texts, an expiry string, an integer status and a Long
 * used_at value.
 */
package jp.co.vellera.entity.promotion

import java.io.Serializable

data class PromotionCouponEntity(
        var id: Int,
        var name: String,
        var header_image: String,
        var list_content: String,
        var detail_content: String,
        var description: String,
        var expiry: String,
        var status: Int,
        var used_at: Long
) : Serializable
