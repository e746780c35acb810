package com.walletconnect

import android.app.Activity
import android.content.res.Resources
import android.util.Size

/**
 * dp to pixels with the display density of the device.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Without this JVM name the extension would clash with dpToPx(Int) above, since both compile to
 * the same static signature.
 */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

/**
 * The size of the activity's display in pixels.
 */
fun Activity.getScreenSize(): Size {
    val metrics = resources.displayMetrics
    return Size(metrics.widthPixels, metrics.heightPixels)
}
