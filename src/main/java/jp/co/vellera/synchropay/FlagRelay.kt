/*
 * Reposts the view model's points validity into a Boolean live value whenever a Boolean source
 * fires; the fired value itself is discarded.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class FlagRelay(private val data: MediatorLiveData<Boolean>, private val model: SynchroPayScanPaymentViewModel) : Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(state: Boolean?): Unit {
        data.postValue(model.isPointsValid)
        return Unit
    }
}
