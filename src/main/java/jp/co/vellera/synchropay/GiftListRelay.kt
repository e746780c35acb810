package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit as j76
import kotlin.jvm.functions.Function1 as os1
import kotlin.jvm.internal.Lambda as wu2
import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * When the gift list changes, posts the model's currently selected gift, read through the model
 * rather than the list argument.
 */
class GiftListRelay(
    private val data: MediatorLiveData<WalletUserApi.MyVelleRaGiftItemForPayment>,
    private val model: SynchroPayScanPaymentViewModel,
) : wu2<j76>(1), os1<List<WalletUserApi.MyVelleRaGiftItemForPayment>?, j76> {
    override fun invoke(tickets: List<WalletUserApi.MyVelleRaGiftItemForPayment>?): j76 {
        data.postValue(model.findSelectedGift())
        return j76
    }
}
