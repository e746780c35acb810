/*
 * Validates card form fields: the number and expiry through CardValidator, and the holder name by
 * pattern.
 */
package com.walletconnect

import java.util.Locale

/**
 * Input checks of the credit card form.
 */
object xm0 {
    @JvmStatic
    fun b(number: String): Boolean = CardValidator.isCardNumberValid(number)

    /**
     * For example, "taro yamada" upper-cases to "TARO YAMADA" and passes; digits or hyphens fail.
     */
    @JvmStatic
    fun a(holderName: String, locale: Locale): Boolean =
        holderName.isNotBlank() && "^[A-Z ]+$".toRegex().matches(holderName.uppercase(locale))

    @JvmStatic
    fun c(expiry: String): Boolean = CardValidator.isExpiryValid(expiry, Locale.US)
}
