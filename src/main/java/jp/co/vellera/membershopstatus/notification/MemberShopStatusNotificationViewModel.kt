/*
 * Loads the notifications of one member shop status card page by page and publishes the growing
 * list through LiveData. The card id must be set before the ON_CREATE event, which starts the
 * first load; until it is set, the id is -1. loadIfIdle adds pages, and refresh restarts from page
 * 0. The loading flag keeps loadIfIdle from starting a second request while one runs. Requests run
 * on the IO scheduler, and results arrive on the main thread.
 */
package jp.co.vellera.membershopstatus.notification

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.walletconnect.NotificationItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

/**
 * The notifications of one member shop status card, page by page (nextPage from the API; a negative
 * page means there is no more).
 */
class MemberShopStatusNotificationViewModel(application: Application) :
    AndroidViewModel(application), LifecycleObserver {
    private val shopStatusApi = ShopStatusApi(getApplication())
    private var shopStatusCardId = -1
    private var nextPage = 0
    private val informations = MutableLiveData<List<NotificationItem>>()
    private val messageEvent = MutableLiveData<LiveDataEvent<Int>>()
    val loading = MutableLiveData(false)
    val refreshing = MutableLiveData(false)
    private val disposables = CompositeDisposable()

    fun setShopStatusCardId(id: Int) {
        shopStatusCardId = id
    }

    fun getInformations(): LiveData<List<NotificationItem>> = informations

    /** The index of a row whose content changed. */
    fun getMessageEvent(): LiveData<LiveDataEvent<Int>> = messageEvent

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadIfIdle()
    }

    /** Loads the next page unless a load runs or the last page was reached. */
    fun loadIfIdle() {
        if (loading.value == true || nextPage < 0) return
        load(nextPage)
    }

    /** Reloads from the first page (pull to refresh). */
    fun refresh() {
        // Clearing first disposes the running load, and its doFinally resets loading and
        // refreshing. refreshing is set to true only after that, or the reset would undo it.
        disposables.clear()
        refreshing.value = true
        load(0)
    }

    private fun load(page: Int) {
        loading.value = true
        disposables.add(
            shopStatusApi.fetchInformation(shopStatusCardId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    loading.value = false
                    refreshing.value = false
                }
                .subscribe({ response ->
                    val rows = response.information.map { NotificationItem.from(it) }
                    // Page 0 replaces the list and any other page appends to it: after 20 rows
                    // from page 0 and 20 from page 1, the list holds 40.
                    informations.value = if (page == 0) rows else informations.value.orEmpty() + rows
                    nextPage = response.nextPage
                }, {
                    // On failure nextPage is left as it was, so the next loadIfIdle asks for the
                    // same page again.
                    Toast.makeText(getApplication(), R.string.common_network_error, Toast.LENGTH_LONG).show()
                })
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Disposing here stops a late response from writing to the LiveData or showing the toast
        // after the screen is gone.
        disposables.clear()
    }
}
