/*
 * Whenever the card list changes, asks the view model which card is selected and posts that card,
 * so the posted card follows whatever findSelectedCard returns at call time; the list is not
 * passed on.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi

class CreditCardListRelay(
    private val data: MediatorLiveData<WalletUserVt4gCreditCardsApi.CreditCard>,
    private val model: SynchroPayScanPaymentViewModel,
) : Lambda<Unit>(1), Function1<List<WalletUserVt4gCreditCardsApi.CreditCard>?, Unit> {
    override fun invoke(cards: List<WalletUserVt4gCreditCardsApi.CreditCard>?): Unit {
        data.postValue(model.findSelectedCard())
        return Unit
    }
}
