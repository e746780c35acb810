/*
 * Whenever the gift value changes, including to null, posts the view model's current points
 * sufficiency flag to a Boolean live value.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class GiftPaymentRelay(
    private val data: MediatorLiveData<Boolean>,
    private val model: SynchroPayScanPaymentViewModel,
) : Lambda<Unit>(1), Function1<WalletUserApi.MyVelleRaGiftItemForPayment?, Unit> {
    override fun invoke(gift: WalletUserApi.MyVelleRaGiftItemForPayment?): Unit {
        data.postValue(model.isPointsSufficient)
        return Unit
    }
}
