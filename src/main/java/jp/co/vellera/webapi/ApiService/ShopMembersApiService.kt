/*
 * Declares the Retrofit calls for newly joined shop members, returning RxJava 3 Observables,
 * unlike the RxJava 2 ones in the shop and system services.
 */
package jp.co.vellera.webapi.ApiService

import io.reactivex.rxjava3.core.Observable
import jp.co.vellera.entity.shop_members.LatestTimestampEntity
import jp.co.vellera.entity.shop_members.NewShopsEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ShopMembersApiService {

    /**
     * page, lat and lng are always sent, and each nullable filter is dropped from the form when it
     * is null.
     */
    @FormUrlEncoded
    @POST("/shop_members/new_members")
    fun newMembers(
        @Field("page") page: Int,
        @Field("lat") lat: Double,
        @Field("lng") lng: Double,
        @Field("start_time") startTime: Long?,
        @Field("end_time") endTime: Long?,
        @Field("area_tier") areaTier: Int?,
        @Field("area_id") areaId: Int?
    ): Observable<NewShopsEntity>

    @POST("/shop_members/latest_timestamp")
    fun timeStamp(
    ): Observable<LatestTimestampEntity>
}
