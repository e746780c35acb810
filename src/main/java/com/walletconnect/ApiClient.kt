package com.walletconnect

import android.content.Context

import jp.co.vellera.entity.StatusEntity

class ApiClient(context: Context) : ApiManager<ShopApiService>(context, ShopApiService::class.java) {

    /**
     * Delegates straight to the service, with no caching or transformation here.
     */
    fun fetchStatus(shopId: Long): Single<StatusEntity> = service.getStatus(shopId)
}
