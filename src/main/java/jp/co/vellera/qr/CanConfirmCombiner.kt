/*
 * Recomputes the can-confirm mediator when the exchange target type changes, posting true only if
 * approval already completed (null counts as false) and the type is non-null.
 */
package jp.co.vellera.qr

import androidx.lifecycle.MediatorLiveData
import com.walletconnect.ExchangeTargetType

class CanConfirmCombiner(
    private val data: MediatorLiveData<Boolean>,
    private val model: QrConfirmViewModel
) : (ExchangeTargetType?) -> Unit {

    override fun invoke(exchangeTargetType: ExchangeTargetType?) {
        data.postValue(
            model.approveCompleteData.value ?: false
                    && exchangeTargetType != null
        )
    }
}
