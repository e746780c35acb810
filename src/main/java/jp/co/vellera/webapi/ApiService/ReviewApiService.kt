/*
 * Declares Retrofit endpoints for reviews. They cover checking whether check-in is allowed at a
 * shop from given coordinates, posting, editing and deleting a review, adding and removing photos,
 * want and like actions, comments, and paged lists of wants, likes and comments. Every method is a
 * form-encoded POST, and every method except canCheckin and post is keyed by a Long review id.
 */
package jp.co.vellera.webapi.ApiService

import io.reactivex.Observable
import jp.co.vellera.entity.CommentEntity
import jp.co.vellera.entity.FollowEntity
import jp.co.vellera.entity.ImageEntity
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.review.CheckinEntity
import jp.co.vellera.entity.review.ReviewDeleteEntity
import jp.co.vellera.entity.review.ReviewPhotoEntity
import jp.co.vellera.entity.review.ReviewPostEntity
import jp.co.vellera.entity.review.ReviewWantEntity
import jp.co.vellera.entity.shop.ShopReviewsEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ReviewApiService {

    @FormUrlEncoded
    @POST("/review/can_checkin")
    fun canCheckin(@Field("shop_id") shopId: Long,
                   @Field("lat") lat: Double,
                   @Field("lng") lng: Double
                   ): Observable<CheckinEntity>

    @FormUrlEncoded
    @POST("/review")
    fun reviewDetail(@Field("review_id") reviewId: Long): Observable<ShopReviewsEntity>

    /**
     * The Booleans checkin, share_tw and share_fb are sent as true or false, and the Float rating
     * as its decimal string. genreIds is sent as one genre_ids field per element, so an empty list
     * sends no genre_ids field at all.
     */
    @FormUrlEncoded
    @POST("/review/post")
    fun post(@Field("shop_id") shopId: Long,
             @Field("review") review: String,
             @Field("rating") rating: Float,
             @Field("checkin") checkin: Boolean,
             @Field("lat") lat: Double,
             @Field("lng") lng: Double,
             @Field("share_tw") shareTw: Boolean,
             @Field("share_fb") shareFb: Boolean,
             @Field("third_party_type") thirdPartyType: String,
             @Field("third_party_id") thirdPartyId: String,
             @Field("genre_ids") genreIds: List<Int>,
             @Field("eating_style") eatingStyle: String
             ): Observable<ReviewPostEntity>

    /**
     * The image travels as a String file field inside a form-encoded body, not as a multipart
     * part, together with its order number and the review id.
     */
    @FormUrlEncoded
    @POST("/review/photo")
    fun photo(@Field("order") order: Int,
              @Field("file") file: String,
              @Field("review_id") reviewId: Long
              ): Observable<ReviewPhotoEntity>

    /**
     * Encodes rating and genreIds the same way as post, but sends no check-in, coordinate or
     * sharing fields, and needs both the shop id and the review id.
     */
    @FormUrlEncoded
    @POST("/review/edit")
    fun edit(@Field("shop_id") shopId: Long,
             @Field("review_id") reviewId: Long,
             @Field("review") review: String,
             @Field("rating") rating: Float,
             @Field("genre_ids") genreIds: List<Int>,
             @Field("eating_style") eatingStyle: String
             ): Observable<StatusEntity>

    @FormUrlEncoded
    @POST("/review/delete")
    fun delete(@Field("review_id") reviewId: Long): Observable<ReviewDeleteEntity>

    @FormUrlEncoded
    @POST("/review/delete_photo")
    fun deletePhoto(@Field("review_id") reviewId: Long,
                    @Field("photo_id") photoId: Long
                    ): Observable<List<ImageEntity>>

    @FormUrlEncoded
    @POST("/review/want")
    fun want(@Field("review_id") reviewId: Long,
             @Field("shop_id") shopId: Long
             ): Observable<ReviewWantEntity>

    @FormUrlEncoded
    @POST("/review/like")
    fun like(@Field("review_id") reviewId: Long): Observable<StatusEntity>

    /**
     * commentId is nullable. When it is null, Retrofit drops comment_id, so the request carries
     * only review_id and comment.
     */
    @FormUrlEncoded
    @POST("/review/comment")
    fun comment(@Field("review_id") reviewId: Long,
                @Field("comment_id") commentId: Long?,
                @Field("comment") comment: String
                ): Observable<CommentEntity>

    @FormUrlEncoded
    @POST("/review/delete_comment")
    fun deleteComment(@Field("review_id") reviewId: Long,
                      @Field("comment_id") commentId: Long
                      ): Observable<StatusEntity>

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the slash-prefixed paths resolve from the host root. The two kinds reach the same place only
     * when the base URL has no path segment.
     */
    @FormUrlEncoded
    @POST("review/get_want")
    fun getWant(@Field("review_id") reviewId: Long,
                @Field("page") page: Int
                ): Observable<List<FollowEntity>>

    /**
     * Its path also has no leading slash, so it resolves the same way as getWant.
     */
    @FormUrlEncoded
    @POST("review/get_like")
    fun getLike(@Field("review_id") reviewId: Long,
                @Field("page") page: Int
                ): Observable<List<FollowEntity>>

    @FormUrlEncoded
    @POST("/review/get_comment")
    fun getComment(@Field("review_id") reviewId: Long,
                   @Field("page") page: Int
                   ): Observable<List<CommentEntity>>

}
