package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import com.walletconnect.j76
import com.walletconnect.os1
import com.walletconnect.wu2
import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * A change in the selected gift, including to null, reposts the payment validity computed from the
 * model.
 */
class GiftToBooleanRelay(private val data: MediatorLiveData<Boolean>, private val model: SynchroPayScanPaymentViewModel) : wu2<j76>(1), os1<WalletUserApi.MyVelleRaGiftItemForPayment?, j76> {
    override fun invoke(gift: WalletUserApi.MyVelleRaGiftItemForPayment?): j76 {
        data.postValue(SynchroPayScanPaymentViewModel.isPaymentValid(model))
        return j76.a
    }
}
