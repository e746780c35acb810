/*
 * Retrofit endpoints, returned as RxJava Singles, for fetching banners and the latest banner
 * timestamp.
 */
package com.walletconnect

import jp.co.vellera.entity.banners.BannersEntity
import jp.co.vellera.entity.banners.LatestTimestampEntity
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

interface BannersApi {

    @GET("/banners")
    fun getBanners(): Single<List<BannersEntity.Banner>>

    @GET("/banners/latest_timestamp")
    fun getLatestTimestamp(): Single<LatestTimestampEntity>
}
