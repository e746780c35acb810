/*
 * Wraps the shop service that ApiManager builds for the given context, exposing per-shop status
 * requests as reactive streams that each delegate to one service call.
 */
package com.walletconnect

import android.content.Context

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import jp.co.vellera.entity.StatusEntity

class ApiClient(context: Context) : ApiManager<ShopApiService>(context, ShopApiService::class.java) {

    fun fetchStatus(shopId: Long): Single<StatusEntity> = service.getStatus(shopId)

    fun toggleWant(shopId: Long): Observable<StatusEntity> = service.want(shopId)

    fun addFavourite(shopId: Long): Observable<StatusEntity> = service.want(shopId)

    /**
     * Returns the RxJava 2 Observable type, unlike the RxJava 3 streams above.
     */
    fun wantShop(shopId: Long): io.reactivex.Observable<StatusEntity> = service.wantShop(shopId)
}
