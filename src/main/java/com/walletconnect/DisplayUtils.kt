package com.walletconnect

/**
 * dp to pixels with the display density of the device.
 */
object DisplayUtils {
    /**
     * Qualified on purpose: an unqualified dpToPx(dp) here would call this member itself and
     * recurse forever.
     */
    fun dpToPx(dp: Int): Int = com.walletconnect.dpToPx(dp)
}
