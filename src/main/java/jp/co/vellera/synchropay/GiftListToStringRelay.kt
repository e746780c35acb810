package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import com.walletconnect.j76
import com.walletconnect.os1
import com.walletconnect.wu2
import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * Recomputes the ticket error message from the model whenever the gift list changes; the list
 * argument is unused.
 */
class GiftListToStringRelay(
    private val data: MediatorLiveData<String>,
    private val model: SynchroPayScanPaymentViewModel,
) : wu2<j76>(1), os1<List<WalletUserApi.MyVelleRaGiftItemForPayment>?, j76> {
    override fun invoke(gifts: List<WalletUserApi.MyVelleRaGiftItemForPayment>?): j76 {
        data.postValue(SynchroPayScanPaymentViewModel.ticketErrorMessage(model))
        return j76.a
    }
}
