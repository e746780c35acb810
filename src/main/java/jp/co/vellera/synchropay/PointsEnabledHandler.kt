/*
 * Posts the model's hasNoCardSelected each time an Int source changes, without reading the emitted
 * value.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData

class PointsEnabledHandler(
    private val data: MediatorLiveData<Boolean>,
    private val model: SynchroPayScanPaymentViewModel
) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        data.postValue(model.hasNoCardSelected)
    }
}
