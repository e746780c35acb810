/*
 * Refreshes a string live value with the view model's points error text each time it is called,
 * ignoring the Boolean it receives.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class BoolToStringPoster(
    private val data: MediatorLiveData<String>,
    private val model: SynchroPayScanPaymentViewModel,
) : Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(state: Boolean?): Unit {
        data.postValue(model.pointsErrorText)
        return Unit
    }
}
