package com.walletconnect

import java.text.NumberFormat

/**
 * Profile counters as text, with the locale's digit grouping (1234 -> "1,234").
 */
object h92 {
    /**
     * A new formatter is made on each call from the current default locale, so a locale change
     * shows on the next call.
     */
    @JvmStatic
    fun a(value: Int): String = NumberFormat.getNumberInstance().format(value)
}
