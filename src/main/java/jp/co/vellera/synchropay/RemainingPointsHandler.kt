package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData

/**
 * Posts the view model's remaining amount whenever the observed source changes.
 */
class RemainingPointsHandler(
    private val data: MediatorLiveData<Int?>,
    private val model: SynchroPayScanPaymentViewModel
) : (Int?) -> Unit {
    /**
     * The source value is unused; postValue lets this run off the main thread.
     */
    override fun invoke(value: Int?) {
        data.postValue(
            model.remainingPointsAmount
        )
    }
}
