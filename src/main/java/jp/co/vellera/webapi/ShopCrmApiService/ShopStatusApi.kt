package jp.co.vellera.webapi.ShopCrmApiService

import androidx.annotation.Keep
import com.walletconnect.CognitoAuthInterceptor as db0
import com.google.gson.annotations.SerializedName as dd5
import com.walletconnect.TokenAuthenticator as eb0
import io.reactivex.Observable
import retrofit2.http.Query
import retrofit2.http.GET
import com.walletconnect.ApiClient2 as u22
import java.io.Serializable
import jp.co.vellera.R
import jp.co.vellera.entity.shop_crm.coupon.ShopCouponEntity
import jp.co.vellera.utils.SLApplication

/**
 * Both wrapper methods and the endpoint interface belong to this one class. Adding a call means
 * declaring it in ShopStatusEndpoints and also adding a wrapper below.
 */
class ShopStatusApi(application: SLApplication) :
    u22<ShopStatusApi.ShopStatusEndpoints>(
        application,
        R.string.card_api_url,
        ShopStatusEndpoints::class.java,
        db0(application, true),
        eb0(application, true)
    ) {

    /**
     * The string on each endpoint annotation is a path relative to the card_api_url resource
     * passed above. Changing that resource moves every call here.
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
     * Every call goes through init(null, null) before the endpoint method. Nothing is cached in
     * this class.
     */
    fun fetchCards(page: Int) = init(null, null).fetchCards(page)

    fun fetchStatus(shopStatusCardId: Int) = init(null, null).fetchStatus(shopStatusCardId)

    fun fetchInformation(shopStatusCardId: Int, page: Int) = init(null, null).fetchInformation(shopStatusCardId, page)

    fun fetchRanks(shopStatusCardId: Int) = init(null, null).fetchRanks(shopStatusCardId)

    @Keep
    data class ShopStatusCardsResponse(
        @dd5("nextPage")
        val nextPage: Int,
        @dd5("cards")
        val cards: List<ShopStatusCard>
    )

    /**
     * Serializable, so a card can be passed whole between components.
     */
    @Keep
    data class ShopStatusCard(
        @dd5("shopStatusCardId")
        val shopStatusCardId: Int,
        @dd5("logoUrl")
        val logoUrl: String,
        @dd5("tier")
        val tier: Int,
        @dd5("rankName")
        val rankName: String,
        @dd5("rankNameEnglish")
        val rankNameEnglish: String
    ): Serializable

    @Keep
    data class ShopStatusDetailResponse(
        @dd5("brandName")
        val brandName: String,
        @dd5("logoUrl")
        val logoUrl: String,
        @dd5("shopLpUrl")
        val shopLpUrl: String?,
        @dd5("tier")
        val tier: Int,
        @dd5("rankName")
        val rankName: String,
        @dd5("rankNameEnglish")
        val rankNameEnglish: String,
        @dd5("currentStampCount")
        val currentStampCount: Int,
        @dd5("currentStampCountInRank")
        val currentStampCountInRank: Int,
        @dd5("velleraShops")
        val velleraShops: List<AreaShopList>,
        @dd5("givenCoupons")
        val givenCoupons: List<ShopCouponEntity>,
        @dd5("existsMoreCountCoupon")
        val existsMoreCountCoupon: Boolean,
        @dd5("moreCount")
        val moreCount: Int,
        @dd5("moreCountCoupon")
        val moreCountCoupon: CouponDef?,
        @dd5("stamps")
        val stamps: List<Stamp>,
    )

    /**
     * Java serialization walks nested objects, so Shop must stay Serializable for AreaShopList to
     * serialize.
     */
    @Keep
    data class AreaShopList(
        @dd5("area")
        val area: String,
        @dd5("shops")
        val shops: List<Shop>
    ): Serializable

    /**
     * The property is named id but maps to the velleraShopId key. Renaming the property leaves
     * the mapping unchanged.
     */
    @Keep
    data class Shop(
        @dd5("velleraShopId")
        val id: Int,
        @dd5("name")
        val name: String
    ): Serializable

    @Keep
    data class CouponDef(
        @dd5("couponId")
        val couponId: String,
        @dd5("detail")
        val detail: CouponDefDetail
    )

    @Keep
    data class CouponDefDetail(
        @dd5("nameTitle")
        val nameTitle: String,
        @dd5("title")
        val title: String,
        @dd5("subTitle")
        val subTitle: String,
        @dd5("overview")
        val overview: String,
        @dd5("useTerms")
        val useTerms: String,
        @dd5("imageUrl")
        val imageUrl: String,
        @dd5("targetShopsText")
        val targetShopsText: String,
        @dd5("targetShopsUrl")
        val targetShopsUrl: String
    )

    /**
     * coupon is typed nullable independently of existsCoupon, so callers must still handle null
     * when the flag is true.
     */
    @Keep
    data class Stamp(
        @dd5("stampCountInRank")
        val stampCountInRank: Int,
        @dd5("existsCoupon")
        val existsCoupon: Boolean,
        @dd5("coupon")
        val coupon: CouponDef?
    )

    @Keep
    data class InformationResponse(
        @dd5("nextPage")
        val nextPage: Int,
        @dd5("information")
        val information: List<Information>,
    )

    /**
     * messageData and imageData are both nullable. A caller must handle either, both or neither
     * being present, whatever type says.
     */
    @Keep
    data class Information(
        @dd5("id")
        val id: Int,
        @dd5("type")
        val type: String,
        @dd5("startAt")
        val startAt: String,
        @dd5("messageData")
        val messageData: MessageData?,
        @dd5("imageData")
        val imageData: ImageData?
    )

    @Keep
    data class ImageData(
        @dd5("image")
        val image: String,
        @dd5("linkUrl")
        val linkUrl: String?
    )

    @Keep
    data class MessageData(
        @dd5("message")
        val message: String,
        @dd5("metaData")
        val metaData: List<Metadata>?
    )

    @Keep
    data class Metadata(
        @dd5("siteName")
        val siteName: String,
        @dd5("title")
        val title: String,
        @dd5("description")
        val description: String,
        @dd5("image")
        val image: String,
        @dd5("url")
        val url: String
    )

    @Keep
    data class ShopStatusRanksResponse(
        @dd5("brandName")
        val brandName: String,
        @dd5("highestRankName")
        val highestRankName: String,
        @dd5("ranks")
        val ranks: List<Rank>
    )

    @Keep
    data class Rank(
        @dd5("tier")
        val tier: Int,
        @dd5("rankName")
        val rankName: String,
        @dd5("rankNameEnglish")
        val rankNameEnglish: String,
        @dd5("descriptionBenefits")
        val descriptionBenefits: String,
        @dd5("descriptionRequirements")
        val descriptionRequirements: String
    )
}
