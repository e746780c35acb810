/*
 * Lets the user enter a promotion code, submits it to a remote service and acts on the server's
 * answer. onCreate wires the toolbar, a submit button that the input watcher enables only while
 * the field is non-empty, and clears any error. Submission runs the request on a new thread,
 * observes it on the main thread and toggles the application-wide loading dialog around it,
 * keeping the subscription in promotionDisposable so onDestroy can dispose it. A successful
 * response stores alliance data on the application, may switch the supported team and user
 * settings, then routes by the returned URI; a false status or a failure shows an error under the
 * input.
 */
package jp.co.vellera.mypage.promotion

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.walletconnect.ai4
import com.amplitude.api.Amplitude as ch
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.gk5
import com.walletconnect.oh0
import com.walletconnect.oz4
import io.reactivex.schedulers.Schedulers
import com.walletconnect.tc4
import jp.co.vellera.webapi.ApiService.PromotionApiService
import io.reactivex.Observer
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.alliance.Alliance
import jp.co.vellera.entity.promotion.PromotionCodeEntity
import jp.co.vellera.utils.DeepLinkUtil
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.UserApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

class PromotionCodeActivity : BaseActivity() {

    /**
     * Set in onSubscribe; disposing it in onDestroy stops a pending response from being delivered
     * to an activity that has finished.
     */
    private var promotionDisposable: Disposable? = null

    override val toolbarTheme: oz4 get() {
        return oz4.DEFAULT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion_code)
        setupToolbar()
        setupSubmitButton()
        setupInputWatcher()
        // setErrorText launches on the main dispatcher, so this clearing runs after onCreate
        // returns rather than inline.
        setErrorText(false)
    }

    override fun onDestroy() {
        promotionDisposable?.dispose()
        super.onDestroy()
    }

    private fun setupToolbar() {
        initToolbar(
            widgetToolbar(),
            0,
            true,
            getString(R.string.common_pr_code),
            "",
            0
        ) { it: MenuItem? ->
            if (it?.itemId == android.R.id.home) {
                // Only the Up/home item is handled; any other menu item is ignored.
                finish()
            }
        }
    }

    private fun setupSubmitButton() {
        // Stays disabled until the text watcher sees at least one character, so an empty code
        // cannot be sent.
        btnSubmit().isEnabled = false
        btnSubmit().setOnClickListener {
            submitPromotionCode()
        }
    }

    private fun submitPromotionCode() {
        // The input text is sent exactly as typed, without trimming; postValue in the hooks below
        // lets the loading flag be set from whichever thread runs them.
        tc4(this)
            .getService()
            .code(widgetInput().text.toString())
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .doOnSubscribe {
                (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true)
            }
            .doFinally {
                (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false)
            }
            .subscribe(object : Observer<PromotionCodeEntity> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {
                    promotionDisposable = d
                }

                override fun onNext(t: PromotionCodeEntity) {
                    // Both analytics events fire for every response before status is checked, so a
                    // code rejected with status false is also counted.
                    ch.getInstance().logEvent(oh0.d.SEND_PROMOTION_CODE.c())
                    FireBaseAnalyticsUtils.sendEvent(
                        applicationContext,
                        oh0.k.REGISTER_COMPLETE
                    )
                    if (t.status) {
                        val uri: Uri = Uri.parse(t.uri)

                        // Set alliance data
                        (application as SLApplication).setAlliances(t.alliances)

                        // デザイン切替をします
                        if (t.designChangeFlg) {
                            // Takes the first alliance as the team, so when designChangeFlg is
                            // true the response is expected to hold at least one alliance.
                            val sportsTeamAlliance: Alliance = t.alliances[0]
                            (application as SLApplication).setSportsTeamAlliance(sportsTeamAlliance)
                            // サポートチームのIDのみ変更したユーザー設定をセットする
                            val userSettings: UserApi.UserSettingResponse? =
                                (application as SLApplication).applicationViewModel.userSettings.value
                            // With no cached settings nothing is written; otherwise a new response
                            // keeps popupStatus and replaces only allianceId.
                            if (userSettings != null) {
                                val updateUserSettings = UserApi.UserSettingResponse(
                                    popupStatus = userSettings.popupStatus,
                                    allianceId = sportsTeamAlliance.allianceId
                                )
                                (application as SLApplication).setUserSettings(updateUserSettings)
                            }
                        }

                        // DeepLink check
                        if (uri.scheme == getString(R.string.domain)) {
                            // A URI whose scheme equals the app's domain string is an in-app deep
                            // link, and its host chooses between showing a dialog and navigating
                            // to a page.
                            when(uri.host) {
                                getString(R.string.deeplink_dialog) -> {
                                    // 送信完了時ダイアログ表示
                                    val dialogFragment = gk5()
                                    // Title and message come from the query: for example
                                    // ?title=Done&message=Thanks passes "Done" and "Thanks", and
                                    // the activity finishes only inside the button callback, after
                                    // the dialog is dismissed.
                                    dialogFragment.h(uri.getQueryParameter("title"))
                                    dialogFragment.g(uri.getQueryParameter("message"))
                                    dialogFragment.e { dialogInterface, _ ->
                                        dialogInterface.dismiss()
                                        finish()
                                    }
                                    dialogFragment.show(
                                        supportFragmentManager, "simpleDialogFragment"
                                    )
                                }
                                else -> {
                                    // Any other host is passed to DeepLinkUtil, then this screen
                                    // closes.
                                    DeepLinkUtil(this@PromotionCodeActivity).movePage(uri)
                                    finish()
                                }
                            }
                        } else {
                            // Any other scheme is opened with ACTION_VIEW, letting the system
                            // choose an app to handle it.
                            intent = Intent(Intent.ACTION_VIEW)
                            intent.data = uri

                            startActivity(intent)
                            finish()
                        }
                    } else {
                        // A false status shows the default promotion_error_text message.
                        setErrorText(true)
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtils.d(e.toString())
                    // Errors that are not HTTP errors, such as network failures, give code 0 and
                    // fall through to the default error.
                    val code: Int = (e as? HttpException)?.response()?.code() ?: 0
                    when (code) {
                        400 -> {
                            val body = (e as HttpException).response()?.errorBody()
                            // Only a 400 whose error body contains INVALID_CODE gets the specific
                            // message; a 400 with any other body text, or a 500, shows the default
                            // text.
                            if (body?.string()?.contains(Regex("INVALID_CODE")) == true) {
                                setErrorText(true, R.string.invalid_promotion_code_message)
                            } else {
                                setErrorText(true)
                            }
                        }
                        else -> {
                            setErrorText(true)
                        }
                    }
                }
            })
    }

    /**
     * Both layout fields are set together inside one main-thread coroutine, so callers on any
     * thread can use it; false clears the message.
     */
    private fun setErrorText(hasError: Boolean, stringRes: Int = R.string.promotion_error_text) {
        GlobalScope.launch(Dispatchers.Main) {
            widgetLyInput().isErrorEnabled = hasError
            widgetLyInput().error = if (hasError) {
                getString(stringRes)
            } else {
                ""
            }
        }
    }

    private fun setupInputWatcher() {
        widgetInput().addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Emptying the field clears a shown error, but editing to other text leaves the
                // previous error visible until the next submit.
                if (s == null || s.isEmpty()) {
                    setErrorText(false)
                    btnSubmit().isEnabled = false
                } else {
                    btnSubmit().isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Each of these helpers looks its view up again on every call instead of caching it.
     */
    private fun widgetInput() = findViewById<TextInputEditText>(ai4.s2)

    private fun widgetLyInput() = findViewById<TextInputLayout>(ai4.t2)

    private fun btnSubmit() = findViewById<MaterialButton>(ai4.o3)

    private fun widgetToolbar() = findViewById<Toolbar>(ai4.Y0)
}
