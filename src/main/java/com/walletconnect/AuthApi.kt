/*
 * Signs a session out on the server with a form POST of the token and device token, using
 * ApiManager's service for AuthLogoutApi.
 */
package com.walletconnect

import android.content.Context
import jp.co.vellera.entity.auth.AuthLogoutEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Auth client for coroutine callers: signs the session out on the server.
 */
class AuthApi(context: Context) : ApiManager<AuthApi.AuthLogoutApi>(context, AuthApi.AuthLogoutApi::class.java) {

    interface AuthLogoutApi {
        @FormUrlEncoded
        @POST("/auth/logout")
        suspend fun logout(@Field("token") token: String, @Field("device_token") deviceToken: String): AuthLogoutEntity
    }

    /**
     * withContext(Dispatchers.IO) runs the request off the caller's thread. A network or server
     * error is thrown back to the caller.
     */
    suspend fun logout(token: String, deviceToken: String): AuthLogoutEntity = withContext(Dispatchers.IO) {
        service.logout(token, deviceToken)
    }
}
