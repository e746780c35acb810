package com.walletconnect

/**
 * A VIP offer that a deep link asks the wallet tab to open: the offer id and its shop.
 */
data class wh6(val id: Int, val shopId: Int)
