/*
 * Drives a payment confirmation screen. On ON_CREATE it copies display values from the lateinit
 * parameter into LiveData. When the user confirms, it checks the token's expiry locally and then
 * calls the wallet API in viewModelScope. Success posts the API response as an event. A failure is
 * classified by reading detail.error_code from an HTTP 400 body and routed to a dedicated event
 * stream, or to a generic error that is reported to Crashlytics. parameter must be assigned before
 * either the lifecycle callback or the confirm action runs.
 */
package jp.co.vellera.synchropay

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.walletconnect.vv5
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletSynchroPayApi
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.util.Date

class SynchroPayPaymentConfirmViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
  private val api by lazy { WalletSynchroPayApi(getApplication<SLApplication>()) }
  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException, so callers set
   * it before registering the observer or confirming.
   */
  lateinit var parameter: vv5

  val storeName = MutableLiveData<String>()
  val paymentLabel = MutableLiveData<String>()
  val amount = MutableLiveData<Int>()
  /**
   * loading starts true and is cleared only after a successful pay call, while processing brackets
   * every call.
   */
  val loading = MutableLiveData<Boolean>(true)
  val processing = MutableLiveData<Boolean>(false)
  val errorEvent = MutableLiveData<LiveDataEvent<String>>()
  val completedEvent = MutableLiveData<LiveDataEvent<Unit>>()
  /**
   * Failures are split across streams: card, point and gift problems go here, token and amount
   * problems to expiredEvent, a locked balance to balanceLockedEvent, and anything else to
   * errorEvent.
   */
  val cardErrorEvent = MutableLiveData<LiveDataEvent<String>>()
  val expiredEvent = MutableLiveData<LiveDataEvent<String>>()
  val balanceLockedEvent = MutableLiveData<LiveDataEvent<String>>()
  val responseEvent = MutableLiveData<LiveDataEvent<WalletSynchroPayApi.SynchroPayPerformPaymentResponse>>()

  /**
   * The user sees the same generic message whatever the cause, while the log and Crashlytics
   * report carry the parsed code, or null when none was found.
   */
  private fun showError(e: Throwable, errorCode: String? = null) {
    errorEvent.postValue(
      LiveDataEvent(
        getApplication<SLApplication>().getString(R.string.unexpected_error_message)
      )
    )
    val message = "Unexpectedly failed to perform payment. errorCode: [$errorCode]"
    Log.e("CreditCardListVM", message, e)
    FirebaseCrashlytics.getInstance().recordException(RuntimeException(message, e))
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    // setValue is used here, so this callback must run on the main thread.
    storeName.value = parameter.d()
    paymentLabel.value = parameter.e()
    amount.value = parameter.j()
  }

  fun onConfirmPaymentClicked() {
    // i() is scaled by 1000 and compared with epoch milliseconds. For example, i() = 1700 gives a
    // cutoff of 1,700,000 ms, and past that the method returns without any network request.
    if (Date().time > parameter.i() * 1000L) {
      expiredEvent.postValue(
        LiveDataEvent(
          getApplication<SLApplication>().getString(R.string.payment_token_expired)
        )
      )
      Log.d("PayScanPaymentVM", "***** payment token expired")
      return
    }
    viewModelScope.launch { performPayment() }
  }

  /**
   * performPayment never posts completion, so this method is the only path to completedEvent.
   */
  fun notifyPaymentCompleted() {
    completedEvent.postValue(LiveDataEvent(Unit))
  }

  // region API calls

  private suspend fun performPayment() {
    val request = WalletSynchroPayApi.SynchroPayPerformPaymentRequest(
      parameter.c(),
      parameter.h(),
      parameter.j(),
      parameter.b(),
      parameter.f(),
      parameter.g(),
      parameter.a(),
    )
    try {
      processing.postValue(true)
      // HTTP failures surface as exceptions from this call, and every exception is routed to
      // handleError.
      val response = api.pay(request)
      loading.postValue(false)
      responseEvent.postValue(LiveDataEvent(response))
    } catch (e: Exception) {
      handleError(e, request)
    } finally {
      // processing returns to false on both success and failure.
      processing.postValue(false)
    }
  }

  // endregion

  private fun parseErrorCode(e: Exception): String? {
    // Only an HTTP 400 carries a code; other statuses and non-HTTP exceptions return null and get
    // the generic error.
    if (e !is HttpException || e.code() != 400) {
      return null
    }
    // A missing body, a missing detail object or malformed JSON yields null, while a missing
    // error_code yields an empty string, which reaches the else branch.
    return e.response()?.errorBody()?.string()?.let {
      try {
        JSONObject(it).optJSONObject("detail")?.optString("error_code")
      } catch (je: JSONException) {
        null
      }
    }
  }

  private fun handleError(
    e: Exception,
    request: WalletSynchroPayApi.SynchroPayPerformPaymentRequest
  ) {
    val errorCode = parseErrorCode(e)
    if (errorCode == null) {
      showError(e)
      return
    }
    // Known codes show a specific message without a Crashlytics report.
    when (errorCode) {
      "USER_BALANCE_LOCKED" ->
        balanceLockedEvent.postValue(
          LiveDataEvent(
            getApplication<SLApplication>().getString(R.string.synchro_pay_user_balance_locked)
          )
        )
      "INSUFFICIENT_POINT" ->
        cardErrorEvent.postValue(
          LiveDataEvent(
            getApplication<SLApplication>().getString(R.string.common_insufficient_point)
          )
        )
      "INVALID_CARD" ->
        cardErrorEvent.postValue(
          LiveDataEvent(
            getApplication<SLApplication>().getString(R.string.credit_card_invalid)
          )
        )
      "INVALID_USER_VELLERA_GIFT" ->
        cardErrorEvent.postValue(
          LiveDataEvent(
            getApplication<SLApplication>().getString(R.string.ticket_invalid)
          )
        )
      "INVALID_PAYMENT_TOKEN" ->
        expiredEvent.postValue(
          LiveDataEvent(
            getApplication<SLApplication>().getString(R.string.payment_token_expired)
          )
        )
      "INVALID_AMOUNT" -> {
        expiredEvent.postValue(
          LiveDataEvent(
            getApplication<SLApplication>().getString(R.string.total_amount_or_pay_amount_invalid)
          )
        )
        // With an amount of 0 the user still sees the message, but nothing is reported.
        if (parameter.j() > 0) { // only report if there is an amount to be paid
          FirebaseCrashlytics.getInstance().recordException(
            RuntimeException(
              "Failed to perform payment. 400 INVALID_AMOUNT " +
                "request: [$request]",
              e
            )
          )
        }
      }
      else -> showError(e, errorCode)
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
  }
}
