/*
 * Converts dp to pixels by screen density and truncates, e.g. 3 dp at density 1.5 gives 4.
 */
package jp.co.vellera.utils

import android.content.Context

object DimensionUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density).toInt()
}
