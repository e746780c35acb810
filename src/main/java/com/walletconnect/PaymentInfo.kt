package com.walletconnect

/**
 * A payment read from a shop's QR code, handed from the QR screen to the QR confirm screen.
 */
data class PaymentInfo(val paymentToken: String, val price: Int, val shopToken: String) {
    /**
     * a, b and c return paymentToken, price and shopToken, in that order.
     */
    fun a(): String = paymentToken

    fun b(): Int = price

    fun c(): String = shopToken
}

typealias eh4 = PaymentInfo
