/*
 * Wraps two POST endpoints that each send a token and return a TokenApi.GetTokenResponse, through
 * a Retrofit service obtained from ApiServiceFactory5. Each public method adds the Bearer prefix
 * to the bare token and runs the call on Dispatchers.IO.
 */
package com.walletconnect

import android.content.Context
import jp.co.vellera.webapi.cognitoTokenApiService.TokenApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Header
import retrofit2.http.POST

class RefreshTokenApi(context: Context) :
    ApiServiceFactory5<RefreshTokenApi.AuthIdpService>(
        context,
        AuthIdpService::class.java
    ) {

    interface AuthIdpService {

        @POST("/sampleapp/refresh")
        suspend fun refreshToken(@Header("Authorization") xCognitoAuthorization: String): TokenApi.GetTokenResponse

        @POST("/sampleapp/regenerate")
        suspend fun regenerateToken(@Header("Authorization") xCognitoAuthorization: String): TokenApi.GetTokenResponse
    }

    /**
     * Callers pass the token without a prefix, for example "abc" is sent as "Bearer abc".
     */
    suspend fun refreshToken(token: String) = withContext(Dispatchers.IO) {
        getService().refreshToken("Bearer $token")
    }


    suspend fun regenerateToken(token: String) = withContext(Dispatchers.IO) {
            getService().regenerateToken("Bearer $token")
        }
}
