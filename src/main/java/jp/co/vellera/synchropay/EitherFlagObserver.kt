package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import com.walletconnect.j76
import com.walletconnect.os1
import com.walletconnect.wu2

class EitherFlagObserver(
    private val data: MediatorLiveData<Boolean>,
    private val model: SynchroPayScanPaymentViewModel,
) : wu2<j76>(1), os1<Boolean?, j76> {
    /**
     * Posts true when either points flag is exactly true; null and false both count as not set.
     */
    override fun invoke(state: Boolean?): j76 {
        data.postValue(
            model.insufficientPointsLiveData.value == true ||
                model.pointsTooMuchLiveData.value == true
        )
        return j76.a
    }
}
