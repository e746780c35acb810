/*
 * Records a finished SynchroPay payment with the shop CRM, then lets the user register a customer
 * count against the same payment. When the hosting lifecycle reaches ON_CREATE, createPayment
 * sends result.paymentId with a CRM auth token and an id token; each token is taken from the
 * account or fetched when absent. registerCustomerCount repeats that token step when the register
 * button is clicked. A 400 response is parsed into a CRM error code, which selects a Crashlytics
 * report, a specific user message, or a single retry with a fresh id token. Outcomes reach the UI
 * only through the LiveData fields, which are posted from coroutines in viewModelScope.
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
import com.walletconnect.ShopCrmClient
import com.google.gson.Gson

import java.net.HttpURLConnection

import jp.co.vellera.R
import jp.co.vellera.entity.shop_crm.client.LoginEntity
import jp.co.vellera.entity.shop_crm.payment.ApproveEntity
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.ShopCrmApiService.SynchroPayApi
import jp.co.vellera.webapi.cognitoTokenApiService.TokenApi
import jp.co.vellera.webapi.error.CrmErrorResponse
import jp.co.vellera.webapi.walletApiService.WalletSynchroPayApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException

/**
 * onCreate runs only if this object is added as an observer to a lifecycle. result must be
 * assigned before that, because both requests read result.paymentId.
 */
class SynchroPayPaymentResultViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    /**
     * The API clients are built on first access, so a screen that never sends a request never
     * constructs them.
     */
    private val synchroPayApiLazy: Lazy<SynchroPayApi> = lazy { SynchroPayApi(this.getApplication()) }
    private val tokenApiLazy: Lazy<TokenApi> = lazy { TokenApi(this.getApplication()) }
    private val crmClientLazy: Lazy<ShopCrmClient> = lazy { ShopCrmClient(this.getApplication()) }
    /**
     * Must be set before ON_CREATE. Reading it earlier throws
     * UninitializedPropertyAccessException, which the broad catch in createPayment turns into the
     * generic error message.
     */
    lateinit var result: WalletSynchroPayApi.SynchroPayPerformPaymentResponse

    val isLoading = MutableLiveData<Boolean>(false)
    /**
     * Stays null until the UI sets it, and registration is skipped while it is null or not
     * positive.
     */
    val customerCount = MutableLiveData<Int?>(null)
    val isProcessing = MutableLiveData<Boolean>(false)
    val isRegistering = MutableLiveData<Boolean>(false)
    val errorMessage = MutableLiveData<LiveDataEvent<String>>()
    val completedEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val campaignEvent = MutableLiveData<LiveDataEvent<ApproveEntity.Campaign>>()
    val customerCountEvent = MutableLiveData<LiveDataEvent<SynchroPayApi.CustomerCountResponse>>()

    private val synchroPayApi: SynchroPayApi get() = synchroPayApiLazy.value
    private val tokenApi: TokenApi get() = tokenApiLazy.value
    private val crmClient: ShopCrmClient get() = crmClientLazy.value

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            createPayment()
        }
    }

    private suspend fun createPayment() {
        val account = this@SynchroPayPaymentResultViewModel.getApplication<SLApplication>().account
        // A null from account.l() triggers a CRM login. If that login also fails,
        // getShopCrmAuthToken has already posted and reported the error, so this method just
        // stops.
        val authToken = account.l() ?: getShopCrmAuthToken() ?: return
        try {
            // account.i() is tried first, and a token is fetched only when it is null. A failed
            // fetch ends the method here after its own error report.
            val idToken = account.i() ?: getIdToken() ?: return
            val response = synchroPayApi.createPayment(
                result.paymentId,
                authToken,
                idToken,
            )
            campaignEvent.postValue(LiveDataEvent(response.campaign))
        } catch (e: HttpException) {
            // Only a 400 is parsed for a CRM error code. Any other status goes straight to the
            // generic error.
            if (e.code() != HttpURLConnection.HTTP_BAD_REQUEST) {
                handleError(e, "Failed to create payment.")
                return
            }
            val errorResponse = extractCrmError(e)
            when (errorResponse?.errorCode) {
                // Codes 601, 602 and 603 are only sent to Crashlytics. No message is posted, so
                // the user sees nothing for them.
                601 -> {
                    reportError(null, "Payment does not exist. paymentId: ${result.paymentId}")
                }
                602 -> {
                    reportError(
                        null,
                        "The user who tries to create crm payment different from the user who creates synchro pay payment. paymentId: ${result.paymentId}, userId: ${this@SynchroPayPaymentResultViewModel.getApplication<SLApplication>().account.r()}"
                    )
                }
                603 -> {
                    reportError(null, "Payment already exists. paymentId: ${result.paymentId}")
                }
                801 -> {
                    // Fetch a new id token and retry once.
                    try {
                        // getIdToken ignores the account's stored value, so the retry always uses
                        // a newly issued token. A failure here is reported, not retried again.
                        val idToken = getIdToken() ?: return
                        val response = synchroPayApi.createPayment(
                            result.paymentId,
                            authToken,
                            idToken,
                        )
                        campaignEvent.postValue(LiveDataEvent(response.campaign))
                    } catch (e: Exception) {
                        handleError(e, "Failed to retry to create payment.")
                    }
                }
                else -> {
                    // Also reached when the error body was missing or unparsable, in which case
                    // errorResponse prints as null.
                    handleError(e, "Failed to create payment. crmError: $errorResponse")
                }
            }
        } catch (e: Exception) {
            handleError(e, "Failed to create payment.")
        }
    }

    /**
     * Reading the error body can block, so it runs on the IO dispatcher. Returns null when there
     * is no body or no body text, or when the body cannot be read or parsed.
     */
    private suspend fun extractCrmError(e: HttpException): CrmErrorResponse? = withContext(Dispatchers.IO) {
        try {
            val errorBody = e.response()?.errorBody() ?: return@withContext null
            // string() reads and consumes the body stream, so it can be read only once.
            val errorString = errorBody.string() ?: return@withContext null
            Gson().fromJson(errorString, CrmErrorResponse::class.java)
        } catch (ex: Exception) {
            null
        }
    }

    private suspend fun getIdToken(): String? {
        try {
            val account = this@SynchroPayPaymentResultViewModel.getApplication<SLApplication>().account
            // A missing access token is thrown so that it lands in the same catch as a failed
            // token call and gets the same report.
            val accessToken = account.o() ?: throw RuntimeException("Sign-in is required to create crm payment")
            val authResult = tokenApi.getTokenWithCoroutine(accessToken)
            // The id, access and refresh tokens are handed to account.E before the id token is
            // returned to the caller.
            account.E(
                authResult.authentication_result.id_token,
                authResult.authentication_result.access_token,
                authResult.authentication_result.refresh_token
            )
            return authResult.authentication_result.id_token
        } catch (ex: Exception) {
            handleError(ex, "Failed to get id token.")
            return null
        }
    }

    private suspend fun getShopCrmAuthToken(): String? {
        try {
            val application = this@SynchroPayPaymentResultViewModel.getApplication<SLApplication>()
            val account = application.account
            // Logs in with the client name and secret from string resources. The returned token
            // and its expiry are then passed to account.H and account.G.
            val crmAuthResult: LoginEntity = crmClient.login(
                application.getString(R.string.shop_crm_client_name),
                application.getString(R.string.shop_crm_client_secret),
            )
            account.H(crmAuthResult.auth_token)
            account.G(crmAuthResult.auth_expire)
            return crmAuthResult.auth_token
        } catch (ex: Exception) {
            handleError(ex, "Failed to get id token.")
            return null
        }
    }

    /**
     * Posts completedEvent for observers. The event carries no data beyond the fact that it fired.
     */
    fun notifyCompleted() {
        completedEvent.postValue(LiveDataEvent(Unit))
    }

    fun onRegisterCustomerButtonClicked() {
        // Drops clicks while isRegistering is true, so a second tap does not start a parallel
        // request.
        if (isRegistering.value == true) return
        viewModelScope.launch {
            registerCustomerCount()
        }
    }

    private suspend fun registerCustomerCount() {
        isRegistering.postValue(true)
        try {
            // For example, a count of 0 passes this line but returns at the next check without any
            // request, and the finally block still resets isRegistering.
            val customerCount = this.customerCount.value ?: return
            if (customerCount <= 0) return
            val account = this@SynchroPayPaymentResultViewModel.getApplication<SLApplication>().account
            val authToken = account.l() ?: getShopCrmAuthToken() ?: return
            try {
                val idToken = account.i() ?: getIdToken() ?: return
                val response = synchroPayApi.registerCustomerCount(
                    result.paymentId,
                    customerCount,
                    authToken,
                    idToken,
                )
                customerCountEvent.postValue(LiveDataEvent(response))
            } catch (e: HttpException) {
                if (e.code() != HttpURLConnection.HTTP_BAD_REQUEST) {
                    handleError(e, "Failed to register customer count.")
                    return
                }
                val errorResponse = extractCrmError(e)
                when (errorResponse?.errorCode) {
                    // Unlike createPayment, a 602 here also posts the generic message to the user
                    // besides reporting it.
                    602 -> {
                        handleError(e, "The user who tries to create crm payment different from the user who creates synchro pay payment. paymentId: ${result.paymentId}, userId: ${this@SynchroPayPaymentResultViewModel.getApplication<SLApplication>().account.r()}")
                    }
                    // Codes 604 and 605 show specific messages from string resources and are not
                    // reported to Crashlytics.
                    604 -> {
                        errorMessage.postValue(LiveDataEvent(getApplication<SLApplication>().getString(R.string.customer_count_register_complete_message)))
                    }
                    605 -> {
                        errorMessage.postValue(LiveDataEvent(getApplication<SLApplication>().getString(R.string.customer_count_register_period_end)))
                    }
                    801 -> {
                        // Fetch a new id token and retry once.
                        try {
                            val idToken = getIdToken() ?: return
                            val response = synchroPayApi.registerCustomerCount(
                                result.paymentId,
                                customerCount,
                                authToken,
                                idToken,
                            )
                            customerCountEvent.postValue(LiveDataEvent(response))
                        } catch (e: Exception) {
                            handleError(e, "Failed to retry to register customer count.")
                        }
                    }
                    else -> {
                        handleError(e, "Failed to register customer count. crmError: $errorResponse")
                    }
                }
            } catch (e: Exception) {
                handleError(e, "Failed to register customer count.")
            }
        } finally {
            // Runs on every exit path, including the early returns above, so the button guard is
            // always released.
            isRegistering.postValue(false)
        }
    }

    /**
     * Every failure routed here looks the same to the user, a single generic message. The detailed
     * message goes to Logcat and Crashlytics.
     */
    private fun handleError(e: Throwable, message: String) {
        errorMessage.postValue(LiveDataEvent(getApplication<SLApplication>().getString(R.string.unexpected_error_message)))
        Log.e("CreditCardListVM", message, e)
        reportError(e, message)
    }

    private fun reportError(e: Throwable?, message: String) {
        // Wrapping in a RuntimeException keeps message as the recorded exception text and e, which
        // may be null, as its cause.
        FirebaseCrashlytics.getInstance().recordException(RuntimeException(message, e))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }
}
