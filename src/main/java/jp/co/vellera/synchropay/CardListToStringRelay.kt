/*
 * Reacts to a credit card list change by posting the view model's card error text; the list
 * itself, null or empty, is never read.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi

class CardListToStringRelay(
    private val data: MediatorLiveData<String>,
    private val model: SynchroPayScanPaymentViewModel,
) : Lambda<Unit>(1), Function1<List<WalletUserVt4gCreditCardsApi.CreditCard>?, Unit> {
    override fun invoke(cards: List<WalletUserVt4gCreditCardsApi.CreditCard>?): Unit {
        data.postValue(model.cardErrorText)
        return Unit
    }
}
