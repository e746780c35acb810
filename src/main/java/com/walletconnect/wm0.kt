package com.walletconnect

import java.io.Serializable

/**
 * The card chosen for a payment: a one-time card entered for this payment only ([a], carried by its
 * token) or a saved card ([b], carried by its card id).
 */
sealed class wm0 : Serializable {

    data class a(
        val token: String,
        val maskedCardNumber: String,
        val holderName: String,
        val icon: Int?
    ) : wm0() {
        /**
         * The token is what identifies a one-time card to the payment.
         */
        fun d(): String = token
    }

    data class b(
        val cardId: String,
        val cardNumber: String,
        val expire: String,
        val icon: String?
    ) : wm0() {
        /**
         * A saved card is identified by its cardId.
         */
        fun a(): String = cardId
    }
}
