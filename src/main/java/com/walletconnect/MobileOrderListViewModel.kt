/*
 * Loads pages of mobile orders from the API and exposes the items, the next page index and the
 * loading and refreshing flags as LiveData. loadOrders chooses the page and discards stale
 * responses. fetchOrders sets the flags, runs the request on the io scheduler, delivers results on
 * the main thread and clears the flags in doFinally. A refresh resets paging and increments a
 * generation counter, so responses to earlier requests are ignored.
 */
package com.walletconnect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer as Observer2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.MobileOrderApi

class MobileOrderListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * On an error the stack trace is printed and the callback is not called, so the items stay as
     * they were.
     */
    class MobileOrderSubscriber(private val callback: (MobileOrderApi.MobileOrderItemsResponse) -> Unit) :
        Observer2<MobileOrderApi.MobileOrderItemsResponse> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(value: MobileOrderApi.MobileOrderItemsResponse) {
            callback(value)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onComplete() {
        }
    }

    private val app: SLApplication = application as SLApplication
    val pageIndex = MutableLiveData<Int>(0)
    val loading = MutableLiveData<Boolean>(false)
    val items = MutableLiveData<List<ListItem>>()
    val refreshing = MutableLiveData<Boolean>(false)
    /**
     * Each refresh increments this value. A response is applied only if its value at request time
     * still matches.
     */
    private var requestGeneration = 0

    fun loadOrders(isRefresh: Boolean = false) {
        if (!isRefresh) {
            // A negative page index, which comes from response.nextPage, stops further plain
            // loads. A load that is already running blocks another one. Refreshes skip both
            // checks.
            if (pageIndex.value!! < 0) {
                return
            }
            if (loading.value!!) {
                return
            }
        }

        var requestIndex = pageIndex.value!!
        if (isRefresh) {
            // resetPaging posts its values, so they arrive later on the main thread. That is why
            // the request index is forced to 0 directly.
            resetPaging()
            requestGeneration++
            requestIndex = 0
        }

        val request = MobileOrderApi.MobileOrderItemsRequest(requestIndex)
        val generation = requestGeneration
        fetchOrders(isRefresh, request) { response ->
            if (generation != requestGeneration) {
                return@fetchOrders
            }
            val data = response.items.map { ListItem.Item(it) }
            // New rows are appended to the existing ones, so a refresh depends on resetPaging
            // having emptied the list first.
            items.value = items.value.orEmpty() + data
            pageIndex.value = response.nextPage
        }
    }

    fun fetchOrders(
        isRefresh: Boolean,
        request: MobileOrderApi.MobileOrderItemsRequest,
        callback: (MobileOrderApi.MobileOrderItemsResponse) -> Unit
    ) {
        // postValue lets the flags be set from any thread, and the values are applied later on the
        // main thread.
        loading.postValue(true)
        refreshing.postValue(isRefresh)

        MobileOrderApi(app).service.getMobileOrderItems(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                loading.postValue(false)
                refreshing.postValue(false)
            }
            .subscribe(MobileOrderSubscriber(callback = callback))
    }

    fun resetPaging() {
        pageIndex.postValue(0)
        items.postValue(ArrayList())
    }
}
