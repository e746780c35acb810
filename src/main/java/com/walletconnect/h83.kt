package com.walletconnect

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Colour helper: the same colour with its alpha replaced (0f transparent .. 1f opaque).
 */
object h83 {
    /**
     * toInt truncates: 0.5f gives 127 and 1f gives 255. The colour's own alpha is ignored.
     */
    @JvmStatic
    @ColorInt
    fun a(@ColorInt color: Int, alpha: Float): Int =
        Color.argb((alpha * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))
}

@ColorInt
fun Int.withAlpha(alpha: Float): Int = h83.a(this, alpha)
