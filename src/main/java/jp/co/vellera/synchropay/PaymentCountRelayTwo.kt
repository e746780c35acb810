package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import com.walletconnect.j76
import com.walletconnect.os1
import com.walletconnect.wu2

/**
 * Reposts the points-over check on each integer change, reading state from the model rather than
 * the argument.
 */
class PaymentCountRelayTwo(private val data: MediatorLiveData<Boolean>, private val model: SynchroPayScanPaymentViewModel) : wu2<j76>(1), os1<Int?, j76> {
    override fun invoke(value: Int?): j76 {
        data.postValue(SynchroPayScanPaymentViewModel.isPointsOver(model))
        return j76.a
    }
}
