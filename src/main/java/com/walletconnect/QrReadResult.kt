/*
 * Bundles a payment token, an integer price and a nullable shop token.
 */
package com.walletconnect

data class QrReadResult(
    val paymentToken: String,
    val price: Int,
    val shopToken: String?
)
