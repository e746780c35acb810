package com.walletconnect

import android.content.Context
import io.reactivex.Observable
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.webapi.ApiService.ShopApiService

/**
 * Client of the shop API (jp.co.vellera.webapi.ApiService.ShopApiService).
 */
class ng5(context: Context) : ApiManager<ShopApiService>(context, ShopApiService::class.java) {


    /**
     * Toggles the user's want (favourite) on the shop; the answer carries the new state.
     */
    fun c(shopId: Long): Observable<StatusEntity> = service.want(shopId)
}
