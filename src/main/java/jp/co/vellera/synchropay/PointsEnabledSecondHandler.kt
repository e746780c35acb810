/*
 * Posts the model's hasNoCardSelected each time a Boolean source changes, without reading the
 * emitted value.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData

class PointsEnabledSecondHandler(
    private val data: MediatorLiveData<Boolean>,
    private val model: SynchroPayScanPaymentViewModel
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        data.postValue(model.hasNoCardSelected)
    }
}
