package com.walletconnect

import android.content.Context
import com.walletconnect.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.utils.Utils

/**
 * Builds a Retrofit service of the given class against the base URL read from a string resource.
 */
open class ApiServiceFactory2<T>(private val context: Context, private val baseUrlResId: Int, private val serviceClass: Class<T>) {

    private fun createInterceptor(): Interceptor {
        return Interceptor { chain -> this@ApiServiceFactory2.intercept(chain) }
    }

    /**
     * Created lazily, once, on first access.
     */
    val service: T
            by lazy {
                val retrofit = Retrofit.Builder()
                        .baseUrl(context.getString(baseUrlResId))
                        .addConverterFactory(createGsonConverterFactory())
                        .addCallAdapterFactory(qw4.d())
                        .client(
                                OkHttpClient.Builder()
                                        .a(createInterceptor())
                                        .a(ContextInterceptor(context))
                                        .a(createLoggingInterceptor())
                                        .b(ContextNetworkInterceptor(context))
                                        .M(5L, TimeUnit.SECONDS)
                                        .e(5L, TimeUnit.SECONDS)
                                        .build())
                        .build()

                retrofit.create(serviceClass)
            }

    @Throws(IOException::class)
    private fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        builder.g("Accept", "application/json")
        val userAgent = System.getProperty("http.agent")
        if (!userAgent.isNullOrEmpty()) {
            // The system agent gets " synchro" appended. When no agent is set, the header is left
            // as it was.
            builder.g("User-Agent", "$userAgent synchro")
        }
        if (request.method.toUpperCase() == "POST") {
            builder.j(addCommonParams(context, request.body))
        }

        return chain.proceed(builder.build())
    }

    private fun addCommonParams(context: Context, orgBody: RequestBody?): RequestBody {

        // A null or empty body parses to null, so a fresh JsonObject is used and only the common
        // fields are sent.
        val jsonObject = Gson().fromJson(bodyToString(orgBody), JsonObject::class.java) ?: JsonObject()

        // These fields are set after parsing, so they overwrite any keys of the same name in the
        // original body.
        jsonObject.addProperty("suuid", SynchroUtils.getSuuid(context))
        jsonObject.addProperty("uuid", SynchroUtils.getUuid(context))
        jsonObject.addProperty("version", SynchroUtils.getVersionName(context))
        jsonObject.addProperty("language", LocaleUtils.getCurrentLanguage(context).toString())
        jsonObject.addProperty("locale", LocaleUtils.getCountryCode(context).toString())
        jsonObject.addProperty("timezone", LocaleUtils.getCurrentTimezone(context))
        // The OS code is always sent as the string "2".
        jsonObject.addProperty("os", "2")
        jsonObject.addProperty("timestamp", Utils.getUnixTimestamp().toString())

        return jsonObject.toString().toRequestBody(MediaType.Companion.b("application/json;charset=UTF-8"))
    }

    private fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            if (request != null) {
                request.writeTo(buffer)
                buffer.m0()
            } else {
                ""
            }
        } catch (e: IOException) {
            "did not work"
        }

    }

    private fun createGsonConverterFactory(): Converter.Factory {
        // Maps camelCase fields to snake_case JSON names, so userName becomes user_name.
        return GsonConverterFactory.create(GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create())
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        logging.b(HttpLoggingInterceptor.Level.NONE)
        return logging
    }

}
