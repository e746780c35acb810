package com.walletconnect

import android.content.res.Resources

/**
 * This many dp in pixels, on the device's display.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
