package com.walletconnect

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor of the shop-CRM service factory (ApiServiceFactory2), built with the app context.
 * The calls show nothing that it changes, so it passes the request on as it is.
 */
class ContextInterceptor(private val context: Context) : Interceptor {

    /**
     * Proceeds with the request unchanged and returns the chain's response as it is.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
