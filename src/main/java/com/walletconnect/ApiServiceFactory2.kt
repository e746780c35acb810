/*
 * Lazily builds a Retrofit service for the given interface, backed by an OkHttp client with Gson
 * snake_case conversion and RxJava 2 call adapters. Each request first passes through intercept,
 * which sets JSON and User-Agent headers and, for POST requests, replaces the body with a JSON
 * object carrying the original fields plus device, locale and timestamp fields.
 * ContextInterceptor, the logging interceptor and the network interceptor then run in that order,
 * so they see the rewritten request.
 */
package com.walletconnect

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.utils.Utils

open class ApiServiceFactory2<T>(private val context: Context, private val baseUrlResId: Int, private val serviceClass: Class<T>) {

    private fun createInterceptor(): Interceptor {
        // Added first to the client, so the headers and body it sets are what the later
        // interceptors and the network receive.
        return Interceptor { chain -> this@ApiServiceFactory2.intercept(chain) }
    }

    /**
     * Built on first access and cached; the base URL is read from the string resource at that
     * moment.
     */
    val service: T
            by lazy {
                val retrofit = Retrofit.Builder()
                        .baseUrl(context.getString(baseUrlResId))
                        .addConverterFactory(createGsonConverterFactory())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(
                                OkHttpClient.Builder()
                                        .addInterceptor(createInterceptor())
                                        .addInterceptor(ContextInterceptor(context))
                                        .addInterceptor(createLoggingInterceptor())
                                        .addNetworkInterceptor(ContextNetworkInterceptor(context))
                                        .readTimeout(5L, TimeUnit.SECONDS)
                                        .connectTimeout(5L, TimeUnit.SECONDS)
                                        .build())
                        .build()

                retrofit.create(serviceClass)
            }

    @Throws(IOException::class)
    private fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // header() replaces any Accept value the request already had.
        builder.header("Accept", "application/json")
        // When the system property is null or empty, the request keeps whatever User-Agent it
        // already had.
        val userAgent = System.getProperty("http.agent")
        if (!userAgent.isNullOrEmpty()) {
            builder.header("User-Agent", "$userAgent synchro")
        }
        // The method is upper-cased before comparing, and only POST bodies are rewritten; GET, PUT
        // and others pass through unchanged.
        if (request.method.uppercase() == "POST") {
            builder.post(addCommonParams(context, request.body))
        }

        return chain.proceed(builder.build())
    }

    private fun addCommonParams(context: Context, orgBody: RequestBody?): RequestBody {

        // A null body gives an empty string, for which Gson returns null, so the fallback starts
        // from an empty JsonObject.
        val jsonObject = Gson().fromJson(bodyToString(orgBody), JsonObject::class.java) ?: JsonObject()

        // addProperty overwrites same-named keys; for example, a body {"page":1} becomes
        // {"page":1,"suuid":...,"uuid":...,...,"timestamp":...}.
        jsonObject.addProperty("suuid", SynchroUtils.getSuuid(context))
        jsonObject.addProperty("uuid", SynchroUtils.getUuid(context))
        jsonObject.addProperty("version", SynchroUtils.getVersionName(context))
        jsonObject.addProperty("language", LocaleUtils.getCurrentLanguage(context).toString())
        jsonObject.addProperty("locale", LocaleUtils.getCountryCode(context).toString())
        jsonObject.addProperty("timezone", LocaleUtils.getCurrentTimezone(context))
        jsonObject.addProperty("os", "2")
        jsonObject.addProperty("timestamp", Utils.getUnixTimestamp().toString())

        // The rebuilt body is always sent as UTF-8 JSON, whatever media type the original body
        // had.
        return jsonObject.toString().toRequestBody("application/json;charset=UTF-8".toMediaType())
    }

    private fun bodyToString(request: RequestBody?): String {
        return try {
            // Serialises the body into an in-memory buffer and reads it back as UTF-8 text.
            val buffer = Buffer()
            if (request != null) {
                request.writeTo(buffer)
                buffer.readUtf8()
            } else {
                ""
            }
        } catch (e: IOException) {
            "did not work"
        }

    }

    private fun createGsonConverterFactory(): Converter.Factory {
        // Maps Kotlin field names to snake_case JSON keys, e.g. shopName to shop_name.
        return GsonConverterFactory.create(GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create())
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        // With level NONE this interceptor logs nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE)
        return logging
    }

}
