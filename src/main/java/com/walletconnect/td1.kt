package com.walletconnect

import android.content.res.Resources

/**
 * dp to px with the display density.
 */
object td1 {

    /**
     * The result is truncated, not rounded. At density 2.625, 3 dp is 7.875, which gives 7 px.
     */
    @JvmStatic
    fun b(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Unrounded, so fractional pixels are kept for drawing code.
     */
    @JvmStatic
    fun a(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
