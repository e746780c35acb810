/*
 * Holds the state behind a screen that confirms exchanging a point balance for SYC, and runs the
 * exchange request. The screen sets address and points. confirm() fires a one-shot confirmEvent,
 * and exchangePoints() then calls WalletUserApi on an IO thread. While the call is in flight,
 * isSubmitting is true and canSubmit is false, which turns confirm() into a no-op; both flags
 * reset when the call ends. Results reach the UI only through one-shot LiveDataEvent fields:
 * exchangeResult on success, validationErrorEvent for two known 400 error codes, and
 * networkErrorEvent for everything else.
 */
package jp.co.vellera.metamaskconnect.pointsycexchange

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import org.json.JSONObject
import retrofit2.HttpException
import java.net.HttpURLConnection

class PointSycExchangeConfirmViewModel(application: Application): AndroidViewModel(application), LifecycleObserver {
    val walletUserApi: WalletUserApi by lazy {
        WalletUserApi(getApplication<SLApplication>())
    }

    /**
     * Must be assigned before exchangePoints() runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var address: String
    val points = MutableLiveData<Int>(0)
    /**
     * Formats the count with grouping and adds a plural suffix chosen by the count, e.g. 1200
     * becomes "1,200 " followed by the common_point_plural form for 1200.
     */
    val pointsLabel: LiveData<String> = points.map { integer ->
        val context = getApplication<SLApplication>()
        val suffix = context.resources.getQuantityString(
            R.plurals.common_point_plural, integer
        )
        "%,d %s".format(integer, suffix)
    }
    /**
     * Shows the same number as points, labelled in SYC, e.g. 1200 gives "1,200 SYC".
     */
    val sycLabel: LiveData<String> = points.map { SycSuffixFormatter(it) }
    val isSubmitting: MutableLiveData<Boolean> = MutableLiveData(false)
    val canSubmit: MutableLiveData<Boolean> = MutableLiveData(true)

    val confirmEvent: MutableLiveData<LiveDataEvent<Unit>> = MutableLiveData()
    val exchangeResult: MutableLiveData<LiveDataEvent<WalletUserApi.ExchangeSynchroPointsForSycResponse>> = MutableLiveData()
    val networkErrorEvent: MutableLiveData<LiveDataEvent<String>> = MutableLiveData()
    val validationErrorEvent: MutableLiveData<LiveDataEvent<String>> = MutableLiveData()

    private val disposables = CompositeDisposable()
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancels any pending exchange; its doFinally then restores isSubmitting and canSubmit.
        disposables.clear()
    }

    fun confirm() {
        // Ignores taps while a request is in flight, since canSubmit stays false from subscribe
        // until the call finishes.
        if (canSubmit.value != true) return
        confirmEvent.postValue(LiveDataEvent(Unit))
    }

    fun exchangePoints() {
        val points = points.value.toString()
        val address = address

        val disposable = walletUserApi.exchangeSynchroPointsForSyc(
            points, address
        )
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe {
                isSubmitting.postValue(true)
                canSubmit.postValue(false)
            }
            .doFinally {
                isSubmitting.postValue(false)
                canSubmit.postValue(true)
            }
            .subscribe({
                exchangeResult.postValue(LiveDataEvent(it))
            }
                    , { throwable ->
                val context = getApplication<SLApplication>()
                // Only a 400 reply is inspected. The error_code is read from a JSON body shaped
                // like {"detail":{"error_code":"..."}}, and runCatching turns a body that is not
                // JSON into null.
                val error: String? = (throwable as? HttpException)?.run {
                    if (code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                        val body = response()?.errorBody()?.string()
                        val detail = body?.let { runCatching { JSONObject(it).optJSONObject("detail") }.getOrNull() }
                        detail?.optString("error_code")
                    } else null
                }
                // Known codes become user-facing validation messages. A null code, any other code,
                // a non-400 status or a non-HTTP failure is logged to Crashlytics and reported as
                // a network error.
                when (error) {
                    "INVALID_ADDRESS" -> {
                        val errorMessage = context.getString(R.string.destination_address_invalid)
                        validationErrorEvent.postValue(LiveDataEvent(errorMessage))
                    }
                    "INSUFFICIENT_POINT" -> {
                        val errorMessage = context.getString(R.string.common_insufficient_point)
                        validationErrorEvent.postValue(LiveDataEvent(errorMessage))
                    }
                    else -> {
                        FirebaseCrashlytics.getInstance().recordException(RuntimeException("Failed to exchange SynchroPoints for SYC", throwable))
                        val message = context.getString(R.string.common_network_error)
                        networkErrorEvent.postValue(LiveDataEvent(message))
                    }
                }
            })

        // Kept here so onDestroy can cancel the request.
        disposables.add(disposable)
    }
}
