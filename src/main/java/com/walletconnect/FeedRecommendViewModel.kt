/*
 * Fetches the recommendation lists for the area set on it and publishes them as LiveData for the
 * home feed page. Each request runs on the IO scheduler and delivers its result on the main
 * thread. Its disposable is kept so that onCleared can drop a pending request. load reads areaId
 * and areaTier when it builds the request, so values set after a load take effect only on the next
 * reset.
 */
package com.walletconnect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.FeedApi

/**
 * The recommendation lists of the feed's home tab for one area ([setAreaId], [setAreaTier]).
 * The lists load on the first [feeds] call, and again after [reset]; [loading] drives the
 * pull-to-refresh spinner.
 */
class FeedRecommendViewModel(application: Application) : AndroidViewModel(application) {

    private var areaId: Long? = null
    private var areaTier: Int? = null
    private val feedList = MutableLiveData<MutableList<Any?>>()
    private var loaded = false
    private val disposables = CompositeDisposable()

    val loading = MutableLiveData(false)

    fun setAreaId(areaId: Long) {
        this.areaId = areaId
    }

    fun setAreaTier(areaTier: Int) {
        this.areaTier = areaTier
    }

    fun feeds(): MutableLiveData<MutableList<Any?>> {
        if (!loaded) {
            loaded = true
            load()
        }
        return feedList
    }

    /**
     * Clears the flag and calls feeds at once, so a refresh starts a request right away rather
     * than waiting for the next caller of feeds.
     */
    fun reset() {
        loaded = false
        feeds()
    }

    fun onRefresh() {
        reset()
    }

    private fun load() {
        val service = FeedApi(getApplication<SLApplication>()).service
        // On failure the error is only logged: feedList keeps its previous value, and loaded stays
        // true, so nothing retries until reset. doFinally turns the spinner off after success,
        // error or disposal.
        disposables.add(
            service.getFeedRecommendList(FeedApi.GetFeedContentRequest(areaTier, areaId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({ response ->
                    feedList.value = response.lists.toMutableList<Any?>()
                }, { e ->
                    LogUtils.d(e.toString())
                })
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
