package com.walletconnect

import jp.co.vellera.entity.AreaEntity
import jp.co.vellera.entity.CountryEntity
import jp.co.vellera.entity.area.AreaSearchEntity
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field as dj1
import retrofit2.http.FormUrlEncoded as gp1
import retrofit2.http.POST as t14

interface AreaApi {

    /**
     * Both getAreas overloads hit the same path; this one narrows by area and tier.
     */
    @gp1
    @t14("/area")
    fun getAreas(
        @dj1("country_id") countryId: Int,
        @dj1("area_id") areaId: Long,
        @dj1("area_tier") areaTier: Int
    ): Observable<List<AreaEntity>>

    @gp1
    @t14("/area")
    fun getAreasByCountry(
        @dj1("country_id") countryId: Int
    ): Observable<List<AreaEntity>>

    @gp1
    @t14("/area/search")
    fun searchAreaByKeyword(@dj1("keyword") keyword: String): Observable<List<AreaSearchEntity>>

    @gp1
    @t14("/area/search/latlng")
    fun searchAreaByLatLng(@dj1("lat") lat: Double, @dj1("lng") lng: Double): Observable<AreaSearchEntity>

    /**
     * Unlike the other calls this one carries no gp1 annotation, so any behaviour gp1 adds is
     * absent here.
     */
    @t14("/area/countries")
    fun getCountries(): Observable<List<CountryEntity>>
}
