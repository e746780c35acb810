package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.walletconnect.ApiClient2
import com.walletconnect.DiffItem
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.ArrayList

/**
 * Retrofit service for the signed-in user's wallet items; the base class builds the client from
 * the interface returned by retrofitApiClass.
 */
class WalletUserApi : ApiClient2<WalletUserApi.UserApiService>(){
    override fun retrofitApiClass(): Class<UserApiService> {
        return UserApiService::class.java
    }

    interface UserApiService {
        @POST("user/items/all")
        fun getMyItems(@Body param: MyItemsRequest): Call<MyItemsResponse>

        /**
         * The ids are sent in a request header rather than a body, and item_type fills the path
         * segment, so it must be a path-safe string.
         */
        @POST("use/{item_type}")
        fun useTicket(@Header("listOfIds") listOfIds: String, @Path("item_type") item_type:String): Call<ArrayList<UseTicketResponse>>

        @POST("user/items/count")
        fun getItemsCount(): Call<ItemCountResponse>

        @POST("wants")
        fun getWants(@Body param: WantsRequest): Call<WantsResponse>

        @POST("user/vip_offers/item/detail")
        fun getMyVipOffersItemDetail(@Body param: MyVipOffersItemDetailRequest): Call<WalletGiftApi.VipOffersItemDetailResponse>

        @POST("items/recommend/{campaign_id}")
        fun loadRecommendItems(@Path("campaign_id") campaignId: String, @Body param: RecommendItemsRequest): Call<RecommendItemsResponse>

        @POST("mobile_order_all_campaigns")
        fun loadAllCampaigns(@Header("listOfIds") listOfIds: String): Call<MobileOrdersCampaignResponse>

        @POST("mobile_order_all_items")
        fun loadAllItems(@Header("listOfIds") listOfIds: String): Call<MobileOrdersItemResponse>
    }

    @Keep
    data class MyVipOffersItemDetailRequest(
        val id: Int
    )

    /**
     * next_page keeps the snake_case JSON key, while MyItemsResponse uses nextPage; the two
     * responses map keys differently.
     */
    @Keep
    data class WantsResponse(
        val next_page: Int,
        val items: ArrayList<WalletGiftApi.Item>
    )

    @Keep
    data class WantsRequest(
        val page: Int
    )

    @Keep
    data class ItemCountResponse(
        val count: Int
    )

    @Keep
    data class UseTicketRequest(
        val id:Int
    )

    @Keep
    data class UseTicketResponse(
        val id: Int,
        val used: Boolean
    )
    @Keep
    data class MyItem(
        val id: Int,
        val itemId: Int,
        val itemName: String,
        val itemImage: String,
        val shopId: String,
        val shopName: String,
        val brandId: Int,
        val brandName: String,
        val orderId: String,
        val limitDate: String,
        val url: String,
        val itemType: ItemType,
        val used: Boolean
    ): DiffItem {
        enum class ItemType(val type: String) {
            @SerializedName("gift_purchase")
            GIFT_PURCHASE("gift_purchase"),
            @SerializedName("gift_unable_purchase")
            GIFT_UNABLE_PURCHASE("gift_unable_purchase"),
            @SerializedName("gift_campaign")
            GIFT_CAMPAIGN("gift_campaign"),
            @SerializedName("vip_offers_purchase")
            VIP_OFFERS_PURCHASE("vip_offers_purchase"),
            @SerializedName("vellera_gift_purchase")
            VELLERA_GIFT_PURCHASE("vellera_gift_purchase"),
            @SerializedName("vellera_gift_unable_purchase")
            VELLERA_GIFT_UNABLE_PURCHASE("vellera_gift_unable_purchase"),
            @SerializedName("mobile_order_purchase")
            MOBILE_ORDER_PURCHASE("mobile_order_purchase")
        }

        /**
         * Data-class equality compares every constructor property, so any changed field (for
         * example used flipping to true) makes the row count as changed content.
         */
        override fun isContentTheSame(otherItem: DiffItem): Boolean {
            return this == otherItem
        }

        // Same entry when both the id and the item type match
        override fun isItemTheSame(otherItem: DiffItem): Boolean {
            return otherItem is MyItem && id == otherItem.id && itemType == otherItem.itemType
        }
    }

    @Keep
    data class MyItemsResponse(
        val nextPage: Int,
        val items: ArrayList<MyItem>
    )

    /**
     * page selects the result page; expired is sent as an Int flag rather than a Boolean.
     */
    @Keep
    data class MyItemsRequest(
        val page: Int,
        val expired: Int
    )
}
