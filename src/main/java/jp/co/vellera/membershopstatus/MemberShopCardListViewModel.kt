/*
 * Loads pages of shop status cards from ShopStatusApi with RxJava and exposes them as LiveData for
 * a list screen. fetchPage runs the request on the io scheduler and handles the result on the main
 * thread. It appends each page's cards to cards and stores the page number to ask for next.
 * combinedItems is rebuilt whenever cards or footerVisible changes: each card goes through i83.a,
 * and i83.b is added at the end while the footer is visible. refresh restarts paging from page 0
 * unless a request is already running, and the requests held in disposables are cleared on
 * ON_DESTROY when this object is registered as a lifecycle observer.
 */
package jp.co.vellera.membershopstatus

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.i83
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

class MemberShopCardListViewModel(
    application: Application
) : AndroidViewModel(application), LifecycleObserver {

    private val shopStatusApi = ShopStatusApi(getApplication<Application>() as SLApplication)
    /**
     * refresh sets this to 0 and each successful response replaces it with response.nextPage; a
     * negative value makes loadMore return without requesting.
     */
    private var nextPage = 0
    /**
     * Blocks overlapping requests; it is set in fetchPage and cleared in doFinally, which runs
     * after success, after error and on disposal.
     */
    private var isLoading = false

    // Source cards list
    val cards = MutableLiveData<List<ShopStatusApi.ShopStatusCard>>(emptyList())

    // Flag to show/hide footer loader
    val footerVisible = MutableLiveData(false)

    // Final combined items for UI
    val combinedItems = MediatorLiveData<List<i83>>().apply {
        // Both sources rebuild the whole list, so changing only the footer flag adds or drops the
        // last item while the cards stay the same.
        addSource(cards) { postValue(buildItems()) }
        addSource(footerVisible) { postValue(buildItems()) }
    }

    val isEmpty = combinedItems.map { it.isEmpty() }
    val isRefreshing = MutableLiveData(false)

    private val disposables = CompositeDisposable()

    private fun buildItems(): List<i83> {
        // cards starts as emptyList and is only ever given non-null lists, so value is not null
        // here.
        val result = cards.value!!
            .map { i83.a(it) }
            .toMutableList<i83>()

        if (footerVisible.value == true) {
            result += i83.b()
        }
        return result
    }

    // --- Paging ---
    fun loadMore() {
        // A running request or a negative page number stops paging.
        if (isLoading || nextPage < 0) return
        fetchPage()
    }

    fun fetchPage() {
        isLoading = true
        val disposable = shopStatusApi.fetchCards(nextPage)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe {
                // show footer loader
                if (isRefreshing.value != true) footerVisible.postValue(true)
            }
            .doFinally {
                // hide footer and mark loading finished
                isLoading = false
                // During pull-to-refresh the footer was never shown, so only the refresh indicator
                // is turned off; otherwise the footer is hidden.
                if (isRefreshing.value == true) {
                    isRefreshing.postValue(false)
                } else {
                    footerVisible.postValue(false)
                }
            }
            .subscribe({ response ->
                nextPage = response.nextPage
                // Appends to what is already held, so the pages build up in the order their
                // responses arrive.
                val current = cards.value.orEmpty()
                cards.postValue(current + response.cards)
            }, {
                // On failure nextPage keeps its value, so the next loadMore asks for the same page
                // again.
                Toast.makeText(getApplication(), R.string.common_network_error, Toast.LENGTH_LONG).show()
            })
        disposables.add(disposable)
    }

    // --- Pull-to-refresh ---
    fun refresh() {
        // Set at once, not posted, so doOnSubscribe in fetchPage reads true and keeps the footer
        // hidden.
        isRefreshing.value = true
        // Paging is not reset while a request is running, so its results are not mixed into a
        // fresh list.
        if (isLoading) {
            // If a request is in flight, just stop the indicator gracefully.
            isRefreshing.postValue(false)
            return
        }
        nextPage = 0
        cards.postValue(emptyList())
        fetchPage()
    }

    // --- Dispose pending requests ---
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.clear()
    }
}
