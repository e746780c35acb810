package jp.co.vellera.webapi.appApi

import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.walletconnect.al1
import com.walletconnect.c10
import com.walletconnect.db0
import com.walletconnect.eb0
import com.walletconnect.em2
import com.walletconnect.fb2
import com.walletconnect.gi3
import com.walletconnect.gm2
import com.walletconnect.or4
import com.walletconnect.ow
import com.walletconnect.tz1
import com.walletconnect.v73
import com.walletconnect.zx3

import java.io.IOException
import java.util.concurrent.TimeUnit

import jp.co.vellera.R
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.LoginUtils
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Base for app API clients: one HTTP client whose interceptor merges device and locale fields into
 * every request body.
 */
open class AppApiManager<T>(context: Context, serviceClass: Class<T>) : ow<T>() {
    final override val baseUrl: String = context.getString(R.string.base_url)
    override val httpClient: zx3 = getHttpClient(context)
    /**
     * A second client is built here rather than reusing httpClient, so service calls run on a
     * separate instance with the same configuration.
     */
    override val service: T =
        getRetrofit(context, serviceClass, this.baseUrl, getHttpClient(context))

    var showForbiddenError: Boolean = true

    final override fun getHttpClient(context: Context): zx3 {

        val headerInterceptor = fb2 {
            val request = it.a()
            try {
                // Run before anything else so a failure is logged with the request URL before
                // being rethrown.
                SynchroUtils.getUuid(context)
            } catch (e: Exception) {
                al1.a().c("url: ${request.j()}")
                throw e
            }

            val orgBody = request.a()
            // Multipart bodies get the fields as extra parts; any other body, including none, is
            // rebuilt as JSON.
            val newBody = if (orgBody is gi3) {
                buildMultipartBody(context, orgBody)
            } else {
                buildJsonBody(context, orgBody)
            }
            val builder = request.h()
            // Appends " synchro" to the system agent; skipped when the property is null or empty.
            System.getProperty("http.agent")?.let { agent ->
                if (agent.isNotEmpty()) {
                    builder.g("User-Agent", "${agent} synchro")
                }
            }
            builder.j(newBody)
            val response = it.b(builder.b())
            when (response.i()) {
                401 -> {
                    // Blocks the network thread until logout completes, so the response is
                    // returned only afterwards.
                    runBlocking {
                        LoginUtils.logout(context)
                    }
                }
                //　アクセス制限.
                403 -> {
                    // Toasts must be shown on the main thread; the interceptor runs on a network
                    // thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(context, context.getString(R.string.common_feature_restriction_for_violation), Toast.LENGTH_SHORT).show()
                    }
                }

                503 -> {
                    // Expects a JSON body holding maintenance_url; a missing body or key fails
                    // here.
                    val body =  response.a()?.u()
                    val obj = gm2().a(body).c()
                    val url = obj.p("maintenance_url").g()
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    context.startActivity(intent)
                    // Cancels the call after opening the maintenance page, but the response is
                    // still returned below.
                    it.call().cancel()
                }

            }

            response
        }

        return zx3.a()
            .a(headerInterceptor)
            .a(getLoggingIntercepter())
            .a(db0(context, true))
            .b(eb0(context, true))
            .M(60L, TimeUnit.SECONDS)
            .Y(120, TimeUnit.SECONDS)
            .e(60, TimeUnit.SECONDS)
            .c()
    }

    private fun bodyToString(request: or4?): String {
        return try {
            val buffer = c10()
            if (request != null) {
                request.i(buffer)
            } else return ""
            buffer.m0()
        } catch (e: IOException) {
            "did not work"
        }
    }

    private fun buildMultipartBody(context: Context, orgBody: gi3?): or4 {
        // Rebuilds the form so the common fields below can be appended after the original parts.
        val builder = gi3.a().f(gi3.l)
        orgBody?.k()?.forEach {
            builder.d(it)
        }
        builder.a("suuid", SynchroUtils.getSuuid(context))
        builder.a("uuid", SynchroUtils.getUuid(context))
        builder.a("version", SynchroUtils.getVersionName(context))
        builder.a("language", LocaleUtils.getCurrentLanguage(context).toString())
        builder.a("locale", LocaleUtils.getCountryCode(context).toString())
        builder.a("timezone", LocaleUtils.getCurrentTimezone(context))
        // The same eight fields are sent in both builders; keep them in step.
        builder.a("os", "2")
        builder.a("timestamp", Utils.getUnixTimestamp().toString())
        return builder.e()
    }

    private fun buildJsonBody(context: Context, orgBody: or4?): or4 {
        val requestBody = bodyToString(orgBody)
        // An unparseable or empty body falls back to an empty object, so the common fields are
        // always sent.
        val dic = tz1().k(requestBody, em2::class.java) ?: em2()
        dic.n("suuid", SynchroUtils.getSuuid(context))
        dic.n("uuid", SynchroUtils.getUuid(context))
        dic.n("version", SynchroUtils.getVersionName(context))
        dic.n("language", LocaleUtils.getCurrentLanguage(context).toString())
        dic.n("locale", LocaleUtils.getCountryCode(context).toString())
        dic.n("timezone", LocaleUtils.getCurrentTimezone(context))
        dic.n("os", "2")
        dic.n("timestamp", Utils.getUnixTimestamp().toString())
        return or4.h(dic.toString(), v73.e.b("application/json;charset=UTF-8"))
    }
}
