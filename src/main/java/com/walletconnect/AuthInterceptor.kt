/*
 * Attaches a bearer token to each outgoing OkHttp request. The token comes from the account on the
 * application object. When it is missing or expired, the interceptor logs in synchronously with
 * the client credentials from string resources. It then stores the new token and expiry back on
 * the account, so later requests reuse them.
 */
package com.walletconnect

import android.content.Context
import java.io.IOException
import java.util.Date
import jp.co.vellera.R
import jp.co.vellera.entity.shop_crm.client.LoginEntity
import jp.co.vellera.utils.SLApplication
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val appContext: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val application = appContext.applicationContext as SLApplication
        val account = application.account

        // authExpire holds seconds and is multiplied by 1000 to compare with Date().time in
        // milliseconds. A null expiry becomes 0, so the token counts as expired.
        val existAt = (account.authToken.isNullOrEmpty() == false)
                && (Date().time <= (account.authExpire ?: 0) * 1000L)
        val authToken = if (existAt) {
            account.authToken
        } else {
            val service = ApiServiceFactory6(appContext).service
            val clientId = appContext.getString(R.string.shop_crm_client_name)
            val clientPassword = appContext.getString(R.string.shop_crm_client_secret)
            // blockingFirst holds the OkHttp worker thread until the login emits, and rethrows any
            // login error from intercept.
            val response = service.clientLogin(clientId, clientPassword).blockingFirst()

            val loginEntity: LoginEntity? = response
            if (loginEntity != null) {
                account.authToken = loginEntity.auth_token
                account.authExpire = loginEntity.auth_expire
                loginEntity.auth_token
            } else {
                null
            }
        }

        var newRequest = chain.request().newBuilder()
        // With no token the request goes out unchanged. Otherwise any existing Authorization
        // header is removed first, so exactly one is sent.
        authToken?.let { authToken ->
            newRequest = newRequest.removeHeader("Authorization").addHeader("Authorization", "Bearer $authToken")
        }
        return chain.proceed(newRequest.build())
    }
}
