/*
 * Declares Retrofit endpoints for campaign data: fetching hashtags, and a roulette flow keyed by a
 * String user roulette id. rouletteInfo returns roulette data. rouletteResult and rouletteReview
 * both return a RouletteReview; the first is keyed by user roulette id and the second by a Long
 * review id, and each also sends a Long roulette id.
 */
package jp.co.vellera.webapi.ApiService

import io.reactivex.Observable
import jp.co.vellera.entity.campaign.HashTagsResponse
import jp.co.vellera.entity.campaign.RouletteReview
import jp.co.vellera.entity.review.ReviewPostEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CampaignApiService {

    @POST("/campaign/hashtags")
    fun hashTags(): Observable<HashTagsResponse>

    @FormUrlEncoded
    @POST("/campaign/roulette/info")
    fun rouletteInfo(@Field("user_roulette_id") userRouletteId: String): Observable<ReviewPostEntity.Roulette>

    @FormUrlEncoded
    @POST("/campaign/roulette/result")
    fun rouletteResult(@Field("user_roulette_id") userRouletteId: String,
                       @Field("roulette_id") rouletteId: Long
                       ): Observable<RouletteReview>

    @FormUrlEncoded
    @POST("/campaign/roulette/review")
    fun rouletteReview(@Field("review_id") reviewId: Long,
                       @Field("roulette_id") rouletteId: Long
                       ): Observable<RouletteReview>

}
