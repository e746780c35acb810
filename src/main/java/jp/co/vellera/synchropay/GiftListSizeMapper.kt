package jp.co.vellera.synchropay

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import jp.co.vellera.webapi.walletApiService.WalletUserApi

// Maps the gift list to its size, treating a missing list as empty
object GiftListSizeMapper : Lambda<Int>(1), Function1<List<WalletUserApi.MyVelleRaGiftItemForPayment>?, Int> {
    /**
     * A null list maps to 0, the same as an empty list, so callers never see a null size.
     */
    override fun invoke(it: List<WalletUserApi.MyVelleRaGiftItemForPayment>?): Int = it?.size ?: 0
}
