package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit as j76
import kotlin.jvm.functions.Function1 as os1
import kotlin.jvm.internal.Lambda as wu2

/**
 * Reposts the points-over check from the model on any count change; the count itself is ignored.
 */
class PaymentCountRelay(private val data: MediatorLiveData<Boolean>, private val model: SynchroPayScanPaymentViewModel) : wu2<j76>(1), os1<Int?, j76> {
    override fun invoke(value: Int?): j76 {
        data.postValue(model.isPointsSufficient)
        return j76
    }
}
