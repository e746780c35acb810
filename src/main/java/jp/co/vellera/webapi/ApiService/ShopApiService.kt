/*
 * Declares the Retrofit endpoints for shops: adding and editing a shop, searching, and paged lists
 * of its wants, images and reviews. Each method posts a form-encoded body whose keys come from its
 * @Field annotations. Each returns an RxJava 2 Observable that emits the decoded response. The
 * interface holds no state, and Retrofit builds its implementation.
 */
package jp.co.vellera.webapi.ApiService

import java.util.List

import io.reactivex.Observable
import jp.co.vellera.entity.ImageEntity
import jp.co.vellera.entity.InteriorImageEntity
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.shop.ShopDigestEntity
import jp.co.vellera.entity.shop.ShopEntity
import jp.co.vellera.entity.shop.ShopReviewsEntity
import jp.co.vellera.entity.shop.ShopSelectEntity
import jp.co.vellera.entity.shop.ShopWantsEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ShopApiService {

    /**
     * Retrofit skips null field values, so a null genreId is left out of the form, while the other
     * four fields are always sent.
     */
    @FormUrlEncoded
    @POST("/shop/add")
    fun add(
        @Field("name") name: String,
        @Field("area_id") areaId: Long,
        @Field("area_tier") areaTier: Int,
        @Field("genre_id") genreId: Int?,
        @Field("url") url: String
    ): Observable<ShopDigestEntity>

    @FormUrlEncoded
    @POST("/shop/edit")
    fun edit(
        @Field("shop_id") shopId: Long,
        @Field("name") name: Int,
        @Field("tel") tel: Int,
        @Field("address") address: Int,
        @Field("access") access: Int,
        @Field("open_hours") openHours: Int,
        @Field("closed_days") closedDays: Int,
        @Field("closed") closed: Int,
        @Field("take_out") takeOut: Int,
        @Field("comment") comment: String
    ): Observable<StatusEntity>

    @FormUrlEncoded
    @POST("/shop/get_want")
    fun getWant(
        @Field("shop_id") shopId: Long,
        @Field("page") page: Int
    ): Observable<List<ShopWantsEntity>>

    @FormUrlEncoded
    @POST("/shop/images")
    fun images(
        @Field("shop_id") shopId: Long,
        @Field("page") page: Int
    ): Observable<List<ImageEntity>>

    @FormUrlEncoded
    @POST("/shop/interior/images")
    fun interiorImage(
        @Field("shop_id") shopId: Long
    ): Observable<List<InteriorImageEntity>>

    @FormUrlEncoded
    @POST("/shop/reviews")
    fun reviews(
        @Field("shop_id") shopId: Long,
        @Field("page") page: Int
    ): Observable<List<ShopReviewsEntity>>

    /**
     * Searches shops within an area, given by area_id together with its tier; the coordinate
     * overload below posts to the same path.
     */
    @FormUrlEncoded
    @POST("/shop/select")
    fun select(
        @Field("page") page: Int,
        @Field("area_id") areaId: Long,
        @Field("area_tier") areaTier: Int,
        @Field("keyword") keyword: String
    ): Observable<List<ShopSelectEntity>>

    /**
     * Kotlin picks this overload from the Double arguments. It sends lat and lng where the area
     * overload sends area_id and area_tier, so the two /shop/select requests differ only in which
     * keys are present.
     */
    @FormUrlEncoded
    @POST("/shop/select")
    fun select(
        @Field("page") page: Int,
        @Field("lat") lat: Double,
        @Field("lng") lng: Double,
        @Field("keyword") keyword: String
    ): Observable<List<ShopSelectEntity>>

    @FormUrlEncoded
    @POST("/shop")
    fun shop(
        @Field("shop_id") shopId: Long
    ): Observable<ShopEntity>

    @FormUrlEncoded
    @POST("/shop/want")
    fun want(
        @Field("shop_id") shopId: Long
    ): Observable<StatusEntity>
}
