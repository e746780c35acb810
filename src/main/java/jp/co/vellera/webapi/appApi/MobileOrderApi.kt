/*
 * Declares the JSON shapes for a mobile order item list call and an item detail call, plus a
 * Retrofit interface whose two POST methods send those requests and return RxJava Observables of
 * the parsed replies. The interface's class is handed to AppApiManager, which is generic over it.
 * Every model is marked Keep so that shrinking does not strip the classes that reflective JSON
 * parsing relies on. The detail and reward rate models are also Serializable, so they can be
 * passed through Java serialization.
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
 * The base class is parameterised by MobileOrderApiService and also receives its Class object, so
 * both refer to the same interface.
 */
class MobileOrderApi(application: SLApplication) : AppApiManager<MobileOrderApi.MobileOrderApiService>(application, MobileOrderApiService::class.java) {

    /**
     * Sent as the JSON body of the list call, carrying only the page number.
     */
    @Keep
    data class MobileOrderItemsRequest(
        val page: Int
    )

    @Keep
    data class MobileOrderItemsResponse(
        val total: Int,
        val nextPage: Int,
        val items: List<MobileOrderItem>
    )

    /**
     * Gson fills these fields reflectively rather than through this constructor, so a JSON field
     * that is missing can still leave a non-null property null. Only bookmarkStatus and
     * isMobileOrder are var, so only they can be changed on a parsed item.
     */
    @Keep
    data class MobileOrderItem constructor(
        val id: Int,
        val name: String,
        val image: String,
        val stock: Long,
        val isUnlimitedStock: Boolean,
        val validShopsCount: Int,
        var bookmarkStatus: Boolean,
        var isMobileOrder: Boolean,
        val shop: VipOffersApi.VipOffersItemsListShop,
        val rewardRate: MobileOrderItemRewardRate?,
        val isEndOfSale: Boolean?,
        // 新着商品 ステッカー
        val isNewItem: Boolean,
        // 売れ筋商品 ステッカー
        val isSellingWellItem: Boolean,
        val sellingWellItemCount: Int,
        // 残時間ステッカー
        val isDisplayRemainingTime: Boolean,
        // 残個数ステッカー
        val isDisplayRemainingQuantity: Boolean,
        val isDisplayLimitedIcon: Boolean,
        val limitedQuantity: Int,
        // ステッカー用 期間
        val startAt: String,
        val endAt: String,
    )

    /**
     * Java serialization of an instance whose campaign is non-null also requires the campaign's
     * type to be serializable.
     */
    @Keep
    data class MobileOrderItemRewardRate(
        val sumRate: Float,
        val standardRate: Float,
        val campaign: VipOffersApi.VipOffersItemRewardCampaignRate?
    ): Serializable

    /**
     * Under Gson's default naming, the JSON key is the property name, so the body carries id and
     * shop_id exactly as spelled.
     */
    @Keep
    data class MobileOrderItemDetailRequest(
        val id: Int,
        val shop_id: Int
    )

    @Keep
    data class MobileOrderItemDetail(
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
        // 予約注文商品
        val exchangeDateText: String?,
        var bookmarkStatus: Boolean,
        val isMobileOrder: Boolean,
        val shop: VipOffersApi.VipOffersItemDetailShop,
        val rewardRate: MobileOrderItemRewardRate?,
        val isPurchasable: Boolean,
        val purchasableAt: String?,
        // 予約注文商品
        val reservationType: ReservationType,
        // 予約注文商品
        val reservationText: String?,
        // 新着商品 ステッカー
        val isNewItem: Boolean,
        // 売れ筋商品 ステッカー
        val isSellingWellItem: Boolean,
        val sellingWellItemCount: Int,
        // 残時間ステッカー
        val isDisplayRemainingTime: Boolean,
        // 残個数ステッカー
        val isDisplayRemainingQuantity: Boolean,
        val isDisplayLimitedIcon: Boolean,
        val limitedQuantity: Int,
        // ステッカー用 期間
        val startAt: String,
        val endAt: String,
    ): Serializable {
        /**
         * The SerializedName values map lowercase JSON strings to these constants. Gson reads any
         * other string as null, even though reservationType is declared non-null.
         */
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

    /**
     * Each call takes a single request object, marked with Body, rather than separate parameters.
     */
    interface MobileOrderApiService {

        @POST("/mobile_order_items")
        fun getMobileOrderItems(@Body parameter: MobileOrderItemsRequest): Observable<MobileOrderItemsResponse>

        /**
         * A detail is looked up by both the item id and the shop id, not by the item id alone.
         */
        @POST("/mobile_order_items/detail")
        fun getMobileOrderItemDetail(@Body parameter: MobileOrderItemDetailRequest): Observable<MobileOrderItemDetail>
    }
}
