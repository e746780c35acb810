/*
 * Wraps four authenticated GET endpoints for shop status cards and maps their JSON onto Gson data
 * classes. Each public wrapper gets a ShopStatusEndpoints implementation from
 * ApiClient2.init(null, null) and calls the matching interface method, which returns an RxJava
 * Observable. The card list and the information feed take a page number and return a nextPage
 * value. The other responses, status, ranks and information, are each keyed by a shopStatusCardId.
 */
package jp.co.vellera.webapi.ShopCrmApiService

import androidx.annotation.Keep
import com.walletconnect.CognitoAuthInterceptor
import com.google.gson.annotations.SerializedName
import com.walletconnect.TokenAuthenticator
import io.reactivex.Observable
import retrofit2.http.Query
import retrofit2.http.GET
import com.walletconnect.ApiClient2
import java.io.Serializable
import jp.co.vellera.R
import jp.co.vellera.entity.shop_crm.coupon.ShopCouponEntity
import jp.co.vellera.utils.SLApplication

/**
 * The base class receives the base URL as a string resource, the endpoint interface to implement,
 * a Cognito interceptor and a token authenticator, so every call below goes through that
 * configuration.
 */
class ShopStatusApi(application: SLApplication) :
    ApiClient2<ShopStatusApi.ShopStatusEndpoints>(
        application,
        R.string.card_api_url,
        ShopStatusEndpoints::class.java,
        CognitoAuthInterceptor(application, true),
        TokenAuthenticator(application, true)
    ) {

    /**
     * Every path starts with "/", so Retrofit resolves it against the host root and drops any path
     * segment in card_api_url.
     */
    interface ShopStatusEndpoints {
        @GET("/api/shop_status_cards")
        fun fetchCards(@Query("page") page: Int): Observable<ShopStatusCardsResponse>

        @GET("/api/shop_status_card/status")
        fun fetchStatus(@Query("shopStatusCardId") shopStatusCardId: Int): Observable<ShopStatusDetailResponse>

        @GET("/api/shop_status_card/information")
        fun fetchInformation(@Query("shopStatusCardId") shopStatusCardId: Int, @Query("page") page: Int): Observable<InformationResponse>

        @GET("/api/shop_status_card/detail")
        fun fetchRanks(@Query("shopStatusCardId") shopStatusCardId: Int): Observable<ShopStatusRanksResponse>
    }

    /**
     * Retrofit's RxJava adapter sends the request only when the returned Observable is subscribed,
     * and again on each new subscription.
     */
    fun fetchCards(page: Int) = init(null, null).fetchCards(page)

    fun fetchStatus(shopStatusCardId: Int) = init(null, null).fetchStatus(shopStatusCardId)

    fun fetchInformation(shopStatusCardId: Int, page: Int) = init(null, null).fetchInformation(shopStatusCardId, page)

    fun fetchRanks(shopStatusCardId: Int) = init(null, null).fetchRanks(shopStatusCardId)

    /**
     * Gson fills Kotlin data classes without running their constructors. A missing nextPage
     * therefore reads as 0, and a missing cards list reads as null even though the type is
     * non-null.
     */
    @Keep
    data class ShopStatusCardsResponse(
        @SerializedName("nextPage")
        val nextPage: Int,
        @SerializedName("cards")
        val cards: List<ShopStatusCard>
    )

    /**
     * Implements java.io.Serializable, and every field is an Int or a String, so an instance can
     * be written with Java serialization as a whole.
     */
    @Keep
    data class ShopStatusCard(
        @SerializedName("shopStatusCardId")
        val shopStatusCardId: Int,
        @SerializedName("logoUrl")
        val logoUrl: String,
        @SerializedName("tier")
        val tier: Int,
        @SerializedName("rankName")
        val rankName: String,
        @SerializedName("rankNameEnglish")
        val rankNameEnglish: String
    ): Serializable

    /**
     * Only shopLpUrl and moreCountCoupon are declared nullable. Unlike the other non-null fields,
     * these two are safe to read without a null check when the key is absent.
     */
    @Keep
    data class ShopStatusDetailResponse(
        @SerializedName("brandName")
        val brandName: String,
        @SerializedName("logoUrl")
        val logoUrl: String,
        @SerializedName("shopLpUrl")
        val shopLpUrl: String?,
        @SerializedName("tier")
        val tier: Int,
        @SerializedName("rankName")
        val rankName: String,
        @SerializedName("rankNameEnglish")
        val rankNameEnglish: String,
        @SerializedName("currentStampCount")
        val currentStampCount: Int,
        @SerializedName("currentStampCountInRank")
        val currentStampCountInRank: Int,
        @SerializedName("velleraShops")
        val velleraShops: List<AreaShopList>,
        @SerializedName("givenCoupons")
        val givenCoupons: List<ShopCouponEntity>,
        @SerializedName("existsMoreCountCoupon")
        val existsMoreCountCoupon: Boolean,
        @SerializedName("moreCount")
        val moreCount: Int,
        @SerializedName("moreCountCoupon")
        val moreCountCoupon: CouponDef?,
        @SerializedName("stamps")
        val stamps: List<Stamp>,
    )

    /**
     * Serializable works for this class only because Shop is Serializable too. A non-serializable
     * element type in shops would make serialization fail at runtime.
     */
    @Keep
    data class AreaShopList(
        @SerializedName("area")
        val area: String,
        @SerializedName("shops")
        val shops: List<Shop>
    ): Serializable

    /**
     * The property is named id but maps to the velleraShopId key. Renaming the property leaves
     * the mapping unchanged.
     */
    @Keep
    data class Shop(
        @SerializedName("velleraShopId")
        val id: Int,
        @SerializedName("name")
        val name: String
    ): Serializable

    /**
     * Used both as ShopStatusDetailResponse.moreCountCoupon and as Stamp.coupon, so a change here
     * affects both places.
     */
    @Keep
    data class CouponDef(
        @SerializedName("couponId")
        val couponId: String,
        @SerializedName("detail")
        val detail: CouponDefDetail
    )

    /**
     * All eight strings are non-null in Kotlin. Gson still leaves any missing key as null.
     */
    @Keep
    data class CouponDefDetail(
        @SerializedName("nameTitle")
        val nameTitle: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("subTitle")
        val subTitle: String,
        @SerializedName("overview")
        val overview: String,
        @SerializedName("useTerms")
        val useTerms: String,
        @SerializedName("imageUrl")
        val imageUrl: String,
        @SerializedName("targetShopsText")
        val targetShopsText: String,
        @SerializedName("targetShopsUrl")
        val targetShopsUrl: String
    )

    /**
     * existsCoupon and the nullable coupon are separate keys, and nothing here checks that they
     * agree. Callers reading coupon must handle null even when existsCoupon is true.
     */
    @Keep
    data class Stamp(
        @SerializedName("stampCountInRank")
        val stampCountInRank: Int,
        @SerializedName("existsCoupon")
        val existsCoupon: Boolean,
        @SerializedName("coupon")
        val coupon: CouponDef?
    )

    /**
     * Paged like ShopStatusCardsResponse, and its nextPage feeds the page parameter of
     * fetchInformation.
     */
    @Keep
    data class InformationResponse(
        @SerializedName("nextPage")
        val nextPage: Int,
        @SerializedName("information")
        val information: List<Information>,
    )

    /**
     * type is a free-form string, and both payloads are nullable. Nothing here decides which
     * payload is present for a given type.
     */
    @Keep
    data class Information(
        @SerializedName("id")
        val id: Int,
        @SerializedName("type")
        val type: String,
        @SerializedName("startAt")
        val startAt: String,
        @SerializedName("messageData")
        val messageData: MessageData?,
        @SerializedName("imageData")
        val imageData: ImageData?
    )

    @Keep
    data class ImageData(
        @SerializedName("image")
        val image: String,
        @SerializedName("linkUrl")
        val linkUrl: String?
    )

    /**
     * metaData may be null as well as empty, so both cases need handling.
     */
    @Keep
    data class MessageData(
        @SerializedName("message")
        val message: String,
        @SerializedName("metaData")
        val metaData: List<Metadata>?
    )

    @Keep
    data class Metadata(
        @SerializedName("siteName")
        val siteName: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("image")
        val image: String,
        @SerializedName("url")
        val url: String
    )

    /**
     * ranks holds one Rank per tier as the server sends them. No ordering is applied here.
     */
    @Keep
    data class ShopStatusRanksResponse(
        @SerializedName("brandName")
        val brandName: String,
        @SerializedName("highestRankName")
        val highestRankName: String,
        @SerializedName("ranks")
        val ranks: List<Rank>
    )

    /**
     * tier is the same kind of Int field as ShopStatusCard.tier and ShopStatusDetailResponse.tier.
     * This makes it the shared value for matching a card to its rank entry.
     */
    @Keep
    data class Rank(
        @SerializedName("tier")
        val tier: Int,
        @SerializedName("rankName")
        val rankName: String,
        @SerializedName("rankNameEnglish")
        val rankNameEnglish: String,
        @SerializedName("descriptionBenefits")
        val descriptionBenefits: String,
        @SerializedName("descriptionRequirements")
        val descriptionRequirements: String
    )
}
