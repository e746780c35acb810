package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit as j76
import kotlin.jvm.functions.Function1 as os1
import kotlin.jvm.internal.Lambda as wu2
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi

/**
 * A string change triggers a fresh lookup of the selected card; the string value itself is not
 * used.
 */
class StringToCardListRelay(
    private val data: MediatorLiveData<WalletUserVt4gCreditCardsApi.CreditCard>,
    private val model: SynchroPayScanPaymentViewModel,
) : wu2<j76>(1), os1<String?, j76> {
    override fun invoke(value: String?): j76 {
        data.postValue(model.findSelectedCard())
        return j76
    }
}
