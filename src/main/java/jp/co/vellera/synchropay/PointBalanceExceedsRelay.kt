package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit as j76
import kotlin.jvm.functions.Function1 as os1
import kotlin.jvm.internal.Lambda as wu2

class PointBalanceExceedsRelay(
    private val data: MediatorLiveData<Boolean>,
    private val model: SynchroPayScanPaymentViewModel,
) : wu2<j76>(1), os1<Int?, j76> {
    /**
     * Null points fall back to 0, so 5 to apply against null available posts true, while null
     * against anything posts false.
     */
    override fun invoke(value: Int?): j76 {
        data.postValue((model.pointsToApply.value ?: 0) > (model.availablePoints.value ?: 0))
        return j76
    }
}
