package com.walletconnect

import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 from the shop-CRM API by logging the client in again and repeating the request
 * once with the new token.
 */
class ApiAuthenticator(private val application: SLApplication) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) {
            return null
        }
        val account = application.account
        val loginEntity = ApiServiceFactory6(application).service
            .clientLogin(application.getString(R.string.shop_crm_client_name), application.getString(R.string.shop_crm_client_secret))
            .blockingFirst()
        account.setCrmAuthToken(loginEntity.auth_token)
        account.setCrmAuthExpire(loginEntity.auth_expire)
        return response.request.newBuilder()
            .header("Authorization", "Bearer ${loginEntity.auth_token}")
            .build()
    }
}
