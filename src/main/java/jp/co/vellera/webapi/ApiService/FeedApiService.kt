/*
 * Declares Retrofit endpoints for the feed: an initial feed with no parameters, a feed for a
 * chosen area, paged content of one feed, and paged lists of shop members near given coordinates.
 * The feed and content calls share the area_id and area_tier fields. The two shop-member calls
 * take identical arguments and differ only in path and response type.
 */
package jp.co.vellera.webapi.ApiService

import io.reactivex.Observable
import jp.co.vellera.entity.feed.FeedContentEntity
import jp.co.vellera.entity.feed.FeedEntity
import jp.co.vellera.entity.feed.FeedShopMemberEntity
import jp.co.vellera.entity.feed.FeedShopMemberWithHeaderEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FeedApiService {

    @POST("/feed/initial")
    fun initial(): Observable<FeedEntity>

    @FormUrlEncoded
    @POST("/feed")
    fun feed(@Field("area_id") areaId: Long,
             @Field("area_tier") areaTier: Int
             ): Observable<FeedEntity>

    @FormUrlEncoded
    @POST("/feed/content")
    fun content(@Field("feed_id") feedId: Int,
                @Field("page") page: Int,
                @Field("area_id") areaId: Long?,
                @Field("area_tier")areaTier: Int?
                ): Observable<FeedContentEntity>

    @FormUrlEncoded
    @POST("/feed/shop_members")
    fun shopMembers(@Field("page") page: Int,
                    @Field("lat") lat: Double,
                    @Field("lng") lng: Double
                    ): Observable<List<FeedShopMemberEntity>>

    /**
     * Takes the same page and coordinates as shopMembers but returns one
     * FeedShopMemberWithHeaderEntity instead of a list.
     */
    @FormUrlEncoded
    @POST("/feed/shop_members_with_header")
    fun shopMembersWithHeader(@Field("page") page: Int,
                              @Field("lat") lat: Double,
                              @Field("lng") lng: Double
                              ): Observable<FeedShopMemberWithHeaderEntity>

}
