/*
 * Recomputes whether the requested points are more than the available balance on each integer
 * change and posts the result.
 */
package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PointBalanceExceedsRelay(
    private val data: MediatorLiveData<Boolean>,
    private val model: SynchroPayScanPaymentViewModel,
) : Lambda<Unit>(1), Function1<Int?, Unit> {
    override fun invoke(value: Int?): Unit {
        // A null side counts as 0, so 200 points to apply with no balance value posts true.
        data.postValue((model.pointsToApply.value ?: 0) > (model.availablePoints.value ?: 0))
        return Unit
    }
}
