package com.walletconnect

import android.content.Context
import jp.co.vellera.R
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 from the shop-CRM API by logging the client in again and repeating the request
 * once with the new token. The token is kept in the session store (c6, the application's account).
 */
class ApiAuthenticator(private val context: Context) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A prior response means this request was already retried. Returning null hands the 401
        // back and stops an endless cycle of re-logins when the new token is refused too.
        if (response.priorResponse != null) {
            return null
        }
        val account = c6(context.applicationContext)
        // A failed login leaves the 401 to the caller.
        val loginEntity = try {
            ApiServiceFactory6(context).service
                .clientLogin(context.getString(R.string.shop_crm_client_name), context.getString(R.string.shop_crm_client_secret))
                .blockingFirst()
        } catch (e: Exception) {
            return null
        }
        account.setCrmAuthToken(loginEntity.auth_token)
        account.setCrmAuthExpire(loginEntity.auth_expire)
        // header() replaces any existing Authorization value instead of adding a second one.
        return response.request.newBuilder()
            .header("Authorization", "Bearer ${loginEntity.auth_token}")
            .build()
    }
}
