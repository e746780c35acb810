package com.walletconnect

import io.reactivex.Observable
import io.reactivex.rxjava3.core.Observable as Observable3
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.shop.ShopReviewListResponse
import jp.co.vellera.entity.user.UserImageEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * A user's photos and reviews, and the registration's frequent-area step.
 */
interface UserImageApi {

    @FormUrlEncoded
    @POST("/user/images")
    fun getUserImages(@Field("user_id") userId: Long, @Field("page") page: Int): Observable<List<UserImageEntity>>

    @FormUrlEncoded
    @POST("/user/reviews")
    fun getUserReviews(
        @Field("user_id") userId: Long,
        @Field("rating") rating: Float,
        @Field("page") page: Int
    ): Observable<ShopReviewListResponse>

    /**
     * Saves one frequent area, with the field names that the profile edit uses for it.
     */
    @FormUrlEncoded
    @POST("/user/frequent_area")
    fun registerArea(
        @Field("frequent_areas[0][area_id]") areaId: Long,
        @Field("frequent_areas[0][area_tier]") areaTier: Int
    ): Observable3<StatusEntity>
}
