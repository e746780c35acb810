/*
 * Posts card details to the /4gtoken endpoint and returns the token response. getToken is the
 * entry point: it passes a TokenRequest to the service inherited from BaseApi on the IO dispatcher
 * and returns the decoded TokenResponse unchanged.
 */
package jp.co.vellera.webapi.veritans

import android.content.Context
import androidx.annotation.Keep
import com.walletconnect.BaseApi
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TokenApi(context: Context) : BaseApi<TokenApi.TokenService>(context, TokenService::class.java){
    interface TokenService {
        @POST("/4gtoken")
        suspend fun requestToken(@Body request: TokenRequest): TokenResponse
    }

    @Keep
    data class TokenRequest(
        val cardNumber: String,
        val cardExpire: String,
        val securityCode: String,
        val cardholderName: String,
        val tokenApiKey: String,
        val lang: String,
    )

    @Keep
    data class TokenResponse(
        val token: String?,
        val tokenExpireData: String?,
        val reqCardNumber: String?,
        val status: Status,
        val code: String,
        val message: String
    ) {
        @Keep
        enum class Status {
            /**
             * SerializedName maps the lowercase JSON strings success and failure onto these
             * constants.
             */
            @SerializedName("success") SUCCESS,
            @SerializedName("failure") FAILURE
        }
    }

    suspend fun getToken(request: TokenRequest): TokenResponse {
        // withContext moves the call to Dispatchers.IO, so callers may start it from the main
        // thread; any exception from the request reaches the caller, since nothing here catches
        // it.
        return withContext(Dispatchers.IO) {
            service.requestToken(request)
        }
    }
}
