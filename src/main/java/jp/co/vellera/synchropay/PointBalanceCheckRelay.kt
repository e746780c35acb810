package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit as j76
import kotlin.jvm.functions.Function1 as os1
import kotlin.jvm.internal.Lambda as wu2

class PointBalanceCheckRelay(
    private val data: MediatorLiveData<Boolean>,
    private val model: SynchroPayScanPaymentViewModel,
) : wu2<j76>(1), os1<Int?, j76> {
    /**
     * Same rule with nulls as 0: apply 3, available 3 posts false; apply 4 posts true.
     */
    override fun invoke(value: Int?): j76 {
        data.postValue((model.pointsToApply.value ?: 0) > (model.availablePoints.value ?: 0))
        return j76
    }
}
