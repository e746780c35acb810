/*
 * Converts a token into an authentication result by POSTing it to /cognito/convert and reading
 * back the access, ID and refresh tokens. Both public methods get the Retrofit service from
 * getService() and wrap the input string in a TokenRequest. getTokenWithCoroutine suspends on the
 * IO dispatcher, and fetchAuthenticationResult blocks its caller.
 */
package jp.co.vellera.webapi.cognitoTokenApiService

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.walletconnect.ApiServiceFactory5
import retrofit2.http.Body
import retrofit2.Call
import retrofit2.http.POST
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TokenApi(private val context: Context) :
    ApiServiceFactory5<TokenApi.CognitoTokenService>(
        context,
        TokenApi.CognitoTokenService::class.java
    ) {

    interface CognitoTokenService {
        /**
         * Both methods hit the same endpoint: this one returns a Call for synchronous execution,
         * the next is a suspend function.
         */
        @POST("/cognito/convert")
        fun convertToken(@Body token: TokenRequest): Call<GetTokenResponse>

        @POST("/cognito/convert")
        suspend fun convertTokenSuspend(@Body token: TokenRequest): GetTokenResponse
    }


    /**
     * SerializedName maps the capitalised JSON keys onto these snake_case properties.
     */
    @Keep
    data class GetTokenResponse(
        @SerializedName("AuthenticationResult")
        val authentication_result: AuthenticationResult
    )
    : java.io.Serializable {
        @Keep
        data class AuthenticationResult(
            @SerializedName("AccessToken")
            val access_token: String,
            @SerializedName("IdToken")
            val id_token: String,
            @SerializedName("RefreshToken")
            val refresh_token: String
        ) : java.io.Serializable
    }

    @Keep
    data class TokenRequest(val token: String)


    /**
     * A non-2xx reply surfaces as a thrown exception here, not as null.
     */
    suspend fun getTokenWithCoroutine(d: String): GetTokenResponse =
        withContext(Dispatchers.IO) { getService().convertTokenSuspend(TokenRequest(d)) }


    /**
     * Blocks the calling thread with a synchronous HTTP call.
     */
    fun fetchAuthenticationResult(token: String): GetTokenResponse.AuthenticationResult? {
        // Yields null when Retrofit has no body, such as for an unsuccessful status; network
        // failures throw from execute().
        return getService()
            .convertToken(TokenRequest(token))
            .execute()
            .body()
            ?.authentication_result
    }

}
