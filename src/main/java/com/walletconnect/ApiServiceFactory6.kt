package com.walletconnect

import android.content.Context
import jp.co.vellera.R
import jp.co.vellera.webapi.ShopCrmApiService.ClientApiService
import okhttp3.OkHttpClient

/**
 * Shop-CRM client login service (ClientApiService) against the shop-CRM base URL. It adds no auth
 * header, since the login is what gives the token.
 */
class ApiServiceFactory6(context: Context) : BaseApiManager<ClientApiService>() {

    final override val baseUrl: String = context.getString(R.string.shop_crm_base_url)

    override val httpClient: OkHttpClient = getHttpClient(context)

    /**
     * Declared after baseUrl and httpClient because its initializer reads both. Kotlin runs
     * initializers in order, so moving it up would pass nulls while the object is built.
     */
    override val service: ClientApiService = getRetrofit(context, ClientApiService::class.java, baseUrl, httpClient)

    final override fun getHttpClient(context: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(getLoggingIntercepter())
            .build()
    }
}
