/*
 * Posts the model's remainingPointsAmount each time an Int source changes; the incoming value is
 * never read.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData

class PointsRemainingSecondHandler(
    private val data: MediatorLiveData<Int?>,
    private val model: SynchroPayScanPaymentViewModel
) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        data.postValue(
            model.remainingPointsAmount
        )
    }
}
