package com.walletconnect

import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

/**
 * A row of the member shop card list: a card ([a], view type 0) or the loading footer ([b], view
 * type 1).
 */
sealed class i83 {
    /**
     * Acts as the adapter view type, so each subclass must keep its own distinct value.
     */
    abstract val index: Int

    data class a(val card: ShopStatusApi.ShopStatusCard) : i83() {
        override val index: Int = 0
    }

    class b : i83() {
        override val index: Int = 1
    }
}
