/*
 * Each time the gift list changes, posts whatever gift the view model reports as selected,
 * refreshing the selection live value; the list argument, null or empty, is not read.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class GiftListRelay(
    private val data: MediatorLiveData<WalletUserApi.MyVelleRaGiftItemForPayment>,
    private val model: SynchroPayScanPaymentViewModel,
) : Lambda<Unit>(1), Function1<List<WalletUserApi.MyVelleRaGiftItemForPayment>?, Unit> {
    override fun invoke(tickets: List<WalletUserApi.MyVelleRaGiftItemForPayment>?): Unit {
        data.postValue(model.findSelectedGift())
        return Unit
    }
}
