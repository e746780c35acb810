package jp.co.vellera.webapi.appApi

import android.content.Context
import com.walletconnect.c10
import com.walletconnect.em2
import com.walletconnect.fb2
import com.walletconnect.or4
import com.walletconnect.ow
import com.walletconnect.tz1
import com.walletconnect.v73
import com.walletconnect.zx3
import java.io.IOException
import java.util.concurrent.TimeUnit
import jp.co.vellera.R
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.utils.Utils

open class TemporaryUserCreateApiManager<T>(context: Context, serviceClass: Class<T>) : ow<T>() {
    final override val baseUrl: String = context.getString(R.string.base_url)
    override val httpClient: zx3 = getHttpClient(context)
    /**
     * Builds a second client instead of reusing httpClient, so the service and the property hold
     * different instances.
     */
    override val service: T = getRetrofit(context, serviceClass, baseUrl, getHttpClient(context))

    /**
     * Returns "" for a null body and a marker string on read failure; either then fails to parse.
     */
    private fun bodyToString(requestBody: or4?): String {
        return try {
            val buffer = c10()
            if (requestBody != null) {
                requestBody.i(buffer)
                buffer.m0()
            } else {
                ""
            }
        } catch (e: IOException) {
            "did not work"
        }
    }
    /**
     * Unparseable or empty bodies fall back to a fresh object, so the common fields are always
     * sent.
     */
    private fun buildJsonBody(context: Context, orgBody: or4?): or4 {
        // get org json body
        val orgStrBody = bodyToString(orgBody)

        // add the common parameters to the body
        val rootJson = tz1().k(orgStrBody, em2::class.java) ?: em2()
        rootJson.n("suuid", SynchroUtils.getSuuid(context))
        rootJson.n("version", SynchroUtils.getVersionName(context))
        rootJson.n("language", LocaleUtils.getCurrentLanguage(context).toString())
        rootJson.n("timezone", LocaleUtils.getCurrentTimezone(context))
        // Sent as a string, like every other common field.
        rootJson.n("os", "2")

        // Set last, at send time, so each retry carries its own timestamp.
        rootJson.n("timestamp", Utils.getUnixTimestamp().toString())
        // return the new body
        return or4
            .a_5
            .h(
                rootJson.toString(),
                v73.e.b("application/json;charset=UTF-8")
            )
    }
    final override fun getHttpClient(context: Context): zx3 {
        val interceptor = fb2 { chain ->
            val original = chain.a()

            val body = buildJsonBody(context, original.a())

            val requestBuilder = original.h()
            val userAgent = System.getProperty("http.agent")
            // Only appends the suffix when the platform agent is present, to avoid a bare "null
            // synchro".
            if (userAgent != null && userAgent.isNotEmpty()) {
                requestBuilder.g("User-Agent", "$userAgent synchro")
            }

            // Replaces the original body entirely, keeping method and headers.
            requestBuilder.j(body)
            val request = requestBuilder.b()
            chain.b(request)
        }
        // Timeouts in seconds: 60, 120, 60.
        return zx3.a().a(interceptor).a(loggingIntercepter).M(60, TimeUnit.SECONDS).Y(120, TimeUnit.SECONDS).e(60, TimeUnit.SECONDS).c()
    }
}
