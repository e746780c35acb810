/*
 * Opens ticket-related screens from the application's current activity: a text share, a tickets
 * list and a ticket web view. Each method does nothing when no current activity is set.
 */
package com.walletconnect

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import jp.co.vellera.R
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.wallet.ticket.MyTicketsActivity
import jp.co.vellera.webapi.walletApiService.WalletGiftPurchaseApi

class WalletTicketViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The application must be an SLApplication, or construction throws ClassCastException.
     */
    val slApplication = application as SLApplication

    val purchaseResponse = MutableLiveData<WalletGiftPurchaseApi.PurchaseResponse>()

    public fun shareGiftTicket(url: String) {
        slApplication.currentActivity?.also {

            // The share intent is started directly, with no chooser, so the system chooses or asks
            // for the receiving app.
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"

                // The URL is formatted into the share message string resource as its argument.
                putExtra(Intent.EXTRA_TEXT, slApplication.getString(R.string.wallet_ticket_gift_share_message, url))
            }.also(it::startActivity)
        }
    }

    public fun openMyTickets() {
        slApplication.currentActivity?.also {

            Intent(it, MyTicketsActivity::class.java).also(it::startActivity)
        }
    }

    fun openTicketWebView(url: String, ticketId: Int, ticketStatusUsed: Boolean) {
        slApplication.currentActivity?.also {
            // The title is resolved through the current activity's resources, and the ticket id,
            // used flag and URL are passed as extras.
            Intent(it, WebViewActivity::class.java).apply {
                putExtra("isTicketShared", true)
                putExtra("ticketId", ticketId)
                putExtra("ticketStatusUsed", ticketStatusUsed)
                putExtra("url", url)
                putExtra("title", it.getString(R.string.wallet_tikcket_use))
            }.also(it::startActivity)
        }
    }
}
