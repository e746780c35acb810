/*
 * Posts true to the can-confirm mediator only when the approval-complete flag is true and an
 * exchange target type is already known.
 */
package jp.co.vellera.qr

import androidx.lifecycle.MediatorLiveData

class ApproveCompleteObserver(
    private val data: MediatorLiveData<Boolean>,
    private val model: QrConfirmViewModel
) : (Boolean) -> Unit {

    override fun invoke(isApproveComplete: Boolean) {
        data.postValue(
            isApproveComplete
                    && model.exchangeTargetTypeData.value != null
        )
    }
}
