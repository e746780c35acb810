/*
 * Carries the shop, token and amounts of one payment as a Serializable value so it can travel in
 * an intent extra; each single-letter method returns exactly one property.
 */
package com.walletconnect

import java.io.Serializable

/**
 * What the scan payment screen hands to the payment confirm screen (intent extra "PARAMETER").
 */
data class vv5(
    val shopKey: String,
    val shopName: String,
    val shopLogo: String,
    val token: String,
    val tokenExpirationTimestamp: Int,
    val totalAmount: Int,
    val point: Int,
    val giftDiscountAmount: Int,
    val giftId: Int,
    val payAmount: Int
) : Serializable {
    fun a(): Int = payAmount

    fun b(): Int = point

    fun c(): String = shopKey

    fun d(): String = shopName

    fun e(): String = shopLogo

    fun f(): Int = giftDiscountAmount

    fun g(): Int = giftId

    fun h(): String = token

    fun i(): Int = tokenExpirationTimestamp

    fun j(): Int = totalAmount
}

/**
 * The alias names the same class, so no conversion is needed between the two names.
 */
typealias PaymentConfirmation = vv5
