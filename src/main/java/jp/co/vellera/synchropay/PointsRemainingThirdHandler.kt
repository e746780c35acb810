/*
 * Posts the model's remainingPointsAmount whenever a gift item source emits, so the remainder is
 * recomputed.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class PointsRemainingThirdHandler(
    private val data: MediatorLiveData<Int?>,
    private val model: SynchroPayScanPaymentViewModel
) : (WalletUserApi.MyVelleRaGiftItemForPayment?) -> Unit {
    /**
     * The item is unused, and postValue hands the update to the main thread, so rapid emissions
     * may collapse into one.
     */
    override fun invoke(item: WalletUserApi.MyVelleRaGiftItemForPayment?) {
        data.postValue(
            model.remainingPointsAmount
        )
    }
}
