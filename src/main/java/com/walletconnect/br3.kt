/*
 * Holds the filters for the new member shops list (start and end time, area tier and area id) and
 * loads that list. The setters only store values. c() sends them, with the device's saved latitude
 * and longitude, to the newMembers call on an IO thread. On success the header count and message
 * go to the "new_shops_prefs" preferences, and the shops are posted to the LiveData that f()
 * returns. loading is true for the span of the request.
 */
package com.walletconnect

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.vellera.entity.search.SearchShopEntity
import jp.co.vellera.entity.shop_members.NewShopsEntity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.webapi.ApiService.ShopMembersApiService

/**
 * View model of the new member shops screen: the shops that joined in a time span and area.
 */
class br3(application: Application) : AndroidViewModel(application) {

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    private val shops: MutableLiveData<List<SearchShopEntity>> = MutableLiveData()

    /**
     * Each filter stays null until its setter runs and is then sent as null, so the setters must
     * run before c() for a filter to apply.
     */
    private var startTime: Long? = null
    private var endTime: Long? = null
    private var areaTier: Int? = null
    private var areaId: Int? = null

    fun n(startTime: Long) {
        this.startTime = startTime
    }

    fun l(endTime: Long) {
        this.endTime = endTime
    }

    fun k(areaTier: Int) {
        this.areaTier = areaTier
    }

    fun j(areaId: Int) {
        this.areaId = areaId
    }

    fun f(): LiveData<List<SearchShopEntity>> = shops

    /**
     * Loads the first page; the header count and message are kept in the same preferences that
     * the list header reads.
     */
    fun c() {
        val app = getApplication<SLApplication>()
        // doOnSubscribe and doFinally bracket the request, so loading returns to false after
        // success, error or disposal alike.
        ApiManager(app, ShopMembersApiService::class.java).service
            .newMembers(0, Settings.getLatitude(app), Settings.getLongitude(app), startTime, endTime, areaTier, areaId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .subscribe(object : Observer<NewShopsEntity> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(response: NewShopsEntity) {
                    // The preferences are written before the list is posted, so an observer
                    // reacting to the new list already reads the matching count and message.
                    app.getSharedPreferences("new_shops_prefs", Context.MODE_PRIVATE).edit().run {
                        putInt("new_shops_num", response.new_shop_num)
                        putString("message", response.message)
                        apply()
                    }
                    shops.postValue(response.shops)
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }
}
