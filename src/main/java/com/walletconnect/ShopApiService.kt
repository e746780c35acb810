/*
 * Declares the shop calls as form-encoded POST requests: adding a shop, searching shops by area or
 * by position with a keyword and page, and loading a shop, its images, its interior images and its
 * reviews. Three methods post to the same /shop/want path and differ only in return type: an
 * RxJava 3 Single, an RxJava 3 Observable and an RxJava 2 Observable, so callers of either library
 * can reach it.
 */
package com.walletconnect

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import jp.co.vellera.entity.ImageEntity
import jp.co.vellera.entity.InteriorImageEntity
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.shop.ShopDigestEntity
import jp.co.vellera.entity.shop.ShopEntity
import jp.co.vellera.entity.shop.ShopReviewsEntity
import jp.co.vellera.entity.shop.ShopSelectEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The shop endpoints as ApiClient's screens call them (the same paths as
 * jp.co.vellera.webapi.ApiService.ShopApiService).
 */
interface ShopApiService {

    /**
     * genre_id may be null, and Retrofit then leaves it out of the form.
     */
    @FormUrlEncoded
    @POST("/shop/add")
    fun addShop(
        @Field("name") name: String,
        @Field("area_id") areaId: Long,
        @Field("area_tier") areaTier: Int,
        @Field("genre_id") genreId: Int?,
        @Field("url") url: String
    ): Observable<ShopDigestEntity>

    /**
     * Shares /shop/select with searchShopsByLocation; this one sends area_id and area_tier where
     * the other sends lat and lng.
     */
    @FormUrlEncoded
    @POST("/shop/select")
    fun searchShopsByArea(
        @Field("page") pageIndex: Int,
        @Field("area_id") area_id: Long,
        @Field("area_tier") tier_id: Int,
        @Field("keyword") keyword: String
    ): Observable<List<ShopSelectEntity>>

    @FormUrlEncoded
    @POST("/shop/select")
    fun searchShopsByLocation(
        @Field("page") pageIndex: Int,
        @Field("lat") latitude: Double,
        @Field("lng") longitude: Double,
        @Field("keyword") keyword: String
    ): Observable<List<ShopSelectEntity>>

    @FormUrlEncoded
    @POST("/shop")
    fun getShop(@Field("shop_id") shopId: Long): Observable<ShopEntity>

    @FormUrlEncoded
    @POST("/shop/images")
    fun getShopImages(@Field("shop_id") shopId: Long, @Field("page") page: Int): Observable<List<ImageEntity>>

    @FormUrlEncoded
    @POST("/shop/interior/images")
    fun getInteriorImages(@Field("shop_id") shopId: Long): Observable<List<InteriorImageEntity>>

    @FormUrlEncoded
    @POST("/shop/reviews")
    fun getShopReviews(@Field("shop_id") shopId: Long, @Field("page") page: Int): Observable<jp.co.vellera.entity.shop.ShopReviewListResponse>

    /**
     * Toggles the signed-in user's want on the shop and answers its new state.
     */
    @FormUrlEncoded
    @POST("/shop/want")
    fun getStatus(@Field("shop_id") shopId: Long): Single<StatusEntity>

    @FormUrlEncoded
    @POST("/shop/want")
    fun want(@Field("shop_id") shopId: Long): Observable<StatusEntity>

    /**
     * Returns the RxJava 2 Observable type, unlike the other methods of this interface, which use
     * RxJava 3 types.
     */
    @FormUrlEncoded
    @POST("/shop/want")
    fun wantShop(@Field("shop_id") shopId: Long): io.reactivex.Observable<StatusEntity>
}
