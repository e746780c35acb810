/*
 * Loads the detail of one payment, identified by paymentId, when the observing lifecycle reaches
 * ON_CREATE. It publishes that detail through detailLiveData, and mapped LiveData turn it into
 * display strings. A second flow registers a customer count for the same payment. It takes a CRM
 * auth token and an id token from the stored account, or fetches fresh ones, calls the
 * registration API and then reloads the detail so every derived text refreshes. loading and
 * registerLoading bracket the two flows, and failures become one-shot LiveDataEvent messages that
 * are also logged and recorded by Crashlytics.
 */
package jp.co.vellera.synchropay

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorLogger
import com.walletconnect.ShopCrmClient
import com.walletconnect.parseErrorBody
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.ShopCrmApiService.SynchroPayApi
import jp.co.vellera.webapi.cognitoTokenApiService.TokenApi
import jp.co.vellera.webapi.error.CrmErrorResponse
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The detail load starts only from the ON_CREATE callback, so the host must add this object as an
 * observer of a lifecycle and set paymentId first.
 */
class PaymentHistoryDetailViewModel(application: Application) :
    AndroidViewModel(application),
    LifecycleObserver {

    /**
     * Lazy, so no API client is built until a flow first needs it.
     */
    private val walletUserApi by lazy { WalletUserApi(getApplication<SLApplication>()) }
    private val synchroPayApi by lazy { SynchroPayApi(getApplication()) }
    private val tokenApi by lazy { TokenApi(getApplication()) }
    private val shopCrmClient by lazy { ShopCrmClient(getApplication()) }
    /**
     * Chosen once at construction. Japanese uses a fixed pattern, and every other language uses
     * the locale's medium date with a short time.
     */
    private val dateFormat =
        when (LocaleUtils.getCurrentLanguage(getApplication())) {
            "ja" -> {
                // "HH" is the 24-hour clock, so 13:05 renders as 13:05 and 1:05 as 01:05.
                SimpleDateFormat("yyyy.MM.dd HH:mm", LocaleUtils.getCurrentLocale(getApplication()))
            }
            else -> {
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
            }
        }

    /**
     * Reading it before it is assigned throws. In getDetail that happens inside the try, so it
     * surfaces as the common error message.
     */
    lateinit var paymentId: String
    /**
     * Set only after the registration call succeeds and the reload has run. getDetail handles its
     * own errors, so this still becomes true when the reload fails.
     */
    var customerRegistered = false
    val detailLiveData = MutableLiveData<WalletUserApi.PaymentHistoryDetail>()
    /**
     * Each mapped value recomputes whenever detailLiveData receives a new detail, and none of them
     * emits before the first detail arrives.
     */
    val paymentIdText =
        detailLiveData.map { paymentHistoryDetail ->
            getApplication<SLApplication>().run {
                String.format(
                    getString(R.string.payment_id_template),
                    paymentHistoryDetail.paymentId,
                )
            }
        }
    val paidAmountText =
        detailLiveData.map { paymentHistoryDetail ->
            formatAmount(
                paymentHistoryDetail.paymentPaidAmount,
                paymentHistoryDetail.paymentCurrency,
            )
        }
    /**
     * The timestamp is read as seconds. Multiplying by the Long 1000L yields a Long, so
     * 1,700,000,000 becomes 1,700,000,000,000 milliseconds without overflowing Int.
     */
    val paidTimeText =
        detailLiveData.map { paymentHistoryDetail ->
            dateFormat.format(Date(paymentHistoryDetail.paidTimestamp * 1000L))
        }
    val totalAmountText =
        detailLiveData.map { paymentHistoryDetail ->
            formatAmount(
                paymentHistoryDetail.paymentTotalAmount,
                paymentHistoryDetail.paymentCurrency,
            )
        }
    val giftDiscountText =
        detailLiveData.map { paymentHistoryDetail ->
            formatAmount(
                paymentHistoryDetail.velleraGiftItemDiscountAmount,
                paymentHistoryDetail.paymentCurrency,
            )
        }
    val pointDiscountText =
        detailLiveData.map { paymentHistoryDetail ->
            formatPoints(paymentHistoryDetail.pointDiscountAmount)
        }
    val loading = MutableLiveData(false)
    val registerLoading = MutableLiveData(false)
    val errorMessage = MutableLiveData<LiveDataEvent<String>>()

    /**
     * Launched in viewModelScope, so the load is cancelled if the ViewModel is cleared first.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        viewModelScope.launch { getDetail() }
    }

    fun formatAmount(amount: Int, currency: WalletUserApi.PaymentHistory.Currency): String {
        return getApplication<SLApplication>().run {
            // The when is used as a value with only the YEN branch, so it compiles only while YEN
            // is the sole Currency case.
            val yen =
                when (currency) {
                    WalletUserApi.PaymentHistory.Currency.YEN -> getString(R.string.wallet_card_yen)
                }
            String.format(getString(R.string.payment_amount_template), amount, yen)
        }
    }

    fun formatPoints(points: Int): String {
        return getApplication<SLApplication>().run {
            val pointPlural =
                getApplication<SLApplication>()
                    .resources
                    .getQuantityString(R.plurals.common_point_plural, points)
            // "%,d" adds grouping separators for the default locale, so 12345 points renders as
            // "12,345" followed by the plural word chosen for that quantity.
            String.format("%,d %s", points, pointPlural)
        }
    }

    /**
     * Uses postValue throughout so it can run off the main thread. Every exception is shown as the
     * common error, and the finally clears loading whatever happens.
     */
    private suspend fun getDetail() {
        try {
            loading.postValue(true)
            detailLiveData.postValue(walletUserApi.getPaymentHistoryDetail(paymentId))
        } catch (e: Exception) {
            errorMessage.postValue(
                LiveDataEvent(getApplication<SLApplication>().getString(R.string.common_error)),
            )
            Log.e("PaymentHistoryVM", "Failed to get payment history detail unexpectedly", e)
            ErrorLogger.getInstance().recordException(
                RuntimeException("Failed to get payment history detail unexpectedly", e),
            )
        } finally {
            loading.postValue(false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {}

    fun registerCustomerCount(customerCount: Int) {
        viewModelScope.launch { performRegisterCustomerCount(customerCount) }
    }

    suspend fun performRegisterCustomerCount(customerCount: Int) {
        val application = getApplication<SLApplication>()
        val account = application.account
        // Falls back from the stored token to a fresh login. If both are null it returns before
        // registerLoading is set, and getShopCrmAuthToken has already reported the error.
        val crmAuthToken = (account.getCrmAuthToken() ?: getShopCrmAuthToken()) ?: return
        try {
            registerLoading.postValue(true)
            // This return sits inside the try, so the finally still resets registerLoading.
            if (customerCount <= 0) return
            val idToken = (account.getIdToken() ?: getIdToken()) ?: return
            synchroPayApi.registerCustomerCount(
                paymentId,
                customerCount,
                crmAuthToken,
                idToken,
            )
            // Reloads the detail so the mapped texts reflect the registration.
            getDetail()
            customerRegistered = true
        } catch (e: HttpException) {
            // Any status other than 400 is reported at once. A 400 response has its body parsed
            // for a CRM error code.
            if (e.code() != 400) {
                reportError(e, "Failed to register customer count.")
                return
            } else {
                val error = parseErrorBody(e, CrmErrorResponse::class.java)
                // Retries only once. It always fetches a new id token, even when a stored one was
                // used the first time. If that fetch returns null, the method ends without a
                // further message, because getIdToken has already reported.
                if (error?.errorCode == 801) {
                    // CRM error 801: fetch a fresh id token and try once more.
                    try {
                        val idToken = getIdToken()
                        if (idToken != null) {
                            synchroPayApi.registerCustomerCount(
                                paymentId,
                                customerCount,
                                crmAuthToken,
                                idToken,
                            )
                            getDetail()
                            customerRegistered = true
                        }
                    } catch (e: Exception) {
                        reportError(e, "Failed to retry to register customer count.")
                    }
                } else {
                    reportError(e, "Failed to register customer count. crmError: $error")
                }
            }
        } catch (e: Exception) {
            // Catches every other failure, including cancellation or errors thrown from the first
            // registration call.
            reportError(e, "Failed to register customer count.")
        } finally {
            registerLoading.postValue(false)
        }
    }

    /**
     * Exchanges the stored refresh token for new tokens and saves all three on the account before
     * returning the id token. A missing refresh token throws into the catch, which reports the
     * error and yields null.
     */
    private suspend fun getIdToken(): String? {
        return try {
            val application = getApplication<SLApplication>()
            val account = application.account
            val refreshToken =
                account.refreshToken
                    ?: throw RuntimeException("Sign-in is required to create crm payment")
            val authResult = tokenApi.getTokenWithCoroutine(refreshToken).authentication_result
            account.setCognitoTokens(
                authResult.id_token,
                authResult.access_token,
                authResult.refresh_token,
            )
            authResult.id_token
        } catch (e: Exception) {
            reportError(e, "Failed to get id token.")
            null
        }
    }

    /**
     * Logs in with a client name and credential taken from string resources, then stores the auth
     * token and its expiry on the account. On failure it reports the error and returns null.
     */
    private suspend fun getShopCrmAuthToken(): String? {
        return try {
            val application = getApplication<SLApplication>()
            val account = application.account
            val loginEntity =
                shopCrmClient.login(
                    application.getString(R.string.shop_crm_client_name),
                    application.getString(R.string.shop_crm_client_secret),
                )
            account.setCrmAuthToken(loginEntity.auth_token)
            account.setCrmAuthExpire(loginEntity.auth_expire)
            loginEntity.auth_token
        } catch (e: Exception) {
            reportError(e, "Failed to get id token.")
            null
        }
    }

    /**
     * Every failure path shows the same generic message. The specific text goes only to Logcat and
     * to the recorded exception, which wraps the cause.
     */
    private fun reportError(e: Throwable, errorMessage: String) {
        this.errorMessage.postValue(
            LiveDataEvent(
                getApplication<SLApplication>().getString(R.string.unexpected_error_message),
            ),
        )
        Log.e("CreditCardListVM", errorMessage, e)
        ErrorLogger.getInstance().recordException(RuntimeException(errorMessage, e))
    }
}
