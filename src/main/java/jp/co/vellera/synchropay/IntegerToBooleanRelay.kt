package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit as j76
import kotlin.jvm.functions.Function1 as os1
import kotlin.jvm.internal.Lambda as wu2

/**
 * Revalidates the whole payment on any integer change; the value passed in is ignored.
 */
class IntegerToBooleanRelay(private val data: MediatorLiveData<Boolean>, private val model: SynchroPayScanPaymentViewModel) : wu2<j76>(1), os1<Int?, j76> {
    override fun invoke(value: Int?): j76 {
        data.postValue(model.isPointsValid)
        return j76
    }
}
