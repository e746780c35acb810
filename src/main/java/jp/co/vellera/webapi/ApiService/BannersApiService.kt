/*
 * Declares two Retrofit POSTs with no body: one fetches the list of banners, the other fetches
 * only the latest banner timestamp.
 */
package jp.co.vellera.webapi.ApiService

import io.reactivex.Observable
import jp.co.vellera.entity.banners.BannersEntity
import jp.co.vellera.entity.banners.LatestTimestampEntity
import retrofit2.http.POST

interface BannersApiService {

    @POST("/banners")
    fun banners(): Observable<List<BannersEntity.Banner>>

    @POST("/banners/latest_timestamp")
    fun timeStamp(): Observable<LatestTimestampEntity>

}
