package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit as j76
import kotlin.jvm.functions.Function1 as os1
import kotlin.jvm.internal.Lambda as wu2
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi

/**
 * Recomputes the card error message from the model when the card list changes, ignoring the list
 * argument.
 */
class CardListToStringRelay(
    private val data: MediatorLiveData<String>,
    private val model: SynchroPayScanPaymentViewModel,
) : wu2<j76>(1), os1<List<WalletUserVt4gCreditCardsApi.CreditCard>?, j76> {
    override fun invoke(cards: List<WalletUserVt4gCreditCardsApi.CreditCard>?): j76 {
        data.postValue(model.cardErrorText)
        return j76
    }
}
