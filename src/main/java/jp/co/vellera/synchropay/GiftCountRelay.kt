package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit as j76
import kotlin.jvm.functions.Function1 as os1
import kotlin.jvm.internal.Lambda as wu2
import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * A count change triggers a fresh lookup of the selected gift from the model; the count itself is
 * unused.
 */
class GiftCountRelay(
    private val data: MediatorLiveData<WalletUserApi.MyVelleRaGiftItemForPayment>,
    private val model: SynchroPayScanPaymentViewModel,
) : wu2<j76>(1), os1<Int?, j76> {
    override fun invoke(value: Int?): j76 {
        data.postValue(model.findSelectedGift())
        return j76
    }
}
