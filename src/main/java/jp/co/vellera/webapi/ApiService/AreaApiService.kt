/*
 * Declares Retrofit endpoints for country and area lookup: listing countries, resolving a country
 * from coordinates, listing areas, and searching areas by keyword or by coordinates. Every call is
 * a POST, and all except countries send form-encoded fields. The request runs only when the
 * returned Observable is subscribed.
 */
package jp.co.vellera.webapi.ApiService

import io.reactivex.Observable
import jp.co.vellera.entity.AreaEntity
import jp.co.vellera.entity.CountryEntity
import jp.co.vellera.entity.area.AreaSearchEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AreaApiService {

    @POST("/area/countries")
    fun countries(): Observable<List<CountryEntity>>

    @FormUrlEncoded
    @POST("/area/country")
    fun country(@Field("lat") lat: Double,
                @Field("lng") lng: Double
                ): Observable<CountryEntity>

    @FormUrlEncoded
    @POST("/area")
    fun area(@Field("country_id") countryId: Int): Observable<List<AreaEntity>>

    /**
     * Overload of area that posts to the same /area path but adds area_id and area_tier. The
     * server can only tell the two calls apart by which fields are present.
     */
    @FormUrlEncoded
    @POST("/area")
    fun area(@Field("country_id") countryId: Int,
                           @Field("area_id") areaId: Long,
                           @Field("area_tier") areaTier: Int
                           ): Observable<List<AreaEntity>>

    @FormUrlEncoded
    @POST("/area/search")
    fun search(@Field("keyword") keyword: String): Observable<List<AreaSearchEntity>>

    @FormUrlEncoded
    @POST("/area/search/latlng")
    fun searchLatlng(@Field("lat") lat: Double,
                     @Field("lng") lng: Double
                     ): Observable<AreaSearchEntity>

}
