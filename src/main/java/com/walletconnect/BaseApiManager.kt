package com.walletconnect

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base of the app's Retrofit API managers: a subclass gives the base URL and the HTTP client, and
 * gets its service built here. Services return RxJava 2 or RxJava 3 types, or are suspend functions.
 */
abstract class BaseApiManager<T> {

    abstract val baseUrl: String

    abstract val httpClient: OkHttpClient

    abstract val service: T

    /**
     * The service, for callers that ask for it as getService().
     */
    @JvmName("typedService")
    fun getService(): T = service

    abstract fun getHttpClient(context: Context): OkHttpClient

    /**
     * JSON keys are snake_case on the wire, so a field shopName is read from shop_name.
     */
    fun getRetrofit(context: Context, serviceClass: Class<T>, baseUrl: String, httpClient: OkHttpClient): T {
        // The same Gson writes request bodies, so outgoing fields go out in snake_case too.
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
        // Retrofit takes the first adapter that accepts a return type. Each Rx adapter accepts
        // only its own types, and suspend functions need neither.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(httpClient)
            .build()
            .create(serviceClass)
    }

    fun getLoggingIntercepter(): Interceptor {
        val logging = HttpLoggingInterceptor()
        // NONE logs nothing. A higher level would write headers and bodies to the log, auth tokens
        // and login secrets included.
        logging.level = HttpLoggingInterceptor.Level.NONE
        return logging
    }
}
