/*
 * Builds the rows of the point detail list from three LiveData sources: the app-wide wallet
 * balance, the history pages loaded so far and the help note flag. A change in any source rebuilds
 * the whole list through buildItems into userHistory. needMoreHistoryItems loads history 20
 * entries per page through RxJava. The fetching flag and nextPage ensure only one request is in
 * flight and that loading stops after the last page.
 */
package jp.co.vellera.wallet.pointdetail

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * The point detail list: the application's wallet balance on top, then the point history, fetched
 * 20 entries a page as PointDetailActivity asks for more (needMoreHistoryItems).
 */
class PointDetailViewModel(application: Application) : AndroidViewModel(application) {

    private val app = application as SLApplication
    private val walletApi = WalletUserApi(app)
    private val disposables = CompositeDisposable()

    /**
     * Stays null until the first page arrives, so no history rows are shown before then.
     */
    private val historyItems = MutableLiveData<List<WalletUserApi.History>?>(null)
    private val pointHelpVisible = MutableLiveData(true)

    /**
     * Taken from each response's next_page; a negative value marks the end.
     */
    private var nextPage = 0
    private var fetching = false

    val userHistory = MediatorLiveData<List<PointDetailItem>?>().apply {
        addSource(app.applicationViewModel.myWalletBalance) { value = buildItems() }
        addSource(historyItems) { value = buildItems() }
        addSource(pointHelpVisible) { value = buildItems() }
    }

    /** Fetches the next page, unless one is on its way or the last page has come (negative page). */
    fun needMoreHistoryItems() {
        // Example: while page 1 is loading, a second call returns at once. After a response with
        // next_page -1, every later call returns.
        if (fetching || nextPage < 0) return
        fetching = true
        val disposable = walletApi
            .historyWithRx(WalletUserApi.HistoryBody(limit = 20, page = nextPage))
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doFinally { fetching = false }
            .subscribe({ response ->
                nextPage = response.next_page
                // Pages are appended: page 0 with 20 entries and then page 1 with 20 give 40 rows.
                historyItems.value = (historyItems.value ?: emptyList()) + response.history
            }, {
                Toast.makeText(app, R.string.common_error, Toast.LENGTH_LONG).show()
            })
        // Cleared in onCleared, so a response that arrives after the screen is gone is not
        // delivered.
        disposables.add(disposable)
    }

    fun hidePointHelpDescription() {
        pointHelpVisible.value = false
    }

    private fun buildItems(): List<PointDetailItem> {
        val balance = app.applicationViewModel.myWalletBalance.value
        val list = mutableListOf<PointDetailItem>()
        // With no balance yet, the total shows "0" and the review row shows empty strings.
        list += PointDetailItem.TotalPoint(balance?.c()?.amount?.toPlainString() ?: "0")
        list += PointDetailItem.ReviewPoint(balance?.m() ?: "", balance?.n() ?: "")
        balance?.specialCampaigns?.forEach { list += PointDetailItem.SpecialCampaignPoint(it) }
        list += PointDetailItem.OpenExpiry
        // The help row shows until hidePointHelpDescription sets the flag to false.
        if (pointHelpVisible.value == true) {
            list += PointDetailItem.PointHelp
        }
        list += PointDetailItem.Header(app.getString(R.string.wallet_point_history))
        historyItems.value?.forEach { list += PointDetailItem.History(it) }
        return list
    }

    override fun onCleared() {
        // Cleared before super so that pending requests stop updating this model.
        disposables.clear()
        super.onCleared()
    }
}
