/*
 * Posts the view model's points validity to a Boolean live value each time an integer source
 * fires, ignoring the integer.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class IntegerToBooleanRelay(private val data: MediatorLiveData<Boolean>, private val model: SynchroPayScanPaymentViewModel) : Lambda<Unit>(1), Function1<Int?, Unit> {
    override fun invoke(value: Int?): Unit {
        data.postValue(model.isPointsValid)
        return Unit
    }
}
