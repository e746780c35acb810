/*
 * Defines the Retrofit service for the VIP offer and mobile order endpoints, and the Gson models
 * it sends and receives. The service interface class and the application are passed to the
 * AppApiManager superclass. Every call is a POST that returns an RxJava Observable of a response
 * model, and all calls except the campaigns call send a request model as the JSON body. The four
 * offer list endpoints and the mobile order list share one request type and one paged response
 * type. The mobile order detail call reuses the offer detail types.
 */
package jp.co.vellera.webapi.appApi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import jp.co.vellera.utils.SLApplication
import java.io.Serializable

/**
 * Apis for VIP特典.
 */
class VipOffersApi(application: SLApplication) :
    AppApiManager<VipOffersApi.VipOffersApiService>(
        application,
        VipOffersApiService::class.java
    ) {

    /**
     * Retrofit builds the implementation from these annotations. Each path starts with a slash, so
     * it resolves against the host root of the base URL and drops any path segment the base URL
     * carries.
     */
    interface VipOffersApiService {

        /**
         * Returns one page of offers, chosen by the request's page field. The response carries
         * total and nextPage for paging.
         */
        @POST("/vip_offers_items")
        fun getVipOffersItems(
            @Body request: GetVipOffersItemsRequest
        ): Observable<VipOffersItemsList>

        /**
         * The recommended, others and bookmark list calls take the same filter-and-page request
         * and return the same list shape as the main list call.
         */
        @POST("/vip_offers_items/recommended")
        fun getVipOffersRecommendedItems(
            @Body request: GetVipOffersItemsRequest
        ): Observable<VipOffersItemsList>

        @POST("/vip_offers_items/others")
        fun getVipOffersOtherItems(
            @Body request: GetVipOffersItemsRequest
        ): Observable<VipOffersItemsList>

        @POST("/vip_offers_items/bookmark_list")
        fun getVipOffersBookmarkList(
            @Body request: GetVipOffersItemsRequest
        ): Observable<VipOffersItemsList>

        /**
         * A detail lookup needs both the item id and the shop id.
         */
        @POST("/vip_offers_items/detail")
        fun getVipOffersItemDetail(
            @Body request: GetVipOffersItemDetailRequest
        ): Observable<VipOffersItemDetail>

        /**
         * The result holds only a status flag and a message, not an updated item, so any shown
         * bookmarkStatus has to be changed separately.
         */
        @POST("/vip_offers_items/bookmark")
        fun bookmarkVipOffersItem(
            @Body request: BookmarkVipOffersItemRequest
        ): Observable<VipOffersItemBookmarkResult>

        /**
         * Sends no request model, so this is the only call here without a body parameter.
         */
        @POST("/vip_offers_items/campaigns")
        fun getVipOffersCampaigns(): Observable<VipOffersCampaignsResponse>

        /**
         * MO商品リストを取得する
         *
         * @param request [GetVipOffersItemsRequest]
         * @return itemsList
         */
        @POST("/mobile_order_items")
        fun getMobileOrderItems(@Body request: GetVipOffersItemsRequest): Observable<VipOffersItemsList>

        /**
         * MO商品詳細を取得する
         *
         * @param request [GetVipOffersItemDetailRequest]
         * @return mobileOrderItemDetail
         */
        @POST("/mobile_order_items/detail")
        fun getMobileOrderItemDetail(@Body request: GetVipOffersItemDetailRequest): Observable<VipOffersItemDetail>
    }

    // region リクエスト

    @Keep
    data class GetVipOffersItemsRequest(
        val lat: Double? = null,
        val lng: Double? = null,
        val areaTier: Int? = null,
        val areaId: Long? = null,
        val allianceIdentifier: String? = null,
        val isMobileOrder: Boolean? = null,
        val page: Int
    )

    /**
     * Shared by the offer detail and mobile order detail calls.
     */
    @Keep
    data class GetVipOffersItemDetailRequest(
        val id: Int,
        val shop_id: Int
    )

    @Keep
    data class BookmarkVipOffersItemRequest(
        val id: Int,
        val shopId: Int
    )

    // endregion

    // region レスポンス

    @Keep
    data class VipOffersItemsList(
        val total: Int,
        val nextPage: Int,
        val isRecommend: Boolean,
        val items: List<VipOffersItemsListItem>,
        val headerText: String?
    )

    /**
     * bookmarkStatus and isMobileOrder are var, so holders of an item can change them in place
     * without copying. Because they are constructor properties, equals and hashCode also change
     * when they do.
     */
    @Keep
    data class VipOffersItemsListItem(
        val id: Int,
        val name: String,
        val image: String,
        val stock: Long,
        val isUnlimitedStock: Boolean,
        val validShopsCount: Int,
        var bookmarkStatus: Boolean,
        var isMobileOrder: Boolean,
        val shop: VipOffersItemsListShop,
        val rewardRates: List<VipOffersItemRewardRate>?,
        val isEndOfSale: Boolean?
    )

    @Keep
    data class VipOffersItemsListShop(
        val id: Int,
        val name: String,
        val lat: Double,
        val lng: Double,
        val distance: Double,
        val genre: String,
        val displayArea: String,
        val reviewCount: Int,
        val goodReviewCount: Int,
        val goodReviewUsers: List<VipOffersItemsListUser>,
        val alliances: List<String>
    )

    @Keep
    data class VipOffersItemsListUser(
        val userId: Int,
        val name: String,
        val image: String
    )

    /**
     * Serializable applies to the whole object graph, so every nested field type must be
     * serializable too. That is why the shop, reward rate and campaign rate types implement it,
     * while strings, numbers and the enum already are serializable.
     */
    @Keep
    data class VipOffersItemDetail(
        val id: Int,
        val name: String,
        val image: String,
        val originalPrice: Int,
        val price: Int,
        val stock: Long,
        val isUnlimitedStock: Boolean,
        val expirationDate: String,
        val description: String,
        val termOfUse: String,
        val validShops: String,
        val notes: String,
        var bookmarkStatus: Boolean,
        val isMobileOrder: Boolean,
        val shop: VipOffersItemDetailShop,
        val rewardRate: VipOffersItemDetailRewardRate?,
        val isPurchasable: Boolean,
        val purchasableAt: String?,
        val reservationType: ReservationType,
        val reservationText: String?,
    ): Serializable {

        // Each constant is read from and written as the lowercase string given in its
        // SerializedName, not as the constant's own name.
        @Keep
        enum class ReservationType {
            @SerializedName("the_day")
            THE_DAY,

            @SerializedName("the_day_before")
            THE_DAY_BEFORE,

            @SerializedName("none")
            NONE
        }
    }

    @Keep
    data class VipOffersItemBookmarkResult(
        val status: Boolean,
        val message: String
    )

    @Keep
    data class VipOffersItemDetailShop(
        val id: Int,
        val name: String,
        val lat: Double,
        val lng: Double,
        val address: String,
        val genre: String,
        val displayArea: String,
        val logoImage: String,
        val alliances: List<String>
    ): Serializable

    @Keep
    data class VipOffersItemDetailRewardRate(
        val sumRate: Float,
        val standardRate: Float,
        val conditionText: String?,
        val campaign: VipOffersItemRewardCampaignRate?
    ): Serializable

    /**
     * The list form holds one rate per alliance with an optional tag text. The detail form holds a
     * single rate with an optional condition text, and both share the campaign rate type.
     */
    @Keep
    data class VipOffersItemRewardRate(
        val alliance: String?,
        val tagText: String?,
        val sumRate: Float,
        val standardRate: Float,
        val campaign: VipOffersItemRewardCampaignRate?
    ): Serializable

    @Keep
    data class VipOffersItemRewardCampaignRate(
        val alliance: String,
        val rate: Float,
        val endTime: Long
    ): Serializable

    @Keep
    data class VipOffersCampaignsResponse(
        val campaigns: List<VipOffersCampaign>
    )

    /**
     * Each campaign is keyed by an alliance string, the same kind of value that appears in shop
     * alliance lists and reward campaign rates.
     */
    @Keep
    data class VipOffersCampaign(
        val alliance: String,
        val endTime: Long,
        val bannerImage: String,
        val showCountdown: Boolean
    )

    // endregion
}
