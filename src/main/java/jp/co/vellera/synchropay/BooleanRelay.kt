package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit as j76
import kotlin.jvm.functions.Function1 as os1
import kotlin.jvm.internal.Lambda as wu2

/**
 * Revalidates the payment whenever the observed flag changes, whatever its value.
 */
class BooleanRelay(private val data: MediatorLiveData<Boolean>, private val model: SynchroPayScanPaymentViewModel) : wu2<j76>(1), os1<Boolean?, j76> {
    override fun invoke(state: Boolean?): j76 {
        data.postValue(model.isPointsValid)
        return j76
    }
}
