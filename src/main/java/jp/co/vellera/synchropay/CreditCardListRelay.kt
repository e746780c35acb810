package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit as j76
import kotlin.jvm.functions.Function1 as os1
import kotlin.jvm.internal.Lambda as wu2
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi

/**
 * Whenever the card list changes, posts the card the model currently selects; the list passed in
 * is never read directly.
 */
class CreditCardListRelay(
    private val data: MediatorLiveData<WalletUserVt4gCreditCardsApi.CreditCard>,
    private val model: SynchroPayScanPaymentViewModel,
) : wu2<j76>(1), os1<List<WalletUserVt4gCreditCardsApi.CreditCard>?, j76> {
    override fun invoke(cards: List<WalletUserVt4gCreditCardsApi.CreditCard>?): j76 {
        data.postValue(model.findSelectedCard())
        return j76
    }
}
