package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit as j76
import kotlin.jvm.functions.Function1 as os1
import kotlin.jvm.internal.Lambda as wu2

/**
 * Any flag change, including null, reposts the payment validity computed from the model.
 */
class FlagRelay(private val data: MediatorLiveData<Boolean>, private val model: SynchroPayScanPaymentViewModel) : wu2<j76>(1), os1<Boolean?, j76> {
    override fun invoke(state: Boolean?): j76 {
        data.postValue(model.isPointsValid)
        return j76
    }
}
