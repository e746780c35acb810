/*
 * Posts the view model's ticket error text whenever the gift value changes; the gift argument,
 * null or not, plays no part in the value posted.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class GiftToStringRelay(
    private val data: MediatorLiveData<String>,
    private val model: SynchroPayScanPaymentViewModel,
) : Lambda<Unit>(1), Function1<WalletUserApi.MyVelleRaGiftItemForPayment?, Unit> {
    override fun invoke(gift: WalletUserApi.MyVelleRaGiftItemForPayment?): Unit {
        data.postValue(model.ticketErrorText)
        return Unit
    }
}
