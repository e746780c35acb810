/*
 * Loads a paged payment history from the wallet API and exposes it to a lifecycle-bound screen as
 * LiveData, together with loading, refreshing, empty and error state. The ON_CREATE handler,
 * fetchMore and refresh each launch a coroutine in viewModelScope that calls fetchHistory.
 * fetchHistory reads and advances the shared nextPage cursor and either replaces or extends
 * paymentHistory. emptyState is derived from paymentHistory, and updatePaymentDetail rewrites the
 * point fields of one row already in the list.
 */
package jp.co.vellera.synchropay

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.disposables.CompositeDisposable
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import kotlinx.coroutines.launch

class PaymentHistoryViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    /**
     * Lazy, so the client is built on first use from the Application cast to SLApplication.
     */
    private val walletUserApi by lazy { WalletUserApi(getApplication() as SLApplication) }

    val paymentHistory = MutableLiveData<List<WalletUserApi.PaymentHistory>>()

    /**
     * True only when a loaded list has no rows; a null value maps to false.
     */
    val emptyState: LiveData<Boolean> = paymentHistory.map {
        it?.isEmpty() ?: false
    }

    /**
     * Page to request next: 0 restarts from the top, and a negative value from the server stops
     * further paging.
     */
    private var nextPage = 0

    val refreshing = MutableLiveData<Boolean>(false)

    val loading = MutableLiveData<Boolean>(false)

    val errorEvent = MutableLiveData<LiveDataEvent<String>>()

    private val requestLock = CompositeDisposable()

    /**
     * Stops fetchMore from starting another request while one of its page loads is still running.
     */
    private var loadingMore = false

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        viewModelScope.launch {
            loading.postValue(true)
            fetchHistory()
            loading.postValue(false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }

    private suspend fun fetchHistory() {
        // A negative page means there is nothing more to load
        if (nextPage < 0) {
            return
        }
        try {
            val requestedPage = nextPage
            // A null response throws at !! and is handled by the catch below like any other
            // failure.
            val response = walletUserApi.getPaymentHistory(requestedPage)!!
            // Stored before posting, so the next call asks for the following page; for example,
            // requesting page 0 with a reply of nextPage 1 makes fetchMore request page 1.
            nextPage = response.nextPage
            // The first page replaces the current list; later pages append to the rows already
            // shown.
            val current = if (requestedPage == 0) listOf() else paymentHistory.value ?: listOf()
            // For example, 20 rows on page 0 replace the list, and 20 more on page 1 make 40.
            paymentHistory.postValue(current + response.history)
        } catch (e: Exception) {
            errorEvent.postValue(LiveDataEvent(getApplication<SLApplication>().getString(R.string.common_error)))
            Log.e("PaymentHistoryVM", "Failed to get payment history unexpectedly", e)
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Failed to get payment history unexpectedly", e))
        }
    }

    fun fetchMore() {
        if (loadingMore) {
            return
        }
        viewModelScope.launch {
            loadingMore = true
            fetchHistory()
            loadingMore = false
        }
    }

    fun onRefresh() {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // Reset before fetching so page 0 is requested and replaces the list, even after
            // paging had stopped at a negative page.
            nextPage = 0
            refreshing.postValue(true)
            fetchHistory()
            refreshing.postValue(false)
        }
    }

    fun updatePaymentDetail(detail: WalletUserApi.PaymentHistoryDetail) {
        // Works on a mutable copy and posts it as a new list; returns if nothing is loaded yet.
        var history = paymentHistory.value?.toMutableList() ?: return
        // Rows are matched by paymentId, only the first match is changed, and an unknown id leaves
        // the list as it is.
        val paymentIndex = history.indexOfFirst { h -> h.paymentId == detail.paymentId }
        if (paymentIndex < 0) {
            return
        }
        history[paymentIndex] = history[paymentIndex].copy(
            pointStatus = detail.pointStatus,
            scheduledGrantingPointTimestamp = detail.scheduledGrantingPointTimestamp,
            scheduledGrantingPointTimeTitle = detail.scheduledGrantingPointTimeTitle
        )
        paymentHistory.postValue(history)
    }
}
