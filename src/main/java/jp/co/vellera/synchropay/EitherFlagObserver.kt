/*
 * Combines two view model flags into one, posting true when either the insufficient-points or the
 * too-many-points flag holds true and treating a null flag as false.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class EitherFlagObserver(
    private val data: MediatorLiveData<Boolean>,
    private val model: SynchroPayScanPaymentViewModel,
) : Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(state: Boolean?): Unit {
        data.postValue(
            model.isInsufficientPoints.value == true ||
                model.isPointsTooMuch.value == true
        )
        return Unit
    }
}
