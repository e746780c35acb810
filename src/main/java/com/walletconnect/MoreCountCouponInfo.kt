package com.walletconnect

/**
 * The coupon that a member gets after [moreCount] more visits, and its title.
 */
data class MoreCountCouponInfo(val moreCount: Int, val title: String) {
    /**
     * Returns moreCount, the same value as component1().
     */
    fun a(): Int = moreCount

    /**
     * Returns title, the same value as component2().
     */
    fun b(): String = title
}
