/*
 * Coupon-use status; its used_at is an Int, not a Long.
 */
package jp.co.vellera.entity.promotion

import java.io.Serializable

data class PromotionCouponUseEntity(
        var status: Int,
        var used_at: Int
) : Serializable
