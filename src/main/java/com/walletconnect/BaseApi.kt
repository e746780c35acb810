package com.walletconnect

import android.content.Context
import jp.co.vellera.R
import okhttp3.OkHttpClient

/**
 * Base of the card-token API clients (GMO, VeriTrans): a plain JSON/form client with no app
 * headers and no auth, against the card-token API URL.
 */
open class BaseApi<T>(context: Context, serviceClass: Class<T>) : BaseApiManager<T>() {

    final override val baseUrl: String = context.getString(R.string.card_token_api_url)

    override val httpClient: OkHttpClient = getHttpClient(context)

    /**
     * Must stay below baseUrl and httpClient. Property initializers run in order, and this one
     * reads both.
     */
    override val service: T = getRetrofit(context, serviceClass, baseUrl, httpClient)

    final override fun getHttpClient(context: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(getLoggingIntercepter())
            .build()
    }
}
