/*
 * Declares Retrofit POST endpoints for looking up areas and countries; each call returns an RxJava
 * Observable of the decoded response, and parameters travel as form fields.
 */
package com.walletconnect

import jp.co.vellera.entity.AreaEntity
import jp.co.vellera.entity.CountryEntity
import jp.co.vellera.entity.area.AreaSearchEntity
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AreaApi {

    /**
     * Posts to the same path as getAreasByCountry, but also sends the area_id and area_tier
     * fields.
     */
    @FormUrlEncoded
    @POST("/area")
    fun getAreas(
        @Field("country_id") countryId: Int,
        @Field("area_id") areaId: Long,
        @Field("area_tier") areaTier: Int
    ): Observable<List<AreaEntity>>

    @FormUrlEncoded
    @POST("/area")
    fun getAreasByCountry(
        @Field("country_id") countryId: Int
    ): Observable<List<AreaEntity>>

    @FormUrlEncoded
    @POST("/area/search")
    fun searchAreaByKeyword(@Field("keyword") keyword: String): Observable<List<AreaSearchEntity>>

    /**
     * Unlike the keyword search, which yields a list, coordinates yield a single AreaSearchEntity.
     */
    @FormUrlEncoded
    @POST("/area/search/latlng")
    fun searchAreaByLatLng(@Field("lat") lat: Double, @Field("lng") lng: Double): Observable<AreaSearchEntity>

    /**
     * Unlike the other calls this one carries no FormUrlEncoded annotation, so any behaviour FormUrlEncoded adds is
     * absent here.
     */
    @POST("/area/countries")
    fun getCountries(): Observable<List<CountryEntity>>
}
