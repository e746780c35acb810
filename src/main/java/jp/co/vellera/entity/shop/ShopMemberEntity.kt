/*
 * Holds a shop's rate values and promotion countdown as one immutable, serializable value.
 */
package jp.co.vellera.entity.shop

import java.io.Serializable

data class ShopMemberEntity(
    val sum_rate: Float,
    val standard_rate: Float, //基本.
    val extra_rate: Float,
    val promotion_rate: Float,
    val close_time: Double,
    val promotion_remain: Int
) : Serializable
