/*
 * Builds the OkHttp client behind every API class derived from it. Each request first passes an
 * interceptor that re-sends it as a POST whose body holds the original fields plus device,
 * version, locale and timestamp fields, added as extra multipart parts or merged JSON properties.
 * The same interceptor then checks the final status: 401 logs out, 403 shows a toast, 503 may open
 * a maintenance page. Logging, Cognito auth and a token authenticator follow it in the chain.
 */
package jp.co.vellera.webapi.appApi

import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.google.firebase.crashlytics.FirebaseCrashlytics
import okio.Buffer
import com.walletconnect.CognitoAuthInterceptor
import com.walletconnect.TokenAuthenticator
import com.google.gson.JsonObject
import okhttp3.Interceptor
import okhttp3.MultipartBody
import com.google.gson.JsonParser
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
import jp.co.vellera.utils.LoginUtils
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

open class AppApiManager<T>(context: Context, serviceClass: Class<T>) : ow<T>() {
    final override val baseUrl: String = context.getString(R.string.base_url)
    override val httpClient: OkHttpClient = getHttpClient(context)
    /**
     * Declared after baseUrl because property initializers run in order; getHttpClient is called
     * again here, so the service uses its own client, not the httpClient instance above.
     */
    override val service: T =
        getRetrofit(context, serviceClass, this.baseUrl, getHttpClient(context))

    var showForbiddenError: Boolean = true

    final override fun getHttpClient(context: Context): OkHttpClient {

        val headerInterceptor = Interceptor {
            val request = it.request()
            // If the UUID cannot be read, the request URL is logged to Crashlytics and the
            // exception rethrown, so the call aborts before any body is built.
            try {
                SynchroUtils.getUuid(context)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log("url: ${request.url}")
                throw e
            }

            val orgBody = request.body
            // Anything not multipart, including a missing body, takes the JSON path, so a bodiless
            // request goes out as a JSON object holding only the common fields.
            val newBody = if (orgBody is MultipartBody) {
                buildMultipartBody(context, orgBody)
            } else {
                buildJsonBody(context, orgBody)
            }
            val builder = request.newBuilder()
            // Appends " synchro" to the platform agent; when the property is missing or empty, the
            // header is left as built.
            System.getProperty("http.agent")?.let { agent ->
                if (agent.isNotEmpty()) {
                    builder.header("User-Agent", "${agent} synchro")
                }
            }
            // Every request is sent as POST, whatever method the service declared.
            builder.post(newBody)
            val response = it.proceed(builder.build())
            when (response.code) {
                // Application interceptors see the response after the authenticator's retries, so
                // a 401 here is one the token refresh did not recover; runBlocking holds this
                // network thread until logout ends.
                401 -> {
                    runBlocking {
                        LoginUtils.logout(context)
                    }
                }
                //　アクセス制限.
                403 -> {
                    // Toasts must be shown on the main thread, while interceptors run on OkHttp's
                    // threads.
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(context, context.getString(R.string.common_feature_restriction_for_violation), Toast.LENGTH_SHORT).show()
                    }
                }

                503 -> {
                    // Expects a JSON body holding maintenance_url; without a readable one the
                    // maintenance page is not opened.
                    val body =  response.body?.string()
                    val url = try {
                        JsonParser().parse(body).asJsonObject.get("maintenance_url").asString
                    } catch (e: Exception) {
                        null
                    }
                    if (url != null) {
                        // Named rather than referenced, so that the API layer builds without the screens.
                        val intent = Intent().setClassName(context, "jp.co.vellera.activity.WebViewActivity")
                        intent.putExtra("url", url)
                        context.startActivity(intent)
                        it.call().cancel()
                    }
                }

            }

            response
        }

        // The header interceptor is added first, so the logging and auth interceptors see the
        // rewritten body. Writes may take 120 s, double the read and connect limits.
        return OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .addInterceptor(getLoggingIntercepter())
            .addInterceptor(CognitoAuthInterceptor(context, true))
            .authenticator(TokenAuthenticator(context, true))
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * A null body yields an empty string; an IOException while writing yields a fixed text instead
     * of throwing.
     */
    private fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            if (request != null) {
                request.writeTo(buffer)
            } else return ""
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }
    }

    private fun buildMultipartBody(context: Context, orgBody: MultipartBody?): RequestBody {
        // The rebuilt body is always form-data; original parts keep their order and the common
        // fields come after them.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        orgBody?.parts?.forEach {
            builder.addPart(it)
        }
        builder.addFormDataPart("suuid", SynchroUtils.getSuuid(context))
        builder.addFormDataPart("uuid", SynchroUtils.getUuid(context))
        builder.addFormDataPart("version", SynchroUtils.getVersionName(context))
        builder.addFormDataPart("language", LocaleUtils.getCurrentLanguage(context).toString())
        builder.addFormDataPart("locale", LocaleUtils.getCountryCode(context).toString())
        builder.addFormDataPart("timezone", LocaleUtils.getCurrentTimezone(context))
        builder.addFormDataPart("os", "2")
        builder.addFormDataPart("timestamp", Utils.getUnixTimestamp().toString())
        return builder.build()
    }

    private fun buildJsonBody(context: Context, orgBody: RequestBody?): RequestBody {
        val requestBody = bodyToString(orgBody)
        // When Gson returns null an empty object is used; addProperty replaces keys the caller
        // already sent, so a request's own "version" is overwritten.
        val dic = Gson().fromJson(requestBody, JsonObject::class.java) ?: JsonObject()
        dic.addProperty("suuid", SynchroUtils.getSuuid(context))
        dic.addProperty("uuid", SynchroUtils.getUuid(context))
        dic.addProperty("version", SynchroUtils.getVersionName(context))
        dic.addProperty("language", LocaleUtils.getCurrentLanguage(context).toString())
        dic.addProperty("locale", LocaleUtils.getCountryCode(context).toString())
        dic.addProperty("timezone", LocaleUtils.getCurrentTimezone(context))
        dic.addProperty("os", "2")
        dic.addProperty("timestamp", Utils.getUnixTimestamp().toString())
        return dic.toString().toRequestBody("application/json;charset=UTF-8".toMediaType())
    }
}
