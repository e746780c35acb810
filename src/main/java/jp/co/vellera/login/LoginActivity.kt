/*
 * Drives the email and social sign-in screen, which also serves two token-based re-authentication
 * flows chosen by intent extras or a deep link. Email input is checked locally. A plain login goes
 * to LoginViewModel. In either re-authentication mode, a server nonce is fetched and the password
 * is turned into an HMAC before WalletAuthApi is called. Facebook, Twitter and Google helpers
 * report back through the ThirdPartyLoginUtil.Listener callbacks, which choose among the same
 * three paths. API results arrive on LiveData owned by the activity and observed in onCreate,
 * while deep-link changes are queued in pendingAction by onNewIntent and applied once on the next
 * onResume.
 */
package jp.co.vellera.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.google.android.material.textview.MaterialTextView
import com.walletconnect.ActivityLoginBinding
import com.walletconnect.AlertDialogFragment
import com.walletconnect.oh0 as AnalyticsConstants
import io.reactivex.disposables.Disposable
import io.reactivex.Observer as Observer2
import com.walletconnect.RandomStrings
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.auth.AuthNonceEntity
import jp.co.vellera.mypage.EditProfileActivity
import jp.co.vellera.utils.CryptUtils
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.LoginUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.utils.login.FacebookLoginUtil
import jp.co.vellera.utils.login.GoogleLoginUtil
import jp.co.vellera.utils.login.ThirdPartyLoginUtil
import jp.co.vellera.utils.login.TwitterLoginUtil
import jp.co.vellera.wallet.sms.SmsSendActivity
import jp.co.vellera.webapi.error.ErrorResponse
import jp.co.vellera.webapi.walletApiService.WalletAuthApi

/**
 * Acts as the Listener for all three social helpers, so each helper's outcome lands in onSuccess,
 * onCancel or onError below.
 */
class LoginActivity : BaseActivity(), ThirdPartyLoginUtil.Listener {
    companion object

    private val viewModel by viewModels<LoginViewModel>()
    private var verifyNoticeView: MaterialTextView? = null
    /**
     * True when re-verifying an SMS registration with verifyToken; it is checked before
     * isResetCheckAuth in submitLogin and onSuccess, so it wins if both are set.
     */
    private var isReVerify: Boolean = false
    /**
     * True in the SMS reset flow that uses resetToken; both flags come from intent extras in
     * onCreate or from a deep link applied through pendingAction.
     */
    private var isResetCheckAuth: Boolean = false
    private lateinit var binding: ActivityLoginBinding
    /**
     * Views are looked up lazily, so they resolve on first use after setContentView has run in
     * onCreate.
     */
    private val etxMailAddress by lazy { findViewById<EditText>(R.id.etxMailAddress) }
    private val etxPassword by lazy { findViewById<EditText>(R.id.etxPassword) }
    private val btnSubmit by lazy { findViewById<View>(R.id.btnSubmit) }
    private val btnResetPassword by lazy { findViewById<View>(R.id.btnResetPassword) }

    /**
     * Each helper must be configured in bindClickListeners before its login() is called from a
     * click.
     */
    private val facebookLoginUtil = FacebookLoginUtil()
    private val twitterLoginUtil = TwitterLoginUtil()
    private val googleLoginUtil = GoogleLoginUtil()

    /**
     * Work queued by onNewIntent; onResume runs it once and then resets it to a no-op.
     */
    private var pendingAction: () -> Unit = {}
    private var verifyToken: String? = null
    private var resetToken: String? = null

    /**
     * Receives the smsRegisterResend outcome from both the password form and social login; only
     * false produces visible feedback.
     */
    private val booleanResult = MutableLiveData<Boolean>()
    private val smsRegisterError = MutableLiveData<ErrorResponse>()

    // SMS再認証用のLiveData
    private val resetCheckAuthResult = MutableLiveData<WalletAuthApi.ResetCheckAuthResponse>()
    private val resetCheckAuthError = MutableLiveData<ErrorResponse>()

    /**
     * Collects one bullet line per failing field and returns an empty string when both fields
     * pass. An empty and a malformed email share one message, as do an empty and a too-short
     * password. With a blank email and a password shorter than minPasswordLength, the result is
     * two lines, each starting with the bullet and ending with the system line separator.
     */
    private fun validateInputs(): String {
        val builder = StringBuilder()
        if (TextUtils.isEmpty(etxMailAddress.text.toString())) {
            builder.append("・").append(getString(R.string.login_no_email_dialog))
                .append(System.getProperty("line.separator"))
        } else if (!SynchroUtils.isEmailAddress(etxMailAddress.text.toString())) {
            builder.append("・").append(getString(R.string.login_no_email_dialog))
                .append(System.getProperty("line.separator"))
        }
        if (TextUtils.isEmpty(etxPassword.text.toString())) {
            builder.append("・").append(getString(R.string.register_email_password_length_message))
                .append(System.getProperty("line.separator"))
        } else if (etxPassword.text.toString().length < AnalyticsConstants.RequestCodes.minPasswordLength()) {
            builder.append("・").append(getString(R.string.register_email_password_length_message))
                .append(System.getProperty("line.separator"))
        }
        return builder.toString()
    }

    private fun submitLogin() {

        // 入力内容が不正な場合はエラーを表示
        val errorMessage = validateInputs()
        // Any non-empty result stops the submission; the dialog's listener does nothing on either
        // button.
        if (!TextUtils.isEmpty(errorMessage)) {
            val dialog = AlertDialogFragment.newInstance(
                "",
                errorMessage,
                null,
                getString(R.string.common_yes),
                ""
            )
            dialog.setListener(object : AlertDialogFragment.Listener {
                override fun onPositiveClick() {}
                override fun onNegativeClick() {}
            })
            dialog.show(supportFragmentManager, "dialog")
            return
        }

        // 再認証の場合、SMS再登録またはSMS再認証APIを呼ぶ
        if (isReVerify || isResetCheckAuth) {
            // The nonce is fetched first because the HMAC below mixes it into the credential; only
            // onNext acts, so a failed nonce request sends nothing and shows nothing.
            LoginUtils.getNonce(this@LoginActivity, object : Observer2<AuthNonceEntity> {
                override fun onComplete() {}
                override fun onError(e: Throwable) {}
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: AuthNonceEntity) {
                    val password = etxPassword.text.toString()
                    // SHA512のハッシュ値を生成する
                    val hashedPassword = CryptUtils.getPbkdf2SHA512(etxMailAddress.text.toString(), password)
                    // cnonce is 64 characters drawn from the 62 letters and digits, and it is sent
                    // in the request alongside the digest built from it.
                    val cnonce = RandomStrings.randomString(64, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789")
                    // The HMAC input is the plain concatenation nonce + cnonce + hashedPassword,
                    // keyed with a fixed literal; in these flows the requests carry this digest
                    // and cnonce, not the typed password.
                    val encryptPassword = CryptUtils.getHmacSHA512("synchro", t.nonce + cnonce + hashedPassword)

                    // SMS再登録APIを呼ぶ
                    if(isReVerify) {
                        // A null verifyToken is sent as an empty string here, unlike onSuccess,
                        // which skips the re-verify branch when the token is missing.
                        WalletAuthApi(application as SLApplication).smsRegisterResend(
                            WalletAuthApi.SmsRegisterResendRequest(
                                verifyToken ?: "",
                                AnalyticsConstants.SnsType.MAIL.code ,
                                etxMailAddress.text.toString(),
                                encryptPassword,
                                cnonce
                            ),
                            booleanResult,
                            (application as SLApplication).applicationViewModel.isShowLoadingDialog(),
                            smsRegisterError
                        )
                    } else if (isResetCheckAuth) {
                        // SMS再認証APIを呼ぶ
                        WalletAuthApi(application as SLApplication).resetCheckAuth(
                            WalletAuthApi.ResetCheckAuthRequest(
                                resetToken ?: "",
                                AnalyticsConstants.SnsType.MAIL.code,
                                etxMailAddress.text.toString(),
                                encryptPassword,
                                cnonce
                            ),
                            resetCheckAuthResult,
                            (application as SLApplication).applicationViewModel.isShowLoadingDialog(),
                            resetCheckAuthError
                        )
                    }
                }
            })
            // 通常のログインの場合、従来のログインAPIを呼ぶ
        } else {
            // Normal login hands the raw email and password to the view model, with no nonce step.
            viewModel.loginWithEmail(
                etxMailAddress.text.toString(),
                etxPassword.text.toString()
            )
        }
    }

    private fun onResetPasswordClick(view: View) {
        val intent = Intent(this, ResetPasswordActivity::class.java)
        startActivity(intent)
    }

    private fun onSubmitClick(view: View) {
        submitLogin()
    }

    private fun onFacebookClick(view: View) {
        facebookLoginUtil.login()
    }

    private fun onTwitterClick(view: View) {
        twitterLoginUtil.login()
    }

    private fun onGoogleClick(view: View) {
        googleLoginUtil.login()
    }

    /**
     * The lambda finishes the activity on the home item, so the toolbar's up arrow closes this
     * screen.
     */
    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.app_bar_toolbar)
        initToolbar(
            toolbar,
            0,
            true,
            title = getString(R.string.common_login)
        ) { item: MenuItem? ->
            if (item != null && item.itemId == android.R.id.home) {
                finish()
            }
        }
    }

    /**
     * Results and errors of resetCheckAuth land here, whether the call started from the password
     * form or from a social login.
     */
    private fun observeResetResults() {
        resetCheckAuthResult.observe(this) { response ->
            handleResetCheckAuthResponse(response)
        }

        resetCheckAuthError.observe(this) { error ->
            handleResetError(error)
        }
    }

    private fun handleResetCheckAuthResponse(response: WalletAuthApi.ResetCheckAuthResponse) {
        // A non-empty token moves on to SmsSendActivity under the same resetToken extra key that
        // onCreate reads, and this screen closes; an empty token gets the same toast as an error.
        if (response.token.isNotEmpty()) {
            // 成功時の処理
            val intent = Intent(this, SmsSendActivity::class.java).apply {
                putExtra("resetToken", response.token)
            }
            startActivity(intent)
            finish()
        } else {
            // トークンが空の場合のエラー処理
            Toast.makeText(this, getString(R.string.login_information_incorrect), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The same incorrect-information toast is used for failures in both re-authentication flows.
     */
    private fun handleResetError(errorResponse: ErrorResponse) {
        Toast.makeText(this, getString(R.string.login_information_incorrect), Toast.LENGTH_SHORT).show()
    }

    private fun observeSmsRegisterError() {
        smsRegisterError.observe(this) { errorResponse ->
            handleSmsRegisterError(errorResponse)
        }
    }

    private fun handleSmsRegisterError(errorResponse: ErrorResponse) {
        Toast.makeText(this, getString(R.string.login_information_incorrect), Toast.LENGTH_SHORT).show()
    }

    private fun observeBooleanResult() {
        booleanResult.observe(this) { result ->
            handleBooleanResult(result)
        }
    }

    /**
     * A true result leaves the screen as it is.
     */
    private fun handleBooleanResult(result: Boolean) {
        if (!result) {
            Toast.makeText(this, getString(R.string.login_information_incorrect), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Marks the profile editor as part of sign-up and passes the prompt text under
     * profile_alert_text.
     */
    private fun openProfileEdit() {
        val intent = Intent(this, EditProfileActivity::class.java)
        intent.putExtra("profile_sign_up", true)
        intent.putExtra(
            "profile_alert_text",
            getString(R.string.register_prompt_to_fill_proilfe)
        )
        startActivity(intent)
    }

    /**
     * Can run more than once, from onCreate and again from pendingAction after a deep link; each
     * call replaces the click listeners and calls configure on every social helper again.
     */
    private fun bindClickListeners() {
        findViewById<ConstraintLayout>(R.id.root_layout).findViewById<View>(R.id.btnResetPassword).setOnClickListener { view ->
            onResetPasswordClick(view)
        }

        btnSubmit.setOnClickListener { view ->
            onSubmitClick(view)
        }

        // Each helper gets this activity as both host and listener before its button can start a
        // login.
        facebookLoginUtil.configure(activity = this, listener = this)
        binding.imgFacebookLogin.setOnClickListener { view ->
            onFacebookClick(view)
        }

        twitterLoginUtil.configure(this, this)
        binding.imgTwitterLogin.setOnClickListener { view ->
            onTwitterClick(view)
        }

        googleLoginUtil.configure(this, this)
        binding.imgGoogleLogin.setOnClickListener { view ->
            onGoogleClick(view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first because the binding fields and the lazy view properties depend
        // on it.
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_login)

        // 再認証用のフラグを設定
        isReVerify = intent.getBooleanExtra("is_re_verify", false)
        // Both flags default to false, and a missing token extra leaves the token null.
        isResetCheckAuth = intent.getBooleanExtra("isResetCheckAuth", false)
        verifyToken = intent.getStringExtra("verify_token")
        resetToken = intent.getStringExtra("resetToken")

        verifyNoticeView = findViewById(R.id.txt_verify_notice)
        // The notice is visible only while a re-authentication flag is set.
        verifyNoticeView?.visibility = if (isReVerify || isResetCheckAuth) View.VISIBLE else View.GONE
        //　どちらかの場合、パスワードリセットのボタンは不要
        btnResetPassword.visibility = if (isReVerify || isResetCheckAuth) View.GONE else View.VISIBLE

        // 再認証の結果を受け取るためのLiveDataの監視を設定
        observeBooleanResult()
        // 再認証のエラーを受け取るためのLiveDataの監視を設定
        observeSmsRegisterError()
        // reset認証のLiveDataを設定
        observeResetResults()
        bindClickListeners()
        setupToolbar()
        // Calling onNewIntent with the launching intent lets a deep link that started the activity
        // queue its pendingAction, which the first onResume then applies.
        onNewIntent(intent)

        // viewモデル処理
        viewModel.loadingLiveData.observe(this) {
            (applicationContext as SLApplication).applicationViewModel.isShowLoadingDialog().value = it
        }
        // Only the content returned by contentIfNotHandled is shown, as a long toast.
        viewModel.messageLiveData.observe(this) {
            it.contentIfNotHandled?.let { message ->
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            }
        }
        // A false registration opens the profile editor before finishing; either way the screen
        // closes and a login toast is shown.
        viewModel.registrationLiveData.observe(this) { event ->
            event.contentIfNotHandled?.let { registration ->
                // 新規立ち上げの場合、編集画面へ遷移
                if (!registration) {
                    openProfileEdit()
                }
                // ログインした場合、前画面へ戻る
                finish()
                Toast.makeText(this, getString(R.string.common_login), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Routes each result to the helper whose request code matches; other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        LogUtils.d("LoginActivity onActivityResult requestCode:$requestCode resultCode:$resultCode")
        if (requestCode == FacebookLoginUtil.REQUEST_CODE) {
            facebookLoginUtil.onActivityResult(requestCode, resultCode, intent)
        } else if (requestCode == 140) {
            twitterLoginUtil.onActivityResult(requestCode, resultCode, intent)
        } else if (requestCode == GoogleLoginUtil.REQUEST_CODE) {
            googleLoginUtil.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onSuccess(
        loginUtil: ThirdPartyLoginUtil,
        accessToken: String?,
        secret: String?,
        email: String?
    ) {
        // Without an access token, nothing is sent and no feedback is shown; an unknown helper
        // type also returns without action.
        if (accessToken == null) {
            Log.e("LoginFragment", "accessToken is null.")
            return
        }

        // 再認証フローでは、passwordフィールドにトークンを使う
        val snsType: AnalyticsConstants.SnsType = when (loginUtil) {
            is FacebookLoginUtil -> AnalyticsConstants.SnsType.FACEBOOK
            is TwitterLoginUtil -> AnalyticsConstants.SnsType.TWITTER
            is GoogleLoginUtil -> AnalyticsConstants.SnsType.GOOGLE
            else -> return
        }

        // The re-verify branch runs only when its token is non-empty. For example, isReVerify true
        // with no verifyToken moves on to the reset check or, failing that, to normal third-party
        // login. The token goes in auth and the secret in secret, with an empty email, and a new
        // LiveData is passed as isLoading instead of the app-wide loading-dialog LiveData used in
        // submitLogin.
        if (isReVerify && !verifyToken.isNullOrEmpty()) {
            WalletAuthApi(application as SLApplication).smsRegisterResend(
                request = WalletAuthApi.SmsRegisterResendRequest(
                    token = verifyToken!!,
                    type = snsType.code,
                    email = "",
                    auth = accessToken,
                    secret = secret ?: ""
                ),
                booleanResult,
                isLoading = MutableLiveData(),
                smsRegisterError
            )
            return
        } else if (isResetCheckAuth && !resetToken.isNullOrEmpty()) {
            WalletAuthApi(application as SLApplication).resetCheckAuth(
                request = WalletAuthApi.ResetCheckAuthRequest(
                    token = resetToken!!,
                    type = snsType.code,
                    email = "",
                    auth = accessToken,
                    secret = secret ?: ""
                ),
                resetCheckAuthResult,
                isLoading = MutableLiveData(),
                resetCheckAuthError
            )
            return
        }
        // Reached only when neither re-authentication branch applied.
        viewModel.loginWithThirdPartyIDProvider(snsType, accessToken, secret)
    }

    /**
     * Cancelling a social login leaves the screen unchanged.
     */
    override fun onCancel(loginUtil: ThirdPartyLoginUtil) {}

    /**
     * Any helper error shows the network error title, whatever the Throwable is.
     */
    override fun onError(loginUtil: ThirdPartyLoginUtil, error: Throwable?) {
        Toast.makeText(
            this, getString(R.string.dialog_network_error_title),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Only hosts matching the two deep-link strings set pendingAction; other intents leave earlier
     * pending work untouched. The queued action sets the flag and the token from the query
     * parameter, refreshes the notice and rebinds the listeners.
     */
    override fun onNewIntent(intent: Intent) {
        val uri = intent?.data
        when (uri?.host) {
            getString(R.string.deeplink_mail_activate) -> {
                pendingAction = {
                    isReVerify = true
                    verifyToken = uri?.getQueryParameter(getString(R.string.query_token))
                    verifyNoticeView?.visibility = if (isResetCheckAuth || isReVerify) View.VISIBLE else View.GONE
                    bindClickListeners()
                }
            }
            getString(R.string.deeplink_sms_reset) -> {
                pendingAction = {
                    isResetCheckAuth = true
                    resetToken = uri?.getQueryParameter(getString(R.string.query_token))
                    verifyNoticeView?.visibility = if (isResetCheckAuth || isReVerify) View.VISIBLE else View.GONE
                    bindClickListeners()
                }
            }
        }

        super.onNewIntent(intent)
    }

    /**
     * The pending action runs before super.onResume and is cleared right after, so each queued
     * deep link takes effect once.
     */
    override fun onResume() {
        this.pendingAction()
        pendingAction = {}
        super.onResume()
    }
}
