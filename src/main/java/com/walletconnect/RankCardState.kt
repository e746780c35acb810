/*
 * Card wraps a shop status card with a mutable index starting at 0, and Placeholder fixes index at
 * 1.
 */
package com.walletconnect

import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

sealed class RankCardState {
    open val index: Int = -1

    data class Card(
        val card: ShopStatusApi.ShopStatusCard
    ) : RankCardState() {
        override var index: Int = 0

        companion object
    }

    class Placeholder : RankCardState() {
        override val index: Int = 1

        companion object
    }
}
