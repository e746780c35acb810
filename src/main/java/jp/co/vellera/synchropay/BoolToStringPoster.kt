package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit as j76
import kotlin.jvm.functions.Function1 as os1
import kotlin.jvm.internal.Lambda as wu2

/**
 * Recomputes the points error message from the whole model whenever the observed flag changes; the
 * flag's own value is ignored.
 */
class BoolToStringPoster(
    private val data: MediatorLiveData<String>,
    private val model: SynchroPayScanPaymentViewModel,
) : wu2<j76>(1), os1<Boolean?, j76> {
    override fun invoke(state: Boolean?): j76 {
        data.postValue(model.pointsErrorText)
        return j76
    }
}
