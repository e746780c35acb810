/*
 * Carries shop and token data for a payment scan as a Serializable value.
 */
package com.walletconnect

import java.io.Serializable

data class SynchroPayScanPaymentParameter(val shopKey: String, val token: String, val tokenExpirationTimestamp: Int, val shopName: String, val shopLogo: String): Serializable
