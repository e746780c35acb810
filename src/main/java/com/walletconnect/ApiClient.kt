package com.walletconnect

import android.content.Context

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import jp.co.vellera.entity.StatusEntity

class ApiClient(val context: Context) : ApiManager<ShopApiService>(context, ShopApiService::class.java) {

    /**
     * Delegates straight to the service, with no caching or transformation here.
     */
    fun fetchStatus(shopId: Long): Single<StatusEntity> = service.getStatus(shopId)

    fun toggleWant(shopId: Long): Observable<StatusEntity> = service.want(shopId)

    fun addFavourite(shopId: Long): Observable<StatusEntity> = service.want(shopId)

    fun wantShop(shopId: Long): io.reactivex.Observable<StatusEntity> = service.wantShop(shopId)

    /**
     * Another service of the app's API, on this client's base URL and HTTP client.
     */
    inline fun <reified S> getService(): S = getRetrofit(context, S::class.java, baseUrl, httpClient)
}
