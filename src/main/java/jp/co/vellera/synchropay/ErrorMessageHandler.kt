/*
 * Republishes the model's current points error text each time the observed Boolean source changes,
 * ignoring the emitted value.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData

class ErrorMessageHandler(
    private val data: MediatorLiveData<String>,
    private val model: SynchroPayScanPaymentViewModel
) : (Boolean?) -> Unit {

    override fun invoke(value: Boolean?) {
        data.postValue(
            model.pointsErrorText
        )
    }
}
