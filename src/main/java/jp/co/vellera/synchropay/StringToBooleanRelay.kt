package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit as j76
import kotlin.jvm.functions.Function1 as os1
import kotlin.jvm.internal.Lambda as wu2

/**
 * A text change reposts the payment validity; the new text is not inspected.
 */
class StringToBooleanRelay(private val data: MediatorLiveData<Boolean>, private val model: SynchroPayScanPaymentViewModel) : wu2<j76>(1), os1<String?, j76> {
    override fun invoke(value: String?): j76 {
        data.postValue(model.isPointsValid)
        return j76
    }
}
