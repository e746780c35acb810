/*
 * Builds the wallet screen's item list and sends taps on items to detail, ticket-use and share
 * screens. refreshItems first fetches the whole valid list through fetchAllItems, then starts the
 * paged expired list through loadItemsPage, and loadNextPage appends later pages. Both lists sit
 * in LiveData, and mergedItems rebuilds one combined list with headers and empty placeholders
 * whenever either list changes. The loading flag and currentPage are shared by the paging calls,
 * and reset clears them before refreshing. Each navigation method starts an activity only when the
 * application reports a current activity.
 */
package com.walletconnect

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import jp.co.vellera.R
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.synchrolifegift.MyVelleRaGiftItemDetailActivity
import jp.co.vellera.synchrolifegift.VelleRaGiftItemDetailActivity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.vipOffers.MyVipOffersDetailActivity
import jp.co.vellera.wallet.gifts.GiftDetailActivity
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class WalletViewModel2(application: Application) : AndroidViewModel(application) {

    /**
     * The cast throws ClassCastException if the application is not an SLApplication.
     */
    private val velleRaApp = application as SLApplication

    val loadingStatus = MutableLiveData<Boolean>()

    /**
     * A null value means the list is not loaded yet, and buildItems then leaves out that whole
     * section.
     */
    var validItems = MutableLiveData<List<WalletUserApi.MyItem>>()
    var expiredItems = MutableLiveData<List<WalletUserApi.MyItem>>()

    var enableTicketHeader: TicketCategoryHeader = TicketCategoryHeader(R.string.wallet_ticket_category_enable_ticket)
    var disableTicketHeader: TicketCategoryHeader = TicketCategoryHeader(R.string.wallet_ticket_category_disable_ticket)

    var enableEmptyItem: EmptyStateItem = EmptyStateItem(0, R.string.common_no_item)
    var disableEmptyItem: EmptyStateItem = EmptyStateItem(1, R.string.common_no_item)

    private val userApi = WalletUserApi(velleRaApp)

    /**
     * Holds the page to request next, taken from each response's nextPage; a negative value makes
     * loadNextPage stop.
     */
    var currentPage: Int = 0
    /**
     * Set while a page request is in flight, so overlapping page requests are dropped instead of
     * queued.
     */
    var loading = false

    // 有効・無効の結果をまとめたリスト
    var mergedItems: LiveData<List<DiffItem>> = MediatorLiveData<List<DiffItem>>().apply {
        // Both sources call the same builder, so each change rebuilds the whole list from both
        // current values.
        addSource(validItems) { postValue(buildItems()) }
        addSource(expiredItems) { postValue(buildItems()) }
    }

    /**
     * Example: valid = [] and expired = [a, b] gives [enableTicketHeader, enableEmptyItem,
     * disableTicketHeader, a, b], and valid = null gives only the last three.
     */
    private fun buildItems(): List<DiffItem> {
        val result = mutableListOf<DiffItem>()

        val v = validItems.value
        if (v != null) {
            result.add(enableTicketHeader)
            if (v.isEmpty()) {
                result.add(enableEmptyItem)
            } else {
                result.addAll(v)
            }
        }

        val e = expiredItems.value
        if (e != null) {
            result.add(disableTicketHeader)
            if (e.isEmpty()) {
                result.add(disableEmptyItem)
            } else {
                result.addAll(e)
            }
        }

        return result
    }

    private fun loadItemsPage(
        page: Int,
        callback: (List<WalletUserApi.MyItem>, Int) -> Unit
    ) {
        // A second call made while one is in flight returns without ever calling its callback.
        if (loading) {
            return
        }
        loading = true

        // Requests the given page with the second argument fixed at 1, while fetchAllItems sends
        // (0, 0).
        userApi.myItems(WalletUserApi.MyItemsRequest(page, 1), loadingStatus, null) { response ->
            if (response == null) {
                // A null response ends here without calling the callback.
                return@myItems
            }

            // コールバックで結果を通知
            callback(response.items, response.nextPage)
            // Cleared after the callback, so currentPage is already updated before another page
            // can be requested.
            loading = false
        }
    }

    // 有効なアイテムを全件取得した後、無効なアイテムの現在ページを取得
    fun refreshItems() {
        // The expired request is made only after valid items arrive, so if that fetch returns null
        // the expired section never loads.
        fetchAllItems { validItems ->
            this.validItems.postValue(validItems)

            loadItemsPage(currentPage) { items, page ->
                expiredItems.postValue(items)
                currentPage = page
            }
        }
    }

    fun loadNextPage() {
        // A negative page marks that the server reported no further pages.
        if (currentPage < 0) {
            // 次のページはない
            return
        }

        loadItemsPage(currentPage) { items, page ->
            val currentList = expiredItems.value ?: emptyList()
            // Appends rather than replaces; for example, [a, b] plus [c] posts [a, b, c].
            expiredItems.postValue(currentList + items)
            currentPage = page
        }
    }

    fun fetchAllItems(callback: (List<WalletUserApi.MyItem>) -> Unit) {
        // A single request whose nextPage is ignored; only the items reach the callback.
        userApi.myItems(WalletUserApi.MyItemsRequest(0,0), loadingStatus, null) { response ->
            if (response == null) {
                return@myItems
            }

            // コールバックで結果を通知
            callback(response.items)
        }
    }

    fun openItemDetail(myItem: WalletUserApi.MyItem) {
        // With no current activity the tap does nothing.
        velleRaApp.currentActivity?.let { activity ->
            when (myItem.itemType) {
                WalletUserApi.MyItem.ItemType.GIFT_PURCHASE,
                WalletUserApi.MyItem.ItemType.GIFT_UNABLE_PURCHASE,
                WalletUserApi.MyItem.ItemType.GIFT_CAMPAIGN -> {
                    val intent = Intent(activity, GiftDetailActivity::class.java)
                    intent.putExtra("giftItemId", myItem.id)
                    activity.startActivity(intent)
                }

                // VelleRa gift types pass itemId rather than id. Any other type does nothing.
                WalletUserApi.MyItem.ItemType.VELLERA_GIFT_PURCHASE,
                WalletUserApi.MyItem.ItemType.VELLERA_GIFT_UNABLE_PURCHASE -> {
                    val intent = Intent(activity, VelleRaGiftItemDetailActivity::class.java)
                    intent.putExtra("sycnhrolife_gift_item_id", myItem.itemId)
                    activity.startActivity(intent)
                }

                else -> {}
            }
        }
    }

    /**
     * The url is inserted into the string resource, and the text is sent with a plain ACTION_SEND
     * and no chooser.
     */
    fun shareTicket(url: String) {
        velleRaApp.currentActivity?.let { activity ->
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT,
                    velleRaApp.getString(R.string.wallet_ticket_gift_share_message, url)
                )
            }
            activity.startActivity(sendIntent)
        }
    }

    /**
     * Unlike openItemDetail, gift types open a web view with the ticket's id, used flag and url,
     * and VelleRa gift types pass id rather than itemId.
     */
    fun openTicketDetail(myItem: WalletUserApi.MyItem) {
        velleRaApp.currentActivity?.let { activity ->
            when (myItem.itemType) {
                WalletUserApi.MyItem.ItemType.GIFT_PURCHASE,
                WalletUserApi.MyItem.ItemType.GIFT_UNABLE_PURCHASE,
                WalletUserApi.MyItem.ItemType.GIFT_CAMPAIGN -> {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra("isTicketShared", true)
                    intent.putExtra("ticketId", myItem.id)
                    intent.putExtra("ticketStatusUsed", myItem.used)
                    intent.putExtra("url", myItem.url)
                    intent.putExtra("title", activity.getString(R.string.wallet_tikcket_use))
                    activity.startActivity(intent)
                }

                WalletUserApi.MyItem.ItemType.VELLERA_GIFT_PURCHASE,
                WalletUserApi.MyItem.ItemType.VELLERA_GIFT_UNABLE_PURCHASE -> {
                    val intent = Intent(activity, MyVelleRaGiftItemDetailActivity::class.java)
                    intent.putExtra("MY_VELLERA_GIFT_ITEM_ID", myItem.id)
                    activity.startActivity(intent)
                }

                else -> {}
            }
        }
    }

    fun reset() {
        this.currentPage = 0
        // Cleared so the refresh's paged request is not skipped by an earlier request still marked
        // in progress.
        this.loading = false
        // The posted nulls make buildItems drop both sections until refreshItems delivers new data
        // from page 0.
        this.validItems.postValue(null)
        this.expiredItems.postValue(null)
        refreshItems()
    }

    fun openMobileVipOffer(id: Int) {
        velleRaApp.currentActivity?.let { activity ->
            val intent = Intent(activity, MyVipOffersDetailActivity::class.java)
            intent.putExtra("MY_VIP_OFFERS_ITEM_ID", id)
            // This extra is the only difference from openVipOffer.
            intent.putExtra("IS_MOBILE_ORDER", true)
            activity.startActivity(intent)
        }
    }

    fun openVipOffer(id: Int) {
        velleRaApp.currentActivity?.let { activity ->
            val intent = Intent(activity, MyVipOffersDetailActivity::class.java)
            intent.putExtra("MY_VIP_OFFERS_ITEM_ID", id)
            activity.startActivity(intent)
        }
    }
}
