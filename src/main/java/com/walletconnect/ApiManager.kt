/*
 * Builds an OkHttp-backed service in which every request passes through intercept. That
 * interceptor form-encodes common device, locale and version parameters, puts them in front of the
 * original body and re-sends the request as a URL-encoded POST. It also reacts to 401, 403 and 503
 * responses. The optional Authenticator is installed on the client and also decides whether a 401
 * logs the user out.
 */
package com.walletconnect

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorLogger
import com.google.gson.JsonParser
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
import okhttp3.Authenticator
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer as SourceBuffer

open class ApiManager<T> @JvmOverloads constructor(context: Context, serviceClass: Class<T>, private val authenticator: Authenticator? = TokenAuthenticator(context, true)) : BaseApiManager<T>() {

  final override val baseUrl: String = context.getString(R.string.base_url)

  override val httpClient: OkHttpClient = getHttpClient(context)

  /**
   * This calls getHttpClient again, so the service runs on a different client instance from
   * httpClient.
   */
  override val service: T = getRetrofit(context, serviceClass, baseUrl, getHttpClient(context))

  final override fun getHttpClient(context: Context): OkHttpClient {
    // The interceptor passes this manager to the companion, which needs it to reach bodyToString
    // and authenticator.
    val interceptor: Interceptor = Interceptor { chain -> intercept(context, this, chain) }
    val httpClientBuilder = OkHttpClient.Builder()
      .addInterceptor(interceptor)
      .addInterceptor(getLoggingIntercepter())
      .addInterceptor(CognitoAuthInterceptor(context, true))
    if (authenticator != null) {
      httpClientBuilder.authenticator(authenticator)
    }

    return httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
      .readTimeout(120, TimeUnit.SECONDS)
      .writeTimeout(60, TimeUnit.SECONDS)
      .build()
  }

  /**
   * Serializes a request body by writing it into an in-memory buffer and reading it back as UTF-8.
   * A null body gives an empty string, and an IOException returns a fixed placeholder text.
   */
  fun bodyToString(requestBody: RequestBody?): String {
    return try {
      val buffer = SourceBuffer()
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

  companion object {
    //共通パラメータをボディに付けて送り、応答コードに応じて処理する
    @Throws(IOException::class)
    fun intercept(context: Context, apiManager: ApiManager<*>, chain: Interceptor.Chain): Response {
      val originalRequest = chain.request()
      // If the device id cannot be read, the URL is logged to Crashlytics and the exception is
      // rethrown, so the request is never sent.
      val uuid: String = try {
        SynchroUtils.getUuid(context)
      } catch (e: Exception) {
        val url = originalRequest.url
        ErrorLogger.getInstance().log("url: $url")
        throw e
      }

      //共通パラメータを作成する
      val bodyBuilder = FormBody.Builder()
        .add("suuid", SynchroUtils.getSuuid(context))
        .add("uuid", uuid)
        .add("version", SynchroUtils.getVersionName(context))
        .add("language", LocaleUtils.getCurrentLanguage(context).toString())
        .add("locale", LocaleUtils.getCountryCode(context).toString())
        .add("timezone", LocaleUtils.getCurrentTimezone(context))
        .add("os", "2")
        .add("timestamp", Utils.getUnixTimestamp().toString()).build()

      //クエリーは下記の通り追加
      var bodyStr = apiManager.bodyToString(bodyBuilder)
        .plus("&")
      // The original body is appended as form fields, e.g. "...&timestamp=1700&id=5"; a null body
      // leaves a trailing "&".
      bodyStr = bodyStr + apiManager.bodyToString(originalRequest.body)


      //リクエストを書き換える
      val builder = originalRequest.newBuilder()
      var userAgent = System.getProperty("http.agent")
      // " synchro" is added only when the system agent property is set; otherwise OkHttp's default
      // User-Agent stays.
      if (userAgent != null && userAgent.isNotEmpty()) {
        userAgent += " synchro"
        builder.header("User-Agent", userAgent)
      }
      // The request always becomes a POST, whatever its original method. A GET with no body
      // therefore sends only the common parameters plus a trailing "&".
      builder.post((bodyStr.toRequestBody(
        "application/x-www-form-urlencoded;charset=UTF-8".toMediaTypeOrNull())))

      val response = chain.proceed(builder.build())
      when (response.code) {
        // Authenticator retries happen inside chain.proceed, so a 401 that reaches this point is
        // one the authenticator did not resolve. runBlocking holds the network thread until logout
        // finishes.
        401 -> {
          if (apiManager.authenticator != null) {
            runBlocking { LoginUtils.logout(context) }
          }
        }
        403 -> {
          // Interceptors run off the main thread, so the toast is posted to the main dispatcher.
          CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(context, context.getString(R.string.common_feature_restriction_for_violation), Toast.LENGTH_SHORT).show()
          }
        }
        503 -> { //メンテナンス
          val responseBody = if (response.body != null) response.body!!.string() else null
          val url = try {
            // A body such as {"maintenance_url": "..."} yields that string. Invalid JSON, a
            // non-object body or a missing key each throw a RuntimeException, which gives null.
            JsonParser().parse(responseBody).asJsonObject["maintenance_url"].asString
          } catch (e: RuntimeException) {
            null
          }
          if (url != null) {
            // Named rather than referenced, so that the API layer builds without the screens.
            val intent = Intent().setClassName(context, "jp.co.vellera.activity.WebViewActivity")
            intent.putExtra("url", url)
            context.startActivity(intent)
          }
          // The call is cancelled whether or not a maintenance page was opened, but the response
          // is still returned to the caller.
          chain.call().cancel()
        }
      }
      return response
    }
  }
}
