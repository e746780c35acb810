package jp.co.vellera.synchropay

import androidx.lifecycle.MediatorLiveData
import com.walletconnect.j76
import com.walletconnect.os1
import com.walletconnect.wu2

class PointBalanceCheckRelay(
    private val data: MediatorLiveData<Boolean>,
    private val model: SynchroPayScanPaymentViewModel,
) : wu2<j76>(1), os1<Int?, j76> {
    /**
     * Same rule with nulls as 0: apply 3, available 3 posts false; apply 4 posts true.
     */
    override fun invoke(value: Int?): j76 {
        data.postValue((model.pointsToApply.value ?: 0) > (model.availablePointsLiveData.value ?: 0))
        return j76.a
    }
}
