package com.walletconnect

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object CardValidator {
    fun isExpiryValid(expiry: String, locale: Locale): Boolean {
        val expiryDateFormat = SimpleDateFormat("MM/yy", locale).apply { isLenient = false }
        return try {
            // Parsing is strict, so a month such as 13 fails instead of rolling into the next
            // year.
            val expiryDate = expiryDateFormat.parse(expiry) ?: return false
            // A card stays valid through the last day of its expiry month
            val calendar = Calendar.getInstance().apply {
                time = expiryDate
                set(Calendar.DAY_OF_MONTH, 1)
                // For "05/25", the limit becomes 1 June 2025 at midnight, so all of May passes.
                add(Calendar.MONTH, 1)
            }
            Date().time <= calendar.time.time
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Only checks for twelve or more digits; spaces or dashes make it fail.
     */
    fun isCardNumberValid(number: String): Boolean = "^[0-9]{12,}$".toRegex().matches(number)

    fun isSecurityCodeValid(code: String): Boolean = "^[0-9]{3,4}$".toRegex().matches(code)
}
