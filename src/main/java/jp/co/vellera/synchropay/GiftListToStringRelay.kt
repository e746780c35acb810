/*
 * Refreshes a string live value with the view model's ticket error text on each gift list change,
 * ignoring the list passed in.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class GiftListToStringRelay(
    private val data: MediatorLiveData<String>,
    private val model: SynchroPayScanPaymentViewModel,
) : Lambda<Unit>(1), Function1<List<WalletUserApi.MyVelleRaGiftItemForPayment>?, Unit> {
    override fun invoke(gifts: List<WalletUserApi.MyVelleRaGiftItemForPayment>?): Unit {
        // postValue delivers on the main thread later, so rapid calls keep only the last text.
        data.postValue(model.ticketErrorText)
        return Unit
    }
}
