/*
 * On any string change, asks the view model for the selected card and posts it to a card live
 * value, without passing the string along.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi

class StringToCardListRelay(
    private val data: MediatorLiveData<WalletUserVt4gCreditCardsApi.CreditCard>,
    private val model: SynchroPayScanPaymentViewModel,
) : Lambda<Unit>(1), Function1<String?, Unit> {
    override fun invoke(value: String?): Unit {
        data.postValue(model.findSelectedCard())
        return Unit
    }
}
