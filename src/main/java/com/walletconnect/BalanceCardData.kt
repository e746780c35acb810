package com.walletconnect

import android.graphics.drawable.Drawable

/**
 * What the balance card of the wallet home shows: the balance and point texts, the two rates,
 * whether the balance is visible, and the team colour, background and emblem of the alliance
 * design (null: the default card).
 */
data class BalanceCardData(
    val balance: String? = null,
    val point: String? = null,
    val primaryRate: Double? = null,
    val secondaryRate: Double? = null,
    val isVisible: Boolean? = null,
    var color: Int? = null,
    var background: Drawable? = null,
    var emblem: Drawable? = null,
)
