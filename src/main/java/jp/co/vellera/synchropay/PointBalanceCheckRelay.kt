/*
 * Posts whether the points to apply exceed the available points, ignoring the integer that
 * triggered the call.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PointBalanceCheckRelay(
    private val data: MediatorLiveData<Boolean>,
    private val model: SynchroPayScanPaymentViewModel,
) : Lambda<Unit>(1), Function1<Int?, Unit> {
    override fun invoke(value: Int?): Unit {
        // Nulls read as 0 and the comparison is strict, so 300 against 300 posts false while 500
        // against 300 posts true.
        data.postValue((model.pointsToApply.value ?: 0) > (model.availablePoints.value ?: 0))
        return Unit
    }
}
