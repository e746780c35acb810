/*
 * Declares a Retrofit service with one form-encoded POST to /auth/login that sends the type,
 * email, auth and secret fields and suspends until the body is parsed into AuthLoginEntity;
 * ApiManager receives this interface class.
 */
package com.walletconnect

import android.content.Context
import jp.co.vellera.entity.auth.AuthLoginEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class AuthApiClient(context: Context) : ApiManager<AuthApiClient.AuthLoginApi>(context, AuthApiClient.AuthLoginApi::class.java, null) {

    interface AuthLoginApi {
        @FormUrlEncoded
        @POST("/auth/login")
        suspend fun login(
            @Field("type") type: Int,
            @Field("email") email: String,
            @Field("auth") auth: String,
            @Field("secret") secret: String
        ): AuthLoginEntity
    }
}
