/*
 * Each time an integer input fires, posts the view model's current points sufficiency to a Boolean
 * live value, disregarding the integer passed in.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PaymentCountRelayTwo(private val data: MediatorLiveData<Boolean>, private val model: SynchroPayScanPaymentViewModel) : Lambda<Unit>(1), Function1<Int?, Unit> {
    override fun invoke(value: Int?): Unit {
        data.postValue(model.isPointsSufficient)
        return Unit
    }
}
