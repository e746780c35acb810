package com.walletconnect

import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

/** A card of the wallet home card list: the balance card or one member shop status card. */
sealed class WalletHomeCardItem {
    /**
     * Data classes, so two items with equal payloads compare equal.
     */
    data class Balance(val data: BalanceCardData) : WalletHomeCardItem()

    data class ShopStatus(val card: ShopStatusApi.ShopStatusCard) : WalletHomeCardItem()
}
