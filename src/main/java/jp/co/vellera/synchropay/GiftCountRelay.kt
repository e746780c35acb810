/*
 * When an integer count changes, looks up the selected gift through the view model and posts it;
 * the count value is never used in the lookup.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class GiftCountRelay(
    private val data: MediatorLiveData<WalletUserApi.MyVelleRaGiftItemForPayment>,
    private val model: SynchroPayScanPaymentViewModel,
) : Lambda<Unit>(1), Function1<Int?, Unit> {
    override fun invoke(value: Int?): Unit {
        data.postValue(model.findSelectedGift())
        return Unit
    }
}
