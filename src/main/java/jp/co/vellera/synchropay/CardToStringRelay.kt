/*
 * Posts the view model's card error text whenever a single card value arrives, whether that card
 * is null or not, leaving the argument unused.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi

class CardToStringRelay(
    private val data: MediatorLiveData<String>,
    private val model: SynchroPayScanPaymentViewModel,
) : Lambda<Unit>(1), Function1<WalletUserVt4gCreditCardsApi.CreditCard?, Unit> {
    override fun invoke(card: WalletUserVt4gCreditCardsApi.CreditCard?): Unit {
        data.postValue(model.cardErrorText)
        return Unit
    }
}
