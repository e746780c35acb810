/*
 * Builds a full phone number from the chosen country's dial code and the typed number, checks its
 * format, then sends it to the SMS endpoint through RxJava, running on an IO thread and handling
 * results on the main thread. The loading and submitEnabled LiveData track the request, and a
 * successful reply posts the returned token through tokenEvent. Known 400 error codes show their
 * own toasts; other failures go to Crashlytics with a network-error toast.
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
import jp.co.vellera.bean.CountryDetailBean
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletAuthApi
import org.json.JSONObject
import retrofit2.HttpException

class SmsSendFragmentViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {
    /**
     * Allows one optional leading plus and then digits only, so "+819012345678" passes while
     * spaces, hyphens or "null" text fail.
     */
    private val phonePattern = Regex("^[+]?[0-9]+$")

    private val walletAuthApi by lazy {
        WalletAuthApi(getApplication() as SLApplication)
    }

    val country = MutableLiveData<CountryDetailBean>()

    /**
     * Holds the number as typed; sendSms drops one leading zero and prefixes the dial code.
     */
    val phoneNumber = MutableLiveData("")

    val loading = MutableLiveData(false)

    val submitEnabled = MutableLiveData(true)

    val tokenEvent = MutableLiveData<LiveDataEvent<String>>()

    /**
     * disposable managed by view model lifecycle
     */
    private val disposables = CompositeDisposable()

    /**
     * sends an SMS to the entered phone number and publishes the returned token
     */
    fun sendSms() {
        val application = (getApplication() as SLApplication)

        // With dial code "+81" and input "09012345678" this gives "+819012345678". A missing
        // country or number puts "null" into the string, which the pattern then rejects.
        val phoneNumber = "${country.value?.dial_code}${
            this.phoneNumber.value?.let { it.removePrefix("0") }
        }"


        // check phone number is in correct format
        if (!phonePattern.matches(phoneNumber)) {
            // phone number format is invalid
            Toast.makeText(
                application,
                R.string.wallet_register_setting_phone_error_invalid,
                Toast.LENGTH_LONG
            ).show()
            // Invalid input returns before submit is disabled or any request starts, so the button
            // stays enabled.
            return
        }

        // disable submit
        submitEnabled.postValue(false)

        // start sending request
        val disposable = walletAuthApi.smsSendWithRx(phoneNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe {
                // Runs on the thread that calls sendSms, and setting value directly needs the main
                // thread, so sendSms must be called from it.
                loading.value = true
            }
            .doFinally {
                // Runs after success, error or disposal, so loading and submit are reset on every
                // path.
                onSendFinished()
            }
            .subscribe({ response ->
                tokenEvent.postValue(LiveDataEvent(response.token))
            }, { e ->
                // http error raised
                if (e is HttpException && e.code() == 400) {
                    val errorJson = e.response()?.errorBody()?.string()
                    // The result is null when the error body is missing, is not JSON or has no
                    // "detail" object.
                    // An unmatched or null code falls through to the generic error handling below.
                    val errorCode =
                        errorJson.takeIf { it != null }?.let { runCatching { JSONObject(it) }.getOrNull() }?.optJSONObject(
                            "detail"
                        )
                            ?.optString(
                                "error_code"
                            )

                    // Only these two codes get their own message and skip the Crashlytics report;
                    // any other code, including null, continues to the generic handling.
                    when (errorCode) {
                        // phone number already used
                        "PHONE_NUMBER_USED" -> {
                            Toast.makeText(
                                application,
                                R.string.wallet_phone_already_used,
                                Toast.LENGTH_LONG
                            ).show()
                            return@subscribe
                        }

                        // user locked
                        "USER_LOCKED" -> {
                            Toast.makeText(
                                application,
                                R.string.wallet_sms_send_error,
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
                    // Returning here keeps a handled 400 from also running the network-error
                    // branch below.
                    return@subscribe
                }

                // network error
                FirebaseCrashlytics.getInstance().recordException(e)
                // Reached for HTTP statuses other than 400 and for non-HTTP failures such as I/O
                // errors.
                Toast.makeText(
                    application,
                    R.string.common_network_error,
                    Toast.LENGTH_LONG
                )
                    .show()
            })

        // Tracking the request lets onDestroy cancel one still in flight.
        disposables.add(disposable)
    }

    /**
     * SMS sending finished callback
     */
    private fun onSendFinished() {
        loading.value = false
        // loading is set at once but submitEnabled is queued with postValue, so observers may
        // briefly see loading false while submit is still disabled.
        submitEnabled.postValue(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() disposes pending requests while keeping the composite usable for later sends.
        disposables.clear()
    }
}
