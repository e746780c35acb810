/*
 * On each gift value change, including a change to null, posts the view model's points validity to
 * a Boolean live value without reading the gift.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class GiftToBooleanRelay(private val data: MediatorLiveData<Boolean>, private val model: SynchroPayScanPaymentViewModel) : Lambda<Unit>(1), Function1<WalletUserApi.MyVelleRaGiftItemForPayment?, Unit> {
    override fun invoke(gift: WalletUserApi.MyVelleRaGiftItemForPayment?): Unit {
        data.postValue(model.isPointsValid)
        return Unit
    }
}
