/*
 * Fetches the user's credit cards, publishes the list, then preselects the first card whose
 * isDefault flag is set.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MutableLiveData
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi

suspend fun loadCreditCards(model: SynchroPayScanPaymentViewModel) {
    val creditCards = model.fetchCreditCards()
    (model.creditCards as MutableLiveData<List<WalletUserVt4gCreditCardsApi.CreditCard>?>)
        .postValue(creditCards)

    val defaultCard = creditCards?.find {
        it.isDefault
    }

    // When the list is null or has no default card, selectedCardId keeps its previous value.
    if (defaultCard != null) {
        model.selectedCardId.postValue(defaultCard.cardId)
    }
}
