package com.walletconnect

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.vellera.R

/**
 * What the reward of a payment is exchanged into: the exchange target selected on the reward
 * select screens (PointExchangeApi.getExchangeTargets().selectedTargetId). Gives the icon, name,
 * amount text and label that the QR confirm and reward receive complete screens show.
 * The server's target ids are not known here beyond the app's own coin (SYC, id 1); every other id
 * reads as UNKNOWN, which shows the reward as a plain amount. (yc1 is the same class.)
 */
enum class ExchangeTargetType(
    val id: Int,
    @DrawableRes private val icon: Int,
    @StringRes private val nameId: Int,
    @StringRes private val amountTemplate: Int,
    @StringRes private val label: Int?,
    private val grantingDateShown: Boolean
) {
    /**
     * The fallback of fromId for every id but 1; it has no label, so labelRes() is null.
     */
    UNKNOWN(0, R.drawable.qr_complete_coin, R.string.exchange_target_unknown, R.string.exchange_target_unknown_amount, null, true),
    SYC(1, R.drawable.ic_coin, R.string.common_syc, R.string.exchange_target_syc_amount, R.string.exchange_target_syc_label, true);

    @DrawableRes
    fun iconRes(): Int = icon

    @StringRes
    fun nameRes(): Int = nameId

    /** e.g. "1,234 SYC" */
    fun rewardText(context: Context, amount: Int): String =
        context.getString(amountTemplate, amount)

    /**
     * Null for UNKNOWN; callers must check before using it as a string resource.
     */
    @StringRes
    fun labelRes(): Int? = label

    /** Whether the date the reward is granted on is shown with it. */
    fun isGrantingDateShown(): Boolean = grantingDateShown

    companion object {
        /**
         * Never returns null: any id not listed here, including 0 and negatives, maps to UNKNOWN.
         */
        @JvmStatic
        fun fromId(id: Int): ExchangeTargetType = values().firstOrNull { it.id == id } ?: UNKNOWN
    }
}
