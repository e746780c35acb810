/*
 * Shows one web page inside the app, loaded either from a URL or from inline HTML passed in the
 * launching Intent, optionally with a bearer token. onCreate reads the extras and hands URLs that
 * match the app domain to deep-link navigation. It then wires the SynchroWebview callbacks and
 * picks a load path: raw HTML, a GET with or without an Authorization header, or a POST sent with
 * OkHttp off the main thread whose cookies and body are then copied into the WebView. Tokens come
 * from getAuthTokenByType, which dispatches to a CRM or Cognito/temporary-user source and reports
 * through a callback rather than a return value. Shared-ticket mode adds a mark-as-used button and
 * search mode adds a bottom bar with add, back and forward controls.
 */
package jp.co.vellera.activity

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.HttpAuthHandler
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.walletconnect.Account
import com.walletconnect.AuthenticationDialogFragment
import com.walletconnect.AlertDialogFragment
import com.walletconnect.oh0 as AnalyticsConstants
import com.walletconnect.ApiServiceFactory6
import com.walletconnect.BarMode
import com.walletconnect.GuestIdTokenRefreshUtil as TemporaryUserApi2
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as gi
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observer
import jp.co.vellera.R
import jp.co.vellera.entity.shop_crm.client.LoginEntity
import jp.co.vellera.utils.DeepLinkUtil
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.view.SynchroWebview
import jp.co.vellera.webapi.cognitoTokenApiService.TokenApi
import jp.co.vellera.webapi.walletApiService.WalletUserApi

import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpCookie

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.JavaNetCookieJar
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implements AuthenticationDialogFragment.Listener so that the dialog's onConfirm and onCancel can
 * answer the HTTP auth challenge parked in authHandler.
 */
class  WebViewActivity : BaseActivity(), AuthenticationDialogFragment.Listener {
    /**
     * Challenge received from onReceivedHttpAuthRequest, held from the moment the dialog is shown
     * until the user answers. It is cleared after one use, so a second answer finds null and does
     * nothing.
     */
    private var authHandler: HttpAuthHandler? = null
    /**
     * Stops showTicketDialog from stacking dialogs. It is set true when a dialog is shown and
     * reset by that fragment's destroy listener.
     */
    private var dialogShowing = false
    private lateinit var webView: SynchroWebview
    companion object {
        /**
         * Intent keys for the two content sources. onCreate closes when both are null or empty,
         * and when url is non-null it is loaded and html is ignored.
         */
        val EXTRA_URL = "url"
        val EXTRA_HTML = "EXTRA_HTML"
    }

    /**
     * Title from the Intent. It takes priority over any title later passed to
     * setupToolbarWithTitle.
     */
    private var title: String? = null
    /**
     * Enables the mark-as-used button and the share menu item.
     */
    private var isTicketShared = false
    /**
     * WalletUserApi.useTicket is given this LiveData as its result target. It is observed only in
     * shared-ticket mode, so each response repaints the button from the returned id and used flag.
     */
    private val useTicketResult = MutableLiveData<WalletUserApi.UseTicketResponse>()
    private val temporaryUserHelper = TemporaryUserApi2()

    override val toolbarTheme = BarMode.DEFAULT

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Below API 26 the night bits are masked out of uiMode. For example 0x21 (night yes plus
        // normal type) becomes 0x01, so the override carries no night-mode flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            overrideConfiguration.uiMode = overrideConfiguration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCancel() {
        // Safe-call on the handler, so a cancel with no pending challenge is a no-op.
        authHandler?.cancel()
        authHandler = null
    }

    override fun onConfirm(userId: String, password: String) {
        authHandler?.proceed(userId, password)
        authHandler = null
    }

    override fun onBackPressed() {
        // Back steps through WebView history first and leaves the activity only when there is
        // none. The toolbar and the prev button reuse this path.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        val url = intent.getStringExtra(EXTRA_URL)
        val html = intent.getStringExtra(EXTRA_HTML)
        title = intent.getStringExtra("title")
        isTicketShared = intent.getBooleanExtra("isTicketShared", false)
        val isSearch = intent.getBooleanExtra("is_search_word", false)
        val ticketStatusUsed = intent.getBooleanExtra("ticketStatusUsed", false)
        val ticketId = intent.getIntExtra("ticketId", 0)
        // An empty auth type means no token is fetched and no Authorization header is sent.
        val authTypeString = intent.getStringExtra("authType") ?: ""

        //Post Extras
        val httpMethodString = intent.getStringExtra("httpMethod") ?: AnalyticsConstants.HttpMethod.GET.method
        // Sent verbatim as a JSON request body on the POST path only.
        val postParams = intent.getStringExtra("postBody") ?: ""

        // With nothing to display the activity closes before inflating any further state.
        if (url.isNullOrEmpty() && html.isNullOrEmpty()) {
            finish()
            return
        }

        // A URL recognised as in-app is routed through DeepLinkUtil and this activity closes
        // without loading it.
        if (!url.isNullOrEmpty() && handleDeepLink(url)) {
            finish()
            return
        }

        // Setup buttons
        findViewById<MaterialButton>(R.id.btn_mark_as_used).setVisibility(View.GONE)
        if (this.isTicketShared) {
            findViewById<MaterialButton>(R.id.btn_mark_as_used).setVisibility(View.VISIBLE)
            observeUseTicketResult()
            updateTicketButton(ticketId, ticketStatusUsed)
        }

        webView = findViewById<View>(R.id.web_view) as SynchroWebview
        val cookieManager = android.webkit.CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        // Stored WebView cookies are cleared before anything loads. Only cookies set during this
        // session, including those copied from a POST response, are then present.
        cookieManager.removeAllCookies(null)

        webView.authType = authTypeString
        webView.baseUrl = url

        // Setup refresh
        val swipeLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_layout)
        swipeLayout.setColorSchemeResources(R.color.synchroRed)
        // Reload is only requested, and the spinner is dismissed at once rather than when the page
        // finishes loading.
        swipeLayout.setOnRefreshListener {
            webView.reload()
            swipeLayout.isRefreshing = false
        }

        // The handler is stored before the dialog opens, because the user's answer arrives later
        // through onConfirm or onCancel.
        webView.onReceivedHttpAuthRequest = { handler ->
            authHandler = handler
            AuthenticationDialogFragment().show(this.supportFragmentManager, null)
        }

        val pathToFinishWithResultOk = intent.getStringExtra("PATH_TO_FINISH_WITH_RESULT_OK")
        // The list holds zero or one path. When the Intent extra is absent, no path is watched for
        // a success response.
        val paths = pathToFinishWithResultOk?.let { listOf(it) } ?: listOf()
        webView.pathsToHandleSuccessResponse = paths
        // The activity finishes with RESULT_OK only when the reported path equals the requested
        // one exactly.
        webView.onReceiveSuccessResponse = { path ->
            if (path == pathToFinishWithResultOk) {
                setResult(RESULT_OK)
                finish()
            }
        }

        if (url == null) {
            webView.loadData(html ?: "", "text/html", "UTF-8")
        } else {
            if (httpMethodString == AnalyticsConstants.HttpMethod.POST.method) {
                postWithAuthType(url, authTypeString, postParams)
            } else {
                if (authTypeString.isEmpty()) {
                    webView.loadUrl(url)
                } else {
                    // The GET is deferred until the token callback fires. The callback may arrive
                    // synchronously from a cache or later from a network fetch.
                    getAuthTokenByType(authTypeString) { token ->
                        webView.authToken = token
                        webView.loadUrl(url, mapOf("Authorization" to "Bearer $token"))
                    }
                }
            }
        }
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(true)
        webView.getSettings().setDisplayZoomControls(false)

        // Setup toolbar
        setupToolbar(title, isTicketShared)

        // Setup forward / backward
        showNavigationButtons(isSearch)
    }

    /**
     * Returns true only after starting deep-link navigation. The check is a plain substring test
     * of the R.string.domain value against the whole URL string.
     */
    private fun handleDeepLink(url: String): Boolean {
        val baseUrl = getString(R.string.domain)
        if (!url.contains(baseUrl)) return false
        DeepLinkUtil(this).movePage(Uri.parse(url))
        return true
    }

    /**
     * Unknown auth types answer null synchronously, so callers always proceed: the GET still loads
     * and the POST goes out without a header.
     */
    private fun getAuthTokenByType(
        authType: String,
        onResult: (result: String?) -> Unit
    ) {
        when (authType) {
            AnalyticsConstants.TokenType.CRM_TOKEN.type -> getCrmToken(onResult)
            AnalyticsConstants.TokenType.COGNITO_TOKEN.type -> getCognitoToken(onResult)
            else -> onResult.invoke(null)
        }
    }

    /**
     * In Cognito login, a cached id token is returned immediately. Otherwise the token is fetched
     * on the IO dispatcher, stored in Account, and delivered on Main. Outside Cognito login, the
     * temporary-user auth token is used, or it is refreshed from the stored temporary token and
     * the new uuid and tokens are saved.
     */
    private fun getCognitoToken(
        onResult: (result: String?) -> Unit
    ) {
        val account = (applicationContext as SLApplication).account
        val userId = account.getUserId()
        if (account.isCognitoLogin()) {
            val idToken = account.getIdToken()
            if (!idToken.isNullOrEmpty()) onResult.invoke(idToken) else {
                // lifecycleScope cancels this work when the activity is destroyed, so the callback
                // does not run after that.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        // A missing user id is sent as an empty string.
                        val authResponse = TokenApi(this@WebViewActivity).fetchAuthenticationResult(userId?.toString() ?: "")
                        authResponse?.let {
                            account.setCognitoTokens(it.id_token, it.access_token, it.refresh_token)
                        }
                        withContext(Dispatchers.Main) {
                            onResult.invoke(authResponse?.id_token)
                        }
                    }
                }
            }
        } else {
            val authToken = account.getAuthToken()
            if (!authToken.isNullOrEmpty()) onResult.invoke(authToken) else {
                lifecycleScope.launch {
                    val refreshToken = account.getTemporaryUserToken()
                    // Without a stored refresh token the caller gets null and no refresh is
                    // attempted.
                    if (refreshToken == null) onResult.invoke(null) else {
                        val response = temporaryUserHelper.refresh(this@WebViewActivity, refreshToken)
                        response.authResult.let { result ->
                            account.setTemporaryUserLogin(response.uuid, result.idToken, result.accessToken )
                            onResult.invoke(result.idToken)
                        }
                    }
                }
            }
        }
    }

    /**
     * A cached CRM token is reused while its stored expiry, in epoch seconds, is later than now.
     * For example, expiry 1000 at time 999 reuses it, while at time 1000 it is fetched again. A
     * missing expiry counts as 0 and always forces a fetch.
     */
    private fun getCrmToken(
        onResult: (result: String?) -> Unit
    ) {
        val account = (application as SLApplication).account
        val currentTime = System.currentTimeMillis() / 1000

        val authToken = account.getCrmAuthToken()
        if (!authToken.isNullOrEmpty()) {
            val expiredTime = account.getCrmAuthExpire() ?: 0
            if (expiredTime > currentTime) {
                onResult.invoke(account.getCrmAuthToken())
                return
            }
            //Expired, or no expiry stored: reload the shop CRM token
        }

        // Get Crm token
        val request = ApiServiceFactory6(this).getService()
        // Client login runs on a new thread and delivers on the main thread after
        // AnalyticsConstants.RequestCodes.transformer is applied. A false status or any error
        // yields null without touching the cached token.
        request.clientLogin(getString(R.string.shop_crm_client_name), getString(R.string.shop_crm_client_secret))
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .compose(
                AnalyticsConstants.RequestCodes.transformer<LoginEntity>()
            )
            .subscribe(object : Observer<LoginEntity> {
                // The Disposable is not kept, so the request is not cancelled with the activity.
                override fun onSubscribe(disposable: Disposable) {}
                override fun onNext(entity: LoginEntity) {
                    if (entity.status) {
                        account.setCrmAuthToken(entity.auth_token)
                        account.setCrmAuthExpire(entity.auth_expire)
                        onResult.invoke(entity.auth_token)
                    } else {
                        onResult.invoke(null)
                    }
                }
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    onResult.invoke(null)
                }
                override fun onComplete() {}
            })
    }

    /*
        Manage ticket buttons
     */
    private fun observeUseTicketResult() {
        // The observer is bound to this activity's lifecycle and only updates while it is active.
        useTicketResult.observe(this) { res -> updateTicketButton(res.id, res.used) }
    }

    /**
     * Performs the POST with a fresh java.net CookieManager that accepts all cookies, so cookies
     * set by the response are captured. A 401 clears the stored token for that auth type so the
     * next getAuthTokenByType call fetches a new one. A 401 or any exception shows a network-error
     * toast. Otherwise cookies are copied into the WebView and the body is rendered with the
     * request URL as base, so relative links resolve.
     */
    private suspend fun postInBackground(
        url: String,
        authType: String?,
        authToken: String?,
        postParams: String
    ) {
        try {
            val cookieManager = CookieManager()
            var responseBody: String? = null
            var hasError = false
            // The token is recorded on the view before the request, even if the request later
            // fails.
            webView.authToken = authToken
            try {
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
                val client = OkHttpClient.Builder()
                    .cookieJar(JavaNetCookieJar(cookieManager))
                    .build()

                val requestJson = "application/json; charset=utf-8".toMediaType()
                val requestBuilder = Request.Builder()
                    .url(url)
                    .post(postParams.toRequestBody(requestJson))

                //Attach token if not empty
                if (!authToken.isNullOrEmpty())
                    requestBuilder.header("Authorization", "Bearer $authToken")

                // execute() blocks, which is why postWithAuthType launches this on
                // Dispatchers.Default.
                val response = client.newCall(requestBuilder.build()).execute()

                //Logged out or authToken is invalid
                if (response.code == 401) {
                    val account: Account = (application as SLApplication).account
                    when (authType) {
                        AnalyticsConstants.TokenType.CRM_TOKEN.type -> {
                            account.setCrmAuthToken(null)
                            account.setCrmAuthExpire(null)
                        }

                        AnalyticsConstants.TokenType.COGNITO_TOKEN.type -> account.clearCognitoToken()
                    }
                    hasError = true
                }
                // The body is still read after a 401, but hasError prevents it from being
                // displayed.
                responseBody = response.body?.string()

            } catch (e: Exception) {
                hasError = true
                e.printStackTrace()
            }

            // Toasts and WebView calls must run on the main thread.
            withContext(Dispatchers.Main) {
                if (hasError) Toast.makeText(
                    this@WebViewActivity,
                    this@WebViewActivity.getString(R.string.common_network_error),
                    Toast.LENGTH_LONG
                ).show()
                else {
                    val webViewCookieManager =android.webkit.CookieManager.getInstance()
                    // Each cookie is set under the URI it was stored for, and the WebView cookie
                    // store is flushed once per URI.
                    cookieManager.cookieStore.urIs.forEach {
                        val cookies: List<HttpCookie> = cookieManager.cookieStore.get(it)
                        val domain = it.toString() // http://domain.com
                        cookies.forEach { cookie ->
                            webViewCookieManager.setCookie(domain, cookie.toString())
                        }
                        webViewCookieManager.flush()
                    }
                    // Puts the response on this WebView
                    webView.loadDataWithBaseURL(url, (responseBody ?: ""), "text/html", "utf-8", null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no auth type the POST goes out at once without a token. Otherwise it waits for the
     * token callback, and a null or empty token still sends the request, just without the header.
     */
    private fun postWithAuthType(
        url: String,
        authType: String?,
        postParams: String
    ) {
        if (authType.isNullOrEmpty()) {
            CoroutineScope(Dispatchers.Default).launch { postInBackground(url, authType, null, postParams) }
        } else {
            getAuthTokenByType(authType) { token ->
                CoroutineScope(Dispatchers.Default).launch { postInBackground(url, authType, token, postParams)
                }
            }
        }
    }


    private fun showNavigationButtons(isSearch: Boolean) {
        // The bottom bar exists only in search mode.
        findViewById<CardView>(R.id.layout_bottom_bar).visibility = if (isSearch) View.VISIBLE else View.GONE

        if (isSearch) {
            findViewById<MaterialButton>(R.id.btn_add).setOnClickListener {
                // The add button returns the currently displayed URL as the "url" extra with
                // RESULT_OK.
                val intent = Intent()
                intent.putExtra("url", webView.getUrl())
                setResult(RESULT_OK, intent)
                finish()
            }

            // Runs after each load to recompute the add button's enabled state and to re-arm or
            // dim the prev and next buttons from the current history.
            webView.onLoadedUrl = { url->
                // The add button is disabled on google.com and Google search pages
                findViewById<MaterialButton>(R.id.btn_add).setEnabled(url.isNullOrEmpty()
                        || (url != "https://google.com"
                        && !url.startsWith("https://www.google.com/search")
                        && !url.startsWith("https://google.com/search")))

                if (webView.canGoBack()) {
                    findViewById<AppCompatImageView>(R.id.iv_prev_button)
                        .setImageResource(R.drawable.ic_web_prev_button)
                    // After one tap the button dims and loses its listener until the next
                    // onLoadedUrl re-arms it, so repeated taps cannot move more than one step per
                    // load.
                    findViewById<MaterialCardView>(R.id.btn_prev_button).setOnClickListener {
                        onBackPressed()
                        findViewById<AppCompatImageView>(
                            R.id.iv_prev_button
                        ).setImageResource(R.drawable.ic_web_prev_button_dim)
                        findViewById<MaterialCardView>(R.id.btn_prev_button).setOnClickListener(null)
                    }
                } else {
                    findViewById<AppCompatImageView>(R.id.iv_prev_button)
                        .setImageResource(R.drawable.ic_web_prev_button_dim)
                    findViewById<MaterialCardView>(R.id.btn_prev_button).setOnClickListener(null)
                }

                if (webView.canGoForward()) {
                    findViewById<AppCompatImageView>(R.id.iv_next_button)
                        .setImageResource(R.drawable.ic_web_next_button)
                    // Same one-tap arming as the prev button, but moving forward in history.
                    findViewById<MaterialCardView>(R.id.btn_next_button).setOnClickListener {
                        webView.goForward()
                        findViewById<AppCompatImageView>(
                            R.id.iv_next_button
                        ).setImageResource(R.drawable.ic_web_next_button_dim)
                        findViewById<MaterialCardView>(R.id.btn_next_button).setOnClickListener(null)
                    }
                } else {
                    findViewById<AppCompatImageView>(R.id.iv_next_button)
                        .setImageResource(R.drawable.ic_web_next_button_dim)
                    findViewById<MaterialCardView>(R.id.btn_next_button).setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Paints the button by state: the half-tone colour with an "unused" label when already used,
     * full colour otherwise. The click sends UseTicketRequest with the same ticketId whatever the
     * state, and the response arrives through useTicketResult, which calls this method again with
     * the new status.
     */
    private fun updateTicketButton(ticketId: Int, ticketStatusUsed: Boolean) {
        val markAsUsedButton = findViewById<MaterialButton>(R.id.btn_mark_as_used)
        if (ticketStatusUsed) {
            markAsUsedButton.setBackgroundColor(
                ResourcesCompat.getColor(
                    getResources(),
                    R.color.colorPrimaryHalf,
                    null
                )
            )
            markAsUsedButton.setText(R.string.wallet_ticket_mark_as_unused)
        } else {
            markAsUsedButton.setBackgroundColor(
                ResourcesCompat.getColor(
                    getResources(),
                    R.color.colorPrimary,
                    null
                )
            )
            markAsUsedButton.setText(R.string.wallet_ticket_mark_as_used)
        }
        markAsUsedButton.setOnClickListener { v: View? ->
            val req: WalletUserApi.UseTicketRequest =
                WalletUserApi.UseTicketRequest(ticketId)
            val application: SLApplication =
                this.getApplication() as SLApplication
            WalletUserApi(application).useTicket(req, useTicketResult, null, null)
            val reviewDialogPreferences =
                application.getSharedPreferences("review_dialog_prefs", MODE_PRIVATE)
            // Sets a flag in "review_dialog_prefs" on every tap.
            reviewDialogPreferences.edit().putBoolean("is_show_review_dialog_top", true).apply()
            // The note is shown until the user picks the "not show anymore" button, which persists
            // the hidden setting.
            if (!Settings.isTicketUseNoteHidden(this)) {
                showTicketDialog(
                    this.getString(R.string.common_comfirm),
                    this.getString(R.string.wallet_ticket_mark_note),
                    this.getString(R.string.common_ok),
                    this.getString(R.string.common_not_show_anymore),
                    { },
                    { Settings.setTicketUseNoteHidden(this, true) }
                )
            }
        }
    }

    private fun setupToolbar(title: String?, isTicketShared : Boolean) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The share menu is inflated only for shared tickets. Any item other than share, including
        // the navigation icon, goes back.
        initToolbar(
            toolbar, 0, true,
            title?:"", "",
            if (isTicketShared) R.menu.menu_shared_button else 0
        ) { item: MenuItem? ->
            if (item?.itemId != R.id.action_share) {
                onBackPressed()
            } else {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    getString(R.string.wallet_ticket_gift_share_message, webView.url)
                )
                startActivity(sharingIntent)
            }
        }
    }

    /**
     * A title from the launching Intent wins over the argument.
     */
    fun setupToolbarWithTitle(title: String?) {
        setupToolbar(this.title ?: title, this.isTicketShared)
    }

    private fun showTicketDialog(
        title: String,
        message: String,
        positive: String,
        negative: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ) {
        // Listeners are attached before the dialogShowing check, so a call made while a dialog is
        // open builds a fragment that is never shown.
        val fragment = AlertDialogFragment.newInstance(title, message, null, positive, negative)
        fragment.setButtonListener(object : AlertDialogFragment.ButtonListener {
            override fun onPositiveClick() {
                onPositive.invoke()
            }

            override fun onNegativeClick() {
                onNegative.invoke()
            }
        })
        fragment.setDestroyListener(object : AlertDialogFragment.DestroyListener {
            override fun onDestroy() {
                dialogShowing = false
            }
        })

        if (dialogShowing) return
        fragment.show(this.supportFragmentManager, "dialog")
        dialogShowing = true
    }
}
