/*
 * Reads and redeems shop coupons over four authenticated endpoints: a filtered list, a read/unread
 * count, a single coupon by uniqueId, and a use POST. The public methods turn their Boolean
 * filters into the "1"/"0" strings carried by the query parameters. Otherwise they forward their
 * arguments and return the service's Observable untouched.
 */
package jp.co.vellera.webapi.ShopCrmApiService

import androidx.annotation.Keep
import com.walletconnect.CognitoAuthInterceptor
import com.google.gson.annotations.SerializedName
import com.walletconnect.TokenAuthenticator
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Query
import retrofit2.http.GET
import retrofit2.http.POST
import com.walletconnect.ApiClient2
import jp.co.vellera.R
import jp.co.vellera.entity.shop_crm.coupon.ShopCouponEntity
import jp.co.vellera.utils.SLApplication

class ShopCouponApi constructor(application: SLApplication) :
    ApiClient2<ShopCouponApi.ShopCouponService>(
        application,
        R.string.card_api_url,
        ShopCouponService::class.java,
        CognitoAuthInterceptor(application, true),
        TokenAuthenticator(application, true)
    ) {
    interface ShopCouponService {
        @GET("api/shopcoupon")
        fun getCoupons(
            @Query("onlyUnused") onlyUnused: String,
            @Query("onlyValidPeriod") onlyValidPeriod: String,
            @Query("velleraShopId") velleraShopId: String
        ): Observable<List<ShopCouponEntity>>

        @GET("api/shopcoupon/count")
        fun getCouponCount(
            @Query("onlyUnused") onlyUnused: String,
            @Query("onlyValidPeriod") onlyValidPeriod: String
        ): Observable<ShopCouponCountResponse>

        @GET("api/shopcoupon/detail")
        fun getCoupon(
            @Query("uniqueId") uniqueId: String
        ): Observable<ShopCouponEntity>

        @POST("api/shopcoupon/use")
        fun postUse(
            @Body useRequest: UseRequest
        ): Observable<UseResponse>
    }

    /**
     * Each flag becomes "1" when true and "0" when false. For example, fetchCoupons(true, false,
     * "12") requests api/shopcoupon?onlyUnused=1&onlyValidPeriod=0&velleraShopId=12, with shopId
     * passed through as given.
     */
    fun fetchCoupons(
        isOnlyUnused: Boolean,
        isOnlyValidPeriod: Boolean,
        shopId: String
    ): Observable<List<ShopCouponEntity>> {
        return init(null, null).getCoupons(
            if (isOnlyUnused) "1" else "0",
            if (isOnlyValidPeriod) "1" else "0",
            shopId
        )
    }

    /**
     * Uses the same 1/0 encoding as fetchCoupons but has no shop filter, and the reply splits the
     * count into read, unread and total.
     */
    fun fetchCouponCount(
        isOnlyUnused: Boolean,
        isOnlyValidPeriod: Boolean
    ): Observable<ShopCouponCountResponse> {
        return init(null, null).getCouponCount(
            if (isOnlyUnused) "1" else "0",
            if (isOnlyValidPeriod) "1" else "0"
        )
    }

    fun fetchCoupon(
        uniqueId: String
    ): Observable<ShopCouponEntity> {
        return init(null, null).getCoupon(uniqueId)
    }

    fun useCoupon(useRequest: UseRequest): Observable<UseResponse> {
        return init(null, null).postUse(useRequest)
    }

    @Keep
    data class ShopCouponCountResponse(
        @SerializedName("read") val read: Int,
        @SerializedName("total") val total: Int,
        @SerializedName("unread") val unread: Int
    )

    /**
     * lat and lng are nullable so a use can be posted without a position.
     * locationInformationPermitted is sent as its own Boolean alongside them.
     */
    @Keep
    data class UseRequest(
        @SerializedName("uniqueId") val uniqueId: String,
        @SerializedName("lat") val lat: Double?,
        @SerializedName("lng") val lng: Double?,
        @SerializedName("locationInformationPermitted") val locationInformationPermitted: Boolean
    )

    /**
     * usedAt is nullable, so callers must handle a reply whose result string arrives with no usage
     * time.
     */
    @Keep
    data class UseResponse(
        @SerializedName("result") val result: String,
        @SerializedName("usedAt") val usedAt: String?
    )
}
