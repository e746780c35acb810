/*
 * Builds the Retrofit service c44 against the base URL from the shop_crm_base_url string. Calls go
 * over an OkHttp client that runs AuthInterceptor before the logging interceptor.
 */
package com.walletconnect

import android.content.Context
import jp.co.vellera.R
import okhttp3.OkHttpClient

/**
 * Client of the shop-CRM QR token service (c44); requests carry the shop-CRM client token.
 */
class b44(context: Context) : BaseApiManager<c44>() {

    final override val baseUrl: String = context.getString(R.string.shop_crm_base_url)

    override val httpClient: OkHttpClient = getHttpClient(context)

    /**
     * Must stay after baseUrl and httpClient. Kotlin initialises properties in declaration order,
     * so getRetrofit would otherwise receive null for both.
     */
    override val service: c44 = getRetrofit(context, c44::class.java, baseUrl, httpClient)

    final override fun getHttpClient(context: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(context))
            .addInterceptor(getLoggingIntercepter())
            .build()
    }

    fun n(): c44 = service
}
