/*
 * Checks a typed SMS code locally, then sends it with the token from the send step to the verify
 * endpoint through RxJava, on an IO thread with results on the main thread. loading tracks the
 * request and verifiedEvent fires for each successful reply. Known 400 error codes show specific
 * toasts; other failures go to Crashlytics with a network-error toast, and onDestroy disposes
 * pending requests.
 */
package jp.co.vellera.rewardselect

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletAuthApi
import org.json.JSONObject
import retrofit2.HttpException

class SmsVerifyFragmentViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {
    /**
     * Matches exactly four digits, so "1234" passes while "123", "12345" or "12a4" fail.
     */
    private val codePattern = Regex("^\\d{4}\$")

    private val walletAuthApi by lazy {
        WalletAuthApi(getApplication() as SLApplication)
    }

    val codeInput = MutableLiveData("")

    val loading = MutableLiveData(false)

    /**
     * Must be assigned before verify runs; reading it earlier throws
     * UninitializedPropertyAccessException from the token check.
     */
    lateinit var token: String

    /**
     * Carries no data; a new event posted after each successful verification signals success.
     */
    val verifiedEvent = MutableLiveData<LiveDataEvent<Unit>>()

    /**
     * disposable managed by view model lifecycle
     */
    private val disposables = CompositeDisposable()

    /**
     * verifies the entered SMS code against the token
     */
    fun verify() {
        // Read once, so the value checked is the same value sent.
        val code = codeInput.value
        val application = (getApplication() as SLApplication)

        // check token exists and verification code is valid
        if (token.isEmpty() || code.isNullOrEmpty() || !codePattern.matches(code)) {
            // An empty token, a null, empty or non-four-digit code all reach this one message, and
            // no request is made.
            Toast.makeText(
                application,
                application.getString(R.string.wallet_verification_code_incorrect),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // start sending request
        val disposable = walletAuthApi.smsVerifyWithRx(code, token)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe {
                // Runs on the thread that calls verify, and setting value directly needs the main
                // thread, so verify must be called from it.
                loading.value = true
            }
            .doFinally {
                // Runs after success, error or disposal, so the loading flag is cleared on each of
                // those paths.
                onVerifyFinished()
            }
            .subscribe({
                verifiedEvent.postValue(LiveDataEvent(Unit))
            }, { e ->
                //http error raised
                if (e is HttpException && e.code() == 400) {
                    // A missing or non-JSON body or missing "detail" gives a null code. That falls
                    // through to the generic network-error toast.
                    val errorJson = e.response()?.errorBody()?.string()
                    val errorCode =
                        errorJson.takeIf { it != null }?.let { runCatching { JSONObject(it) }.getOrNull() }?.optJSONObject(
                            "detail"
                        )
                            ?.optString(
                                "error_code"
                            )

                    // An invalid code shows the same message as the local check, an expired one a
                    // separate message; neither is reported to Crashlytics, and any other code
                    // continues below.
                    when (errorCode) {
                        "INVALID_SMS_CODE" -> {
                            Toast.makeText(
                                application,
                                R.string.wallet_verification_code_incorrect,
                                Toast.LENGTH_LONG
                            ).show()
                            return@subscribe
                        }

                        "EXPIRED_SMS_CODE" -> {
                            Toast.makeText(
                                application,
                                R.string.wallet_register_sms_auth_error_limit_exceed,
                                Toast.LENGTH_LONG
                            ).show()
                            return@subscribe
                        }
                    }

                    // other errors
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Toast.makeText(
                        application,
                        R.string.common_network_error,
                        Toast.LENGTH_LONG
                    )
                        .show()
                    // Returning keeps a 400 from also reaching the network-error branch.
                    return@subscribe
                }

                //network error
                FirebaseCrashlytics.getInstance().recordException(e)
                // Reached for non-400 HTTP statuses and for failures that are not HTTP errors.
                Toast.makeText(
                    application,
                    R.string.common_network_error,
                    Toast.LENGTH_LONG
                )
                    .show()
            })

        disposables.add(disposable)
    }

    /**
     * SMS verification finished callback
     */
    private fun onVerifyFinished() {
        // There is no submit flag here, so only loading is reset.
        loading.value = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Disposing pending requests here also runs doFinally, clearing loading.
        disposables.clear()
    }
}
