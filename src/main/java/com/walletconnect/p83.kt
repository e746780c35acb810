package com.walletconnect

import java.io.Serializable
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

/**
 * What the member shop status screens show of one card: the card, its rank name and the stamps
 * collected in the current rank (null while only the card is known).
 */
data class p83(
    val card: ShopStatusApi.ShopStatusCard,
    val rankNameEnglish: String?,
    val currentStampCount: Int?,
    val totalStampCount: Int?
) : Serializable {
    /**
     * Being Serializable, this can only be written if ShopStatusCard is serializable too.
     */
    fun a(): ShopStatusApi.ShopStatusCard = card

    fun b(): String? = rankNameEnglish

    fun c(): Int? = currentStampCount

    fun d(): Int? = totalStampCount
}

typealias ShopStatusState = p83
