/*
 * Loads one page of new shops for the stored location and the filter fields, saves the count and
 * message from the response in shared preferences, and exposes the shop list and loading state
 * through LiveData. Callers set page and hasMore between calls. Page 0 replaces the list, any
 * other page appends to it, and refresh resets both fields before it loads.
 */
package com.walletconnect

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import jp.co.vellera.entity.search.SearchShopEntity
import jp.co.vellera.entity.shop_members.NewShopsEntity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings

/**
 * 新着店舗画面の[ViewModel].
 *
 * @param application アプリケーションコンテキスト
 * @property loadingLiveData ローディング開始・終了合図[LiveData]
 */
open class NewShopsViewModel(application: Application) : AndroidViewModel(application) {
    /** ローディング状態を保持する[LiveData] */
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /** 読み込んだ新着店舗結果[SearchShopEntity]を保持する[LiveData] */
    val shopsLiveData: MutableLiveData<List<SearchShopEntity>> = MutableLiveData()

    /** 読み込むページ */
    var page: Int = 0
    /** ジャンルID */
    var genreId: Long? = null
    /** カテゴリID */
    var categoryId: Long? = null
    /** 並び順序 */
    var sortOrder: Int? = null
    /** タグID */
    var tagId: Int? = null
    /** 後述にShopsEntityがあるかどうかを表すフラグ */
    var hasMore: Boolean = true

    /**
     * 新着店舗結果のロード処理を行う.
     *
     */
    fun loadNewShops() {
        (getApplication() as SLApplication)
            .let { app: SLApplication ->
                NewShopsManager(app).service.load(page, Settings.getLatitude(app), Settings.getLongitude(app), genreId, categoryId, sortOrder, tagId)
            }.v(Schedulers.b())
            .m(AndroidSchedulers.c())
            .doOnSubscribe { loadingLiveData.postValue(true) }
            .g { loadingLiveData.postValue(false) }
            .a(object : Observer<NewShopsEntity> {
                override fun onNext(response: NewShopsEntity) {
                    // シェアードプリファレンス保存
                    val prefs = getApplication<SLApplication>().getSharedPreferences("new_shops_prefs", Context.MODE_PRIVATE)
                    // The new shop count and message are saved before the list is handled, and
                    // apply writes them in the background.
                    prefs.edit().run {
                        putInt("new_shops_num", response.new_shop_num)
                        putString("message", response.message)
                        apply()
                    }
                    // 各種チェックを行う
                    if (page != 0) {
                        // hasMore is cleared only when a later page comes back null or empty, so
                        // an empty first page leaves it true.
                        if (response.shops == null || response.shops.isEmpty()) {
                            hasMore = false
                        }
                    }
                    // データを設定する
                    if (page == 0) {
                        // 1ページ目であれば、そのまま設定
                        shopsLiveData.postValue(response.shops)
                    } else {
                        // 2ページ目以降であれば、追記する
                        val list = ArrayList<SearchShopEntity>()
                        // Appends to the list already held, so 20 shops already shown plus 10 from
                        // page 1 posts a new list of 30.
                        shopsLiveData.value?.let { list.addAll(it) }
                        response.shops?.let { list.addAll(it) }
                        shopsLiveData.postValue(list)
                    }
                }

                override fun onError(e: Throwable) { }

                override fun onComplete() { }

                override fun onSubscribe(d: Disposable) { }
            })
    }

    /**
     * Starts again from the first page and turns paging back on, so the next result replaces the
     * list instead of adding to it.
     */
    fun refresh() {
        this.page = 0
        this.hasMore = true
        loadNewShops()
    }
}
