package com.walletconnect

import okhttp3.Call
import okhttp3.Connection
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Having a single abstract method lets a lambda implement this interface.
 */
fun interface RequestInterceptor {

    /**
     * Gives access to the request being handled and passes it on down the chain.
     */
    interface Chain {

        fun getRequest(): Request

        fun call(): Call
        fun connection(): Connection?

        @Throws(IOException::class)
        fun proceed(request: Request): Response
    }

    /**
     * An implementation may return its own Response or continue via chain.proceed; IOException
     * passes to the caller.
     */
    @Throws(IOException::class)
    fun intercept(chain: Chain): Response
}
