/*
 * Declares Retrofit endpoints for paged shop searches. They cover nearby members, shops by
 * coordinates and radius or by area, shops by an alliance identifier, take-out shops and wanted
 * shops. Every method takes a page number as its first field and returns a list of
 * SearchShopEntity.
 */
package jp.co.vellera.webapi.ApiService

import io.reactivex.Observable
import jp.co.vellera.entity.search.SearchShopEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SearchApiService {

    @FormUrlEncoded
    @POST("/search/shop_members")
    fun shopMembers(@Field("page") page: Int,
                    @Field("lat") lat: Double,
                    @Field("lng") lng: Double
                    ): Observable<List<SearchShopEntity>>

    /**
     * shop and shopInArea post to the same /search/shop path. This one sends lat, lng and radius,
     * the other sends area_id and area_tier, so the server tells them apart by which fields are
     * present. Both send genre_id.
     */
    @FormUrlEncoded
    @POST("/search/shop")
    fun shop(@Field("page") page: Int,
             @Field("lat") lat: Double,
             @Field("lng") lng: Double,
             @Field("radius") radius: Float,
             @Field("genre_id") genreId: Int
             ): Observable<List<SearchShopEntity>>

    @FormUrlEncoded
    @POST("/search/shop")
    fun shopInArea(@Field("page") page: Int,
                   @Field("area_id") areaId: Long,
                   @Field("area_tier") areaTier: Int,
                   @Field("genre_id") genreId: Int
                   ): Observable<List<SearchShopEntity>>

    /**
     * The identifier is a free String sent with the coordinates. Unlike shop, this call sends no
     * radius or genre field.
     */
    @FormUrlEncoded
    @POST("/search/shop_by_alliance")
    fun shopByAlliance(@Field("page") page: Int,
                       @Field("identifier") identifier: String,
                       @Field("lat") lat: Double,
                       @Field("lng") lng: Double
                       ): Observable<List<SearchShopEntity>>

    /**
     * radius is a Float sent as its decimal string, as in shop, but this call sends no genre_id.
     */
    @FormUrlEncoded
    @POST("/search/take_out")
    fun takeOuts(@Field("page") page: Int,
                 @Field("lat") lat: Double,
                 @Field("lng") lng: Double,
                 @Field("radius") radius: Float
                 ): Observable<List<SearchShopEntity>>

    @FormUrlEncoded
    @POST("/search/want")
    fun want(@Field("page") page: Int,
             @Field("lat") lat: Double,
             @Field("lng") lng: Double
             ): Observable<List<SearchShopEntity>>

}
