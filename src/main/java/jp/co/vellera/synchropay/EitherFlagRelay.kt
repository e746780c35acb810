/*
 * Posts true if the insufficient-points flag or the too-many-points flag currently holds true,
 * else false; null values count as false and the argument is ignored.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class EitherFlagRelay(
    private val data: MediatorLiveData<Boolean>,
    private val model: SynchroPayScanPaymentViewModel
) : Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?): Unit {
        data.postValue(
            model.isInsufficientPoints.value == true ||
                model.isPointsTooMuch.value == true
        )
        return Unit
    }
}
