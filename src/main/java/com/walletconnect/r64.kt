package com.walletconnect

/**
 * A point QR code's JSON payload ({"type": "1", "shop_token": ..., "qr_token": ...}), read with
 * lower_case_with_underscores field naming.
 */
data class r64(val type: String?, val shopToken: String?, val qrToken: String?) {
    /**
     * Returns shopToken unchanged, including null.
     */
    fun a(): String? = shopToken

    /**
     * The QR type as a number; throws when it is missing or not a number.
     */
    fun b(): Int = type!!.toInt()
}
