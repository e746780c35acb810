package com.walletconnect

import java.text.DecimalFormat

/**
 * Formats a percentage for display: up to two decimals, none when whole (5.0 -> "5", 2.5 -> "2.5").
 */
object PercentFormat {
    /**
     * Uses the default locale's decimal separator and HALF_EVEN rounding.
     */
    fun format(value: Float): String = DecimalFormat("0.##").format(value)
}
