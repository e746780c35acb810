/*
 * Recomputes purchase permission each time a completion event is posted, so a recorded purchase
 * disables further purchasing.
 */
package com.walletconnect

import androidx.lifecycle.MediatorLiveData
import jp.co.vellera.utils.LiveDataEvent

class PurchaseEventObserver(
    private val canPurchase: MediatorLiveData<Boolean>,
    private val viewModel: PurchaseViewModel
) : (LiveDataEvent<Boolean>) -> Unit {
    override fun invoke(event: LiveDataEvent<Boolean>) {
        canPurchase.postValue(viewModel.computeCanPurchase())
    }
}
