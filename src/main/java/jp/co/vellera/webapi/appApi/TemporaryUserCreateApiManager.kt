/*
 * Builds the client for these endpoints around an interceptor that rewrites every request. The
 * interceptor reads the original body as text and parses it as a JSON object. It adds device,
 * locale and timestamp fields, then sends the result as a JSON POST. The system User-Agent gets
 * "synchro" appended.
 */
package jp.co.vellera.webapi.appApi

import android.content.Context
import okio.Buffer
import com.google.gson.JsonObject
import okhttp3.Interceptor
import okhttp3.RequestBody
import com.walletconnect.BaseApiManager as ow
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit
import jp.co.vellera.R
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.utils.Utils

open class TemporaryUserCreateApiManager<T>(context: Context, serviceClass: Class<T>) : ow<T>() {
    final override val baseUrl: String = context.getString(R.string.base_url)
    override val httpClient: OkHttpClient = getHttpClient(context)
    override val service: T = getRetrofit(context, serviceClass, baseUrl, getHttpClient(context))

    /**
     * A null body gives an empty string. An IOException while writing gives the fixed text "did
     * not work" instead of propagating.
     */
    private fun bodyToString(requestBody: RequestBody?): String {
        return try {
            val buffer = Buffer()
            if (requestBody != null) {
                requestBody.writeTo(buffer)
                buffer.readUtf8()
            } else {
                ""
            }
        } catch (e: IOException) {
            "did not work"
        }
    }
    /**
     * Gson parses an empty body to null, so the fields then go into a new JsonObject. addProperty
     * replaces existing keys, so a caller's own "version" is overwritten.
     */
    private fun buildJsonBody(context: Context, orgBody: RequestBody?): RequestBody {
        // get org json body
        val orgStrBody = bodyToString(orgBody)

        // add the common parameters to the body
        val rootJson = Gson().fromJson(orgStrBody, JsonObject::class.java) ?: JsonObject()
        rootJson.addProperty("suuid", SynchroUtils.getSuuid(context))
        rootJson.addProperty("version", SynchroUtils.getVersionName(context))
        rootJson.addProperty("language", LocaleUtils.getCurrentLanguage(context).toString())
        rootJson.addProperty("timezone", LocaleUtils.getCurrentTimezone(context))
        rootJson.addProperty("os", "2")

        // Converted to a string, so the timestamp is sent as JSON text, not a number.
        rootJson.addProperty("timestamp", Utils.getUnixTimestamp().toString())
        // return the new body
        return rootJson.toString()
            .toRequestBody(
                "application/json;charset=UTF-8".toMediaType()
            )
    }
    final override fun getHttpClient(context: Context): OkHttpClient {
        val interceptor = Interceptor { chain ->
            val original = chain.request()

            val body = buildJsonBody(context, original.body)

            val requestBuilder = original.newBuilder()
            // If http.agent is null or empty, the User-Agent header is left unchanged.
            val userAgent = System.getProperty("http.agent")
            if (userAgent != null && userAgent.isNotEmpty()) {
                requestBuilder.header("User-Agent", "$userAgent synchro")
            }

            // Every request becomes a POST with the rebuilt body, whatever its original method.
            requestBuilder.post(body)
            val request = requestBuilder.build()
            chain.proceed(request)
        }
        // Interceptors run in the order they were added, so the one from getLoggingIntercepter
        // receives the already rewritten request.
        return OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(getLoggingIntercepter()).readTimeout(60, TimeUnit.SECONDS).writeTimeout(120, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).build()
    }
}
