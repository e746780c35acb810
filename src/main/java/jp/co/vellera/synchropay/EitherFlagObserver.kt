package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit as j76
import kotlin.jvm.functions.Function1 as os1
import kotlin.jvm.internal.Lambda as wu2

class EitherFlagObserver(
    private val data: MediatorLiveData<Boolean>,
    private val model: SynchroPayScanPaymentViewModel,
) : wu2<j76>(1), os1<Boolean?, j76> {
    /**
     * Posts true when either points flag is exactly true; null and false both count as not set.
     */
    override fun invoke(state: Boolean?): j76 {
        data.postValue(
            model.isInsufficientPoints.value == true ||
                model.isPointsTooMuch.value == true
        )
        return j76
    }
}
