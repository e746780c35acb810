/*
 * Sends purchase requests for VIP offer items and mobile order items, paid by credit card or by
 * points, to the wallet API as JSON POST requests. Each public method gets the Retrofit service
 * from init(null, null) and forwards the request to the matching endpoint, returning an RxJava
 * Observable of PurchaseResponse. Gson maps the request and response classes to and from JSON, and
 * @Keep marks them.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import com.walletconnect.CognitoAuthInterceptor
import com.google.gson.annotations.SerializedName
import com.walletconnect.TokenAuthenticator
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import com.walletconnect.ApiClient2
import java.io.Serializable
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication

/**
 * Hands ApiClient2 the base URL resource, the service interface and the Cognito interceptor and
 * token authenticator, both built with the application and true.
 */
class WalletVipOffersApi(application: SLApplication) :
    ApiClient2<WalletVipOffersApi.VipOffersApiService>(
        application, R.string.wallet_api_url,
        VipOffersApiService::class.java,
        CognitoAuthInterceptor(application, true),
        TokenAuthenticator(application, true)
    ) {
    /**
     * Every wrapper calls init(null, null) again for each request rather than holding a service
     * instance.
     */
    fun purchaseByCreditCardWithRx(request: PurchaseByCreditCardRequest): Observable<PurchaseResponse> =
        init(null, null).purchaseByCreditCardWithRx(request)

    fun purchaseByPointWithRx(request: PurchaseByPointRequest): Observable<PurchaseResponse> =
        init(null, null).purchaseByPointWithRx(request)

    fun purchaseMobileOrderItemByCreditCardWithRx(@Body request: PurchaseByCreditCardRequest): Observable<PurchaseResponse> =
        init(null, null).purchaseMobileOrderItemByCreditCardWithRx(request)

    fun purchaseMobileOrderItemByPointWithRx(request: PurchaseByPointRequest): Observable<PurchaseResponse> =
        init(null, null).purchaseMobileOrderItemByPointWithRx(request)

    /**
     * The card id and card token are nullable, so either can be left out of the JSON body.
     */
    @Keep
    data class PurchaseByCreditCardRequest(
        /* VIP Offers Item or Mobile order Item id */
        @SerializedName("id") val id: Int,
        @SerializedName("shop_id") val shopId: Int,
        @SerializedName("price") val price: Int,
        @SerializedName("point_yen") val pointYen: Int,
        @SerializedName("point") val point: String,
        @SerializedName("vt4g_card_id") val vt4gCardId: String?,
        @SerializedName("vt4g_card_token") val vt4gCardToken: String?
    )

    /**
     * Same fields as the credit card request without card data; point is sent as a string while
     * pointYen exists only on the card request.
     */
    @Keep
    data class PurchaseByPointRequest(
        @SerializedName("id") val id: Int,
        @SerializedName("shop_id") val shopId: Int,
        @SerializedName("price") val price: Int,
        @SerializedName("point") val point: String
    )

    /**
     * VIP offer and mobile order endpoints share the same request and response types and differ
     * only in path.
     */
    interface VipOffersApiService {

        @POST("/vip_offers_items/purchase_by_credit_card")
        fun purchaseByCreditCardWithRx(@Body request: PurchaseByCreditCardRequest): Observable<PurchaseResponse>

        @POST("/vip_offers_items/purchase_by_point")
        fun purchaseByPointWithRx(@Body request: PurchaseByPointRequest): Observable<PurchaseResponse>

        @POST("/mobile_order_items/purchase_by_credit_card")
        fun purchaseMobileOrderItemByCreditCardWithRx(@Body request: PurchaseByCreditCardRequest): Observable<PurchaseResponse>

        @POST("/mobile_order_items/purchase_by_point")
        fun purchaseMobileOrderItemByPointWithRx(@Body request: PurchaseByPointRequest): Observable<PurchaseResponse>
    }

    /**
     * Serializable, so a result can be passed in a Bundle or Intent; roulettes is null when the
     * JSON omits it.
     */
    @Keep
    data class PurchaseResponse(
        @SerializedName("id") val id: Int,
        @SerializedName("shop_id") val shopId: Int,
        @SerializedName("shop_name") val shopName: String,
        @SerializedName("item_id") val itemId: Int,
        @SerializedName("item_name") val itemName: String,
        @SerializedName("item_image") val itemImage: String,
        @SerializedName("code") val code: String,
        @SerializedName("expires_at") val expiresAt: String,
        @SerializedName("is_mobile_order") val isMobileOrder: Boolean,
        @SerializedName("roulettes") val roulettes: List<RouletteIdentifier>?
    ) : Serializable

    @Keep
    data class RouletteIdentifier(
        val campaignId: Int,
        val prizeId: Int,
        val prizeIndex: Int,
        val rouletteId: Int
    ) : Serializable
}
