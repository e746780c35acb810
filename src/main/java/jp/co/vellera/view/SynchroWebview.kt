/*
 * A WebView subclass that turns on JavaScript and wide-viewport layout, then installs a client
 * that decides where each navigation goes. Custom-scheme and dynamic-link URLs go to
 * handleDeepLink. Paths listed in pathsToHandleSuccessResponse are fetched with OkHttp on a
 * coroutine and rendered with loadDataWithBaseURL. Same-origin URLs are reloaded with a bearer
 * header when authToken is set. Callers set baseUrl, authType, authToken and the callbacks as
 * properties; the client reads them only when an event arrives, so they can be set after
 * construction.
 */
package jp.co.vellera.view

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Response
import okhttp3.Request
import com.walletconnect.oh0
import com.walletconnect.ut4
import okhttp3.OkHttpClient
import jp.co.vellera.R
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.utils.DeepLinkUtil
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SynchroWebview : WebView {

    /**
     * Fetches launched here start on Default; get moves the network call to IO and handleResponse
     * moves UI work to Main itself.
     */
    val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Error callbacks compare this by exact string equality, while isBaseOrigin compares only its
     * scheme and host.
     */
    var baseUrl: String? = null
    var authType: String? = null
    var authToken: String? = null
    var onLoadedUrl: ((String?) -> Unit)? = null
    var onReceiveSuccessResponse: ((String) -> Unit)? = null
    var onReceivedHttpAuthRequest: ((HttpAuthHandler?) -> Unit)? = null
    var pathsToHandleSuccessResponse: List<String> = emptyList()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    fun initialize() {
        LogUtils.d("initialize is called")
        // Javascriptを有効に
        settings.javaScriptEnabled = true
        // viewportがhtmlで指定されていたとき用の対応
        settings.useWideViewPort = true
        // スクリーン幅に合わせるようにWebViewをロードする
        settings.loadWithOverviewMode = true
        // Remote inspection is on only for builds whose manifest marks the app debuggable.
        WebView.setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        webViewClient = object : WebViewClient() {
            // Checks run in a fixed order: deep link, then listed path, then authorized reload.
            // Returning true stops the WebView's own load of the URL.
            @TargetApi(24)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                Log.d(LOG_TAG, "***** url: ${request?.url}")
                val url = request?.url?.toString()
                val path = request?.url?.path
                return if (handleDeepLink(url.orEmpty())) {
                    true
                } else {
                    // The listed-path branch wins over the token branch, so these paths are
                    // fetched by get as a plain GET built only from the URL.
                    if (url != null && path != null && pathsToHandleSuccessResponse.contains(path)) {
                        scope.launch {
                            val result = get(url)
                            if (result is ut4.b) {
                                handleResponse(url, path, result.a())
                            } else if (result is ut4.a) {
                                // get returns ut4.b around the executed Response and ut4.a around
                                // the caught exception, so only these two cases arise.
                                logRequestFailure(url, result.a())
                            }
                        }
                        true
                    } else if (!authToken.isNullOrEmpty() && view != null && url != null && isBaseOrigin(url)) {
                        loadUrl(url, mapOf("Authorization" to "Bearer $authToken"))
                        true
                    } else {
                        false
                    }
                }
            }

            // Same routing for the older string-URL callback, except that view needs no null check
            // here.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val path = Uri.parse(url).path
                val isDeepLinkHandled = handleDeepLink(url)
                return if (isDeepLinkHandled) {
                    true
                } else {
                    if (path != null && pathsToHandleSuccessResponse.contains(path)) {
                        scope.launch {
                            val result = get(url)
                            if (result is ut4.b) {
                                handleResponse(url, path, result.a())
                            } else if (result is ut4.a) {
                                logRequestFailure(url, result.a())
                            }
                        }
                        true
                    } else if (!authToken.isNullOrEmpty() && isBaseOrigin(url)) {
                        loadUrl(url, mapOf("Authorization" to "Bearer $authToken"))
                        true
                    } else {
                        false
                    }
                }
            }

            // The 401 branch runs only when the failing request URL equals baseUrl exactly, e.g. a
            // trailing-slash difference skips it. A null request becomes the text "null" and never
            // matches.
            @TargetApi(23)
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse
            ) {
                val url = request?.url.toString()
                if (url == baseUrl && errorResponse.statusCode == 401) {
                    // An authType matching neither case calls nothing on the account, but the
                    // toast below is still shown.
                    when (authType) {
                        oh0.f.COGNITO_TOKEN.type -> {
                            val account = (context.applicationContext as SLApplication).account
                            account.f()
                        }
                        oh0.f.CRM_TOKEN.type -> {
                            val account = (context.applicationContext as SLApplication).account
                            account.H(null)
                            account.G(null)
                        }
                    }
                    Toast.makeText(
                            context,
                            context.getString(R.string.dialog_network_error_title),
                            Toast.LENGTH_LONG
                    ).show()
                }
            }

            // Mirrors onReceivedHttpError through the older error callback, keyed on failingUrl.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                if (failingUrl == baseUrl && errorCode == 401) {
                    when (authType) {
                        oh0.f.COGNITO_TOKEN.type -> {
                            val account = (context.applicationContext as SLApplication).account
                            account.f()
                        }
                        oh0.f.CRM_TOKEN.type -> {
                            val account = (context.applicationContext as SLApplication).account
                            account.H(null)
                            account.G(null)
                        }
                    }
                    Toast.makeText(
                            context,
                            context.getString(R.string.dialog_network_error_title),
                            Toast.LENGTH_LONG
                    ).show()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs before the toolbar update, so the callback sees the URL before the title
                // changes.
                onLoadedUrl?.invoke(url)
                if (context is WebViewActivity) {
                    val webActivity = context as WebViewActivity
                    webActivity.setupToolbarWithTitle(view?.title)
                }
                super.onPageFinished(view, url)
            }

            override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
                // The handler is passed on as is; with no callback set, nothing is called on it
                // here.
                onReceivedHttpAuthRequest?.invoke(handler)
            }
        }
    }

    // WEBViweにリクエストしたurlがカスタムURLスキームの場合に処理する
    fun handleDeepLink(url: String): Boolean {
        // A URL whose scheme equals the string resource domain goes to DeepLinkUtil. An https URL
        // on the dynamic-link host opens its decoded link parameter with ACTION_VIEW. Any other
        // URL, or a dynamic link without that parameter, returns false, so the caller carries on
        // with its other checks.
        val uri = Uri.parse(url)
        return when {
            uri.scheme == context.getString(R.string.domain) -> {
                DeepLinkUtil(context).movePage(Uri.parse(url))
                true
            }
            uri.scheme == HTTPS && uri.host == context.getString(R.string.dynamic_link_domain) -> {
                val link = uri.getQueryParameter(PARAMS_LINK)
                if (link != null) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    // Starting the activity from the view's context assumes that context can
                    // launch activities.
                    context.startActivity(intent)
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    private fun isBaseOrigin(url: String): Boolean {
        // With no baseUrl, or one without a host, no URL counts as same-origin.
        val base = baseUrl?.let { Uri.parse(it) } ?: return false
        val baseHost = base.host ?: return false
        val uri = Uri.parse(url)
        return uri.host.equals(baseHost, ignoreCase = true) &&
            uri.scheme.equals(base.scheme, ignoreCase = true)
    }

    private suspend fun get(url: String): ut4<Response> {
        return withContext(Dispatchers.IO) {
            try {
                // A fresh client is built for each call. Any exception thrown while building or
                // executing the request becomes ut4.a instead of propagating.
                ut4.b(OkHttpClient.Builder().build().newCall(Request.Builder().url(url).get().build()).execute())
            } catch (e: Exception) {
                ut4.a(e)
            }
        }
    }

    private fun logRequestFailure(url: String, e: Throwable) {
        Log.e(LOG_TAG, "***** Failed to send get request. url: $url")
        val logger = FirebaseCrashlytics.getInstance()
        logger.log("Failed to send get request. url: $url")
        logger.recordException(e)
    }

    private suspend fun handleResponse(url: String, path: String, response: Response) {
        // Reading the body consumes the response stream, so it is read once here and reused below.
        val body = withContext(Dispatchers.Default) {
            response.body?.string()
        }
        withContext(Dispatchers.Main) {
            // Passing url as both base and history URL makes relative links resolve against the
            // fetched page and keeps the address in back history. The body is shown whatever the
            // status code.
            loadDataWithBaseURL(url, body.orEmpty(), "text/html", "utf-8", url)
            val statusCode = response.code
            // Only an exact 200 counts as success. A 500, for example, renders the returned page,
            // then shows the toast and records the status code.
            if (statusCode == 200) {
                onReceiveSuccessResponse?.invoke(path)
            } else {
                Toast.makeText(
                    context,
                    context.getString(R.string.common_network_error),
                    Toast.LENGTH_LONG
                ).show()
                Log.e(LOG_TAG, "***** Failed to send get request. url: $url, statusCode: $statusCode")
                FirebaseCrashlytics.getInstance().recordException(
                    RuntimeException(
                        "Failed to send get request. url: $url, statusCode: $statusCode"
                    )
                )
            }
        }
    }

    /**
     * Constants used for the log tag, the dynamic-link scheme check and its query parameter name.
     */
    companion object {
        private const val LOG_TAG = "SynchroWebView"
        private const val HTTPS = "https"
        private const val PARAMS_LINK = "link"
    }
}
