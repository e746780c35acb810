package com.walletconnect

import android.content.Context
import jp.co.vellera.entity.auth.AuthRegisterEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * SNS sign-up client (the register form of AuthApiService), for coroutine callers. Like
 * AuthApiClient it has no token authenticator: there is no session yet.
 */
class RegisterApi(context: Context) : ApiManager<RegisterApi.AuthRegisterApi>(context, RegisterApi.AuthRegisterApi::class.java, null) {

    interface AuthRegisterApi {
        /**
         * As a suspend call returning the body, a non-2xx response is thrown as HttpException.
         * Fields are sent in the POST body.
         */
        @FormUrlEncoded
        @POST("/auth/register")
        suspend fun register(
            @Field("type") type: Int,
            @Field("email") email: String,
            @Field("auth") auth: String,
            @Field("secret") secret: String
        ): AuthRegisterEntity
    }
}
