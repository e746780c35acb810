/*
 * Whenever a string source changes, posts the view model's points validity to a Boolean live
 * value; the string, null or not, is ignored.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class StringToBooleanRelay(private val data: MediatorLiveData<Boolean>, private val model: SynchroPayScanPaymentViewModel) : Lambda<Unit>(1), Function1<String?, Unit> {
    override fun invoke(value: String?): Unit {
        data.postValue(model.isPointsValid)
        return Unit
    }
}
