/*
 * Declares the Retrofit calls for user accounts: profile detail and edits, following, photos,
 * emblems, reviews, history and registration status. Paged lists take one page number per request,
 * and calls keyed by user_id fetch data for the given user. Each call returns an RxJava 2
 * Observable, and no state is held here.
 */
package jp.co.vellera.webapi.ApiService


import io.reactivex.Observable
import jp.co.vellera.entity.EmblemEntity
import jp.co.vellera.entity.FollowEntity
import jp.co.vellera.entity.ShopSingleImageEntity
import jp.co.vellera.entity.RegistrationStatusResponse
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.shop.ShopDigestEntity
import jp.co.vellera.entity.shop.ShopReviewsEntity
import jp.co.vellera.entity.user.UserDetailEntity
import jp.co.vellera.entity.user.UserEditEntity
import jp.co.vellera.entity.user.UserEntity
import jp.co.vellera.entity.user.UserImageEntity
import jp.co.vellera.entity.user.UserPhotoEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserApiService {

    @POST("/user/detail")
    fun detail(
    ): Observable<UserDetailEntity>

    /**
     * Each list element becomes its own favorite_genres[] or feed_countries[] field, so an empty
     * list sends no such key at all. Only one frequent area is sent, at index 0. When
     * promotionCode is left at its null default, Retrofit omits that field. For example, areaId =
     * 12 and areaTier = 2 post frequent_areas[0][area_id]=12 and frequent_areas[0][area_tier]=2
     * with no promotion_code.
     */
    @FormUrlEncoded
    @POST("/user/edit")
    fun edit(
        @Field("name") name: String,
        @Field("self_introduction") selfIntroduction: String,
        @Field("birthday") birthday: String,
        @Field("sex") sex: Int,
        @Field("favorite_genres[]") favoriteGenres: List<Int>,
        @Field("feed_countries[]") feedCountries: List<Int>,
        @Field("frequent_areas[0][area_id]") areaId: Long,
        @Field("frequent_areas[0][area_tier]") areaTier: Int,
        @Field("promotion_code") promotionCode: String? = null
    ): Observable<UserEditEntity>

    @FormUrlEncoded
    @POST("/user/emblem")
    fun emblem(
        @Field("user_id") userId: Long,
        @Field("page") page: Int
    ): Observable<List<EmblemEntity>>

    @FormUrlEncoded
    @POST("/user/follow")
    fun follow(
        @Field("user_id") userId: Long
    ): Observable<StatusEntity>

    @FormUrlEncoded
    @POST("/user/get_follow")
    fun getFollow(
        @Field("user_id") userId: Long,
        @Field("page") page: Int
    ): Observable<List<FollowEntity>>

    @FormUrlEncoded
    @POST("/user/get_follower")
    fun getFollower(
        @Field("user_id") userId: Long,
        @Field("page") page: Int
    ): Observable<List<FollowEntity>>

    @FormUrlEncoded
    @POST("/user/get_history")
    fun getHistory(
        @Field("page") page: Int
    ): Observable<List<ShopSingleImageEntity>>

    @FormUrlEncoded
    @POST("/user/get_want")
    fun getWant(
        @Field("page") page: Int
    ): Observable<List<ShopSingleImageEntity>>

    @FormUrlEncoded
    @POST("/user/images")
    fun images(
        @Field("user_id") userId: Long,
        @Field("page") page: Int
    ): Observable<List<UserImageEntity>>

    /**
     * The file goes out as a form string rather than a multipart upload, so the caller must
     * already hold it as text.
     */
    @FormUrlEncoded
    @POST("/user/photo")
    fun photo(
        @Field("file") file: String,
        @Field("type") type: Int
    ): Observable<UserPhotoEntity>

    /**
     * This method has no fields and posts an empty body.
     */
    @POST("/user/registration_check")
    fun registrationCheck(
    ): Observable<RegistrationStatusResponse>

    @FormUrlEncoded
    @POST("/user/repeater")
    fun repeater(
        @Field("user_id") userId: Long,
        @Field("page") page: Int
    ): Observable<List<ShopDigestEntity>>

    /**
     * rating is turned into text with the rest of the form, so a rating of 4.0f is sent as 4.0.
     */
    @FormUrlEncoded
    @POST("/user/reviews")
    fun reviews(
        @Field("user_id") userId: Long,
        @Field("rating") rating: Float,
        @Field("page") page: Int
    ): Observable<List<ShopReviewsEntity>>

    @FormUrlEncoded
    @POST("/user")
    fun user(
        @Field("user_id") userId: Long
    ): Observable<UserEntity>
}
