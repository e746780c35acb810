package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit as j76
import kotlin.jvm.functions.Function1 as os1
import kotlin.jvm.internal.Lambda as wu2

class EitherFlagRelay(
    private val data: MediatorLiveData<Boolean>,
    private val model: SynchroPayScanPaymentViewModel
) : wu2<j76>(1), os1<Boolean?, j76> {
    /**
     * Only an explicit true counts; null in either flag is treated as false, so both null posts
     * false.
     */
    override fun invoke(value: Boolean?): j76 {
        data.postValue(
            model.isInsufficientPoints.value == true ||
                model.isPointsTooMuch.value == true
        )
        return j76
    }
}
