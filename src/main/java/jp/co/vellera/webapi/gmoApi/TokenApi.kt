/*
 * Defines a Retrofit form POST that sends an encrypted payload with a shop ID and key hash and
 * maps the JSON reply onto the response classes by their SerializedName keys. TokenApi hands
 * BaseApi the application and the TokenApiService class.
 */
package jp.co.vellera.webapi.gmoApi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Observable as e
import com.walletconnect.BaseApi
import jp.co.vellera.utils.SLApplication
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

class TokenApi(application: SLApplication) : BaseApi<TokenApi.TokenApiService>(application, TokenApi.TokenApiService::class.java) {

    /**
     * All fields are nullable and default to null, so any subset may be filled.
     */
    data class GmoConfiguration(
        @SerializedName("shopId")
        var shopId: String? = null,
        @SerializedName("pubKey")
        var pubKey: String? = null,
        @SerializedName("pubKeyHash")
        var pubKeyHash: String? = null
    )

    @Keep
    data class TokenResponse(
        @SerializedName("resultCode")
        val resultCode: List<String>,
        @SerializedName("tokenObject")
        val tokenObject: TokenObject
    )

    /**
     * token is a list, so callers must pick an entry and handle an empty one.
     */
    @Keep
    data class TokenObject(
        @SerializedName("token")
        val token: List<String>,
        @SerializedName("toBeExpiredAt")
        val toBeExpiredAt: String,
        @SerializedName("maskedCardNo")
        val maskedCardNo: String,
        @SerializedName("isSecurityCodeSet")
        val isSecurityCodeSet: Boolean
    )


    interface TokenApiService {
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("/ext/api/credit/getToken")
        fun getToken(
            @Field("Encrypted") encrypted: String,
            @Field("ShopID") shopId: String,
            @Field("KeyHash") keyHash: String
        ): e<TokenResponse>
    }
}
