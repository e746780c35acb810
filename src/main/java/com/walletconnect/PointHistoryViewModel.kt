/*
 * Backs a paged point history list by fetching 20-entry history pages and the wallet balance
 * through WalletUserApi with RxJava, then merging balance, accumulated history and a loading flag
 * into PointListItem rows. refresh resets paging and reloads both, while loadNextPage appends the
 * next page. The fetching flag allows one history request at a time.
 */
package com.walletconnect

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.schedulers.Schedulers

class PointHistoryViewModel(
    application: Application
) : AndroidViewModel(application) {
    /**
     * The application must be an SLApplication, or this cast throws ClassCastException when the
     * view model is built.
     */
    private val walletApi = WalletUserApi(getApplication<Application>() as SLApplication)

    /**
     * Null means reset with no page yet; an empty list means a page came back with no entries,
     * which buildItems turns into an Empty row.
     */
    private val historyItems = MutableLiveData<List<WalletUserApi.History>?>(null)
    val loadingMoreFlag = MutableLiveData(false)
    val refreshingFlag = MutableLiveData(false)

    /**
     * Taken from each response; a negative value makes loadNextPage do nothing.
     */
    private var nextPage = 0
    /**
     * Set on subscribe and cleared in doFinally, so refresh and loadNextPage never overlap history
     * requests.
     */
    private var fetching = false

    /**
     * Any source change rebuilds the whole list from the current values.
     */
    private val pointItems = MediatorLiveData<List<PointListItem>>().apply {
        addSource((getApplication<Application>() as SLApplication).applicationViewModel.myWalletBalance) {
            postValue(buildItems())
        }
        addSource(historyItems) {
            postValue(buildItems())
        }
        addSource(loadingMoreFlag) {
            postValue(buildItems())
        }
    }

    val items: MediatorLiveData<List<PointListItem>> get() = pointItems

    /**
     * While a page is loading, refresh only stops the refresh indicator.
     */
    fun refresh() {
        if (fetching) {
            refreshingFlag.postValue(false)
            return
        }

        nextPage = 0
        // Drops old entries so the first response starts a fresh list.
        historyItems.postValue(null)

        // ポイント履歴取得するワーカー
        requestHistory()
            .doOnSubscribe {
                fetching = true
            }
            .doFinally {
                fetching = false
                refreshingFlag.postValue(false)
            }
            .subscribe(
                ::handleResponse,
                ::handleError
            )

        // 最新の残高取得するワーカー
        walletApi
            .balanceWithRx()
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe(
                {
                    (getApplication<Application>() as SLApplication).setWalletBalance(it)
                },
                {
                    // A balance failure only shows a toast; the history request goes on.
                    Toast.makeText(
                        getApplication<Application>(),
                        R.string.common_error,
                        Toast.LENGTH_LONG
                    ).show()
                }
            )
    }

    /**
     * Rows go Balance, Title, history, then Loading and Empty as the flags allow. For example,
     * null history gives two rows, while an empty list gives Balance, Title and Empty.
     */
    private fun buildItems(): List<PointListItem> {
        val list: MutableList<PointListItem> = mutableListOf()

        // Balance ( 保有ポイント数の部分 )
        with((getApplication<Application>() as SLApplication).applicationViewModel.myWalletBalance.value) {
            val balance = this

            list += PointListItem.Balance(
                pointAmount = balance?.c()?.amount.toString(),
                label = null
            )
        }

        // Title ( ポイント履歴の部分 )
        list += PointListItem.Title(
            text = (getApplication<Application>() as SLApplication).getString(R.string.wallet_point_history)
        )

        // History
        historyItems.value?.let { it ->
            list.addAll(
                it.map { history ->
                    PointListItem.History(history)
                }
            )
        }
        if (loadingMoreFlag.value == true) {
            list += PointListItem.Loading()
        }

        if (historyItems.value?.isEmpty() == true) {
            list += PointListItem.Empty()
        }

        return list
    }

    /**
     * loadingMoreFlag adds the Loading row through the mediator while the page loads.
     */
    fun loadNextPage() {
        Log.d("PointDetailActivity", "***** fetch() nextPage: $nextPage")
        if (fetching || nextPage < 0) return

        requestHistory()
            .doOnSubscribe {
                fetching = true
                loadingMoreFlag.postValue(true)
            }
            .doFinally {
                fetching = false
                loadingMoreFlag.postValue(false)
            }
            .subscribe(
                ::handleResponse,
                ::handleError
            )
    }

    private fun handleError(error: Throwable) {
        Log.e("PointDetailViewModel", "*** failed to fetch point history", error)

        Toast.makeText(
            getApplication<Application>(),
            R.string.common_error,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Appends: 20 held entries plus a page of 20 give 40.
     */
    private fun handleResponse(response: WalletUserApi.HistoryResponse) {
        nextPage = response.next_page
        historyItems.postValue(
            (historyItems.value ?: emptyList())
                .plus(response.history)
        )
    }

    /**
     * Results arrive on the main thread, so the handlers can read LiveData and show toasts.
     */
    private fun requestHistory() =
        walletApi
            .historyWithRx(
                WalletUserApi.HistoryBody(
                    limit = 20,
                    page = nextPage
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())

    companion object
}
