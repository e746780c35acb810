package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import com.walletconnect.j76
import com.walletconnect.os1
import com.walletconnect.wu2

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
            model.insufficientPointsLiveData.value == true ||
                model.pointsTooMuchLiveData.value == true
        )
        return j76.a
    }
}
