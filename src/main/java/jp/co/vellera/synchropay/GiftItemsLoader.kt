/*
 * Fetches tickets into gifts and selects the first item's id.
 */
package jp.co.vellera.synchropay

import android.util.Log

suspend fun loadGiftItems(model: SynchroPayScanPaymentViewModel) {
    val items = model.fetchTickets()
    model.gifts.postValue(items)

    Log.d("PayScanPaymentVM", "***** items: $items")
    Log.d(
        "PayScanPaymentVM",
        "***** defaultCardId: ${items?.firstOrNull()?.id}"
    )
    // An empty or null list posts null, clearing any earlier selection.
    model.selectedGiftId.postValue(items?.firstOrNull()?.id)

}
