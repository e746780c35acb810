/*
 * Builds a Retrofit implementation of a given service interface for the base URL held in the app's
 * string resources. The constructor creates the HTTP client first, then the Gson converter, and
 * wires both into Retrofit. The service is created once per factory instance and returned by
 * getService on every call.
 */
package com.walletconnect

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import jp.co.vellera.R
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

open class ApiServiceFactory5<T>(context: Context, serviceClass: Class<T>) {
    val baseUrl = context.getString(R.string.cognit_api_url)
    /**
     * Built during construction, so baseUrl must be declared above this line; otherwise it would
     * still be null when passed to createService.
     */
    private val service: T = createService(serviceClass, baseUrl, createHttpClient(context))

    fun getService(): T = service

    fun createHttpClient(context: Context): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
            .addInterceptor(createLoggingInterceptor())

        // The same 10-second value is used for both the connect and read timeouts.
        val readTimeout = 10L

        okHttpClientBuilder.connectTimeout(readTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)

        return okHttpClientBuilder.build()
    }

    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()

        // With level NONE the interceptor logs no requests or responses.
        loggingInterceptor.apply { level = HttpLoggingInterceptor.Level.NONE }
        return loggingInterceptor
    }

    fun createConverterFactory(): Converter.Factory {
        // JSON key CamelCase <-> JSON  lower_case_with_underscores
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
        return GsonConverterFactory.create(gson)
    }

    fun createService(serviceClass: Class<T>, baseUrl: String, httpClient: OkHttpClient): T {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(createConverterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient)
            .build()

        // Retrofit creates the implementation of serviceClass; calls are adapted to RxJava2 types
        // and bodies are mapped with the snake_case Gson policy.
        return retrofit.create(serviceClass)
    }
}
