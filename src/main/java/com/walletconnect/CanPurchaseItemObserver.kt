/*
 * Recomputes whether purchasing is allowed each time the observed item state changes, and posts
 * the result into the mediator it was registered on.
 */
package com.walletconnect

import androidx.lifecycle.MediatorLiveData

class CanPurchaseItemObserver(
    private val canPurchase: MediatorLiveData<Boolean>,
    private val viewModel: PurchaseViewModel
) : (ItemDetailState) -> Unit {

    override fun invoke(item: ItemDetailState) {
        onItemChanged(item)
    }

    private fun onItemChanged(item: ItemDetailState) {
        canPurchase.postValue(viewModel.computeCanPurchase())
    }
}
