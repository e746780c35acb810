/*
 * Holds an alliance's image references and color codes, and turns the private color strings into
 * Android colors when asked.
 */
package jp.co.vellera.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

data class AllianceDesign(
    val mascotImage: String,
    val thanksImage: String,
    val emblemImageS: String,
    val emblemImageL: String,
    private val teamColorCode: String,
    private val gradationStartColorCode: String,
    private val gradationEndColorCode: String
) {
    /**
     * Builds a new two-color gradient from bottom-left to top-right on each call; Color.parseColor
     * throws IllegalArgumentException for a code it cannot parse.
     */
    fun gradationColor(): Drawable =
        GradientDrawable(
            GradientDrawable.Orientation.BL_TR,
            IntArray(2).apply {
                this[0] = Color.parseColor(gradationStartColorCode)
                this[1] = Color.parseColor(gradationEndColorCode)
            }
        )

    fun teamColor(): Int = Color.parseColor(teamColorCode)
}
