/*
 * Drives a QR payment confirmation screen: it holds the payment inputs, sends approve or reject
 * calls, and turns their results into LiveData for the view. Both calls run in a coroutine that
 * retries once after refreshing the user's or guest's ID token when the server answers error code
 * 801. canConfirmData becomes true once approval has succeeded and an exchange target type has
 * been loaded, and each change switches the display fields between the pre-approval amount view
 * and the reward result view. bindLifecycle must be called first: it stores the screen callbacks
 * and, on ON_CREATE, starts observing canConfirmData, resets the approval flag and loads the
 * exchange targets. Failures reach the view as one-shot LiveDataEvent messages.
 */
package jp.co.vellera.qr

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorLogger
import com.walletconnect.ExchangeTargetType
import com.walletconnect.parse
import com.walletconnect.PointExchangeEvent
import com.walletconnect.QrReadApi
import com.walletconnect.GuestIdTokenRefreshUtil
import com.walletconnect.RefreshTokenApi
import io.reactivex.disposables.CompositeDisposable as DisposableGroup
import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import io.reactivex.schedulers.Schedulers as WorkerSchedulers
import jp.co.vellera.R
import jp.co.vellera.entity.shop_crm.payment.ApproveEntity
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.PointExchangeApi
import jp.co.vellera.webapi.error.CrmErrorResponse
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class QrConfirmViewModel(private val application: Application) : AndroidViewModel(application) {
    /**
     * The API object is built on first access from the application context and then reused.
     */
    private val walletApiLazy = lazy { QrReadApi(getApplication<Application>()) }
    val walletApi: QrReadApi get() = walletApiLazy.value

    private val temporaryUserApiLazy = lazy { RefreshTokenApi(getApplication<Application>()) }
    val temporaryUserApi: RefreshTokenApi get() = temporaryUserApiLazy.value

    /**
     * The payment token, shop token and amount are read by qrComplete, qrReject and the amount
     * formatting. rewardData is filled from a successful approve response.
     */
    val paymentTokenData = MutableLiveData<String>()
    val shopTokenData = MutableLiveData<String>()
    val amountData = MutableLiveData<Int>()
    val rewardData = MutableLiveData<Int>()

    /**
     * True while an approve or reject coroutine is running; the finally block in each coroutine
     * resets it.
     */
    val approvingData = MutableLiveData(false)
    val approveCompleteData = MutableLiveData(false)
    /**
     * Null until loadExchangeTargets finishes. It then holds the selected type, or UNKNOWN on
     * failure, so it is non-null after the load ends either way.
     */
    val exchangeTargetTypeData = MutableLiveData<ExchangeTargetType?>(null)
    /**
     * Combines both sources through the two observers. Example: approval posts true while the type
     * is still null, so false is posted; when the type later arrives, CanConfirmCombiner reads
     * approval as true and posts true.
     */
    val canConfirmData = MediatorLiveData<Boolean>().apply {
        addSource(approveCompleteData, ApproveCompleteObserver(this, this@QrConfirmViewModel))
        addSource(exchangeTargetTypeData, CanConfirmCombiner(this, this@QrConfirmViewModel))
    }

    val titleData = MutableLiveData<String>()
    val descriptionData = MutableLiveData<String>()
    val shopNameData = MutableLiveData<String>()
    val confirmEnabledData = MutableLiveData(false)
    val loadingData = MutableLiveData(false)
    /**
     * Starts with the default circle icon, which is also the non-complete fallback in
     * updateCompletionState.
     */
    val iconData =
        MutableLiveData(
            ContextCompat.getDrawable(
                application.applicationContext,
                R.drawable.ic_circle_icon_invert
            )
        )
    val completionMessageData = MutableLiveData<String>()
    val amountTextData = MutableLiveData<String>()
    val rewardSubtotalData = MutableLiveData<String>()
    val rewardLabelData = MutableLiveData<String?>(null)
    val scheduledGrantingTimeData = MutableLiveData<Int>()
    val scheduledTimeTextData = MutableLiveData<String>()
    val campaignData = MutableLiveData<ApproveEntity.Campaign>()
    val pointExchangeEventData = MutableLiveData(LiveDataEvent(PointExchangeEvent()))
    val errorEventData = MutableLiveData<LiveDataEvent<String>>()
    val completeEventData = MutableLiveData<LiveDataEvent<Unit>>()

    private var customIcon: Drawable? = null
    var observerState = 0

    /**
     * Japanese uses the fixed yyyy.MM.dd pattern in the current locale; every other language uses
     * the default medium date format. It is used for the scheduled granting time text.
     */
    @Suppress("SpellCheckingInspection")
    private val dateFormat =
        if (LocaleUtils.getCurrentLanguage(getApplication()) == "ja") SimpleDateFormat(
            "yyyy.MM.dd",
            LocaleUtils.getCurrentLocale(getApplication())
        )
        else DateFormat.getDateInstance(java.text.DateFormat.MEDIUM)

    private val temporaryUserLoginClient = GuestIdTokenRefreshUtil()
    /**
     * Holds the RxJava subscription from loadExchangeTargets so ON_DESTROY can dispose it.
     */
    private val disposables = DisposableGroup()

    /**
     * Both callbacks are assigned in bindLifecycle; finishScreen or showConfirmAmount called
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var finishActivity: () -> Unit
    private lateinit var showConfirmDialog: (String) -> Unit

    /**
     * true selects the result view, with the target icon, a reward message, the reward amount and
     * a subtotal, and enables confirm. false selects the pre-approval view, with the custom or
     * default icon, title, description and yen amount, and disables confirm.
     */
    private fun updateCompletionState(viewModel: QrConfirmViewModel, value: Boolean) {
        if (value) {
            val context = viewModel.getApplication<SLApplication>()

            // When no type has loaded yet, UNKNOWN supplies the icon, name, reward text and label.
            val exchangeTargetType = viewModel.exchangeTargetTypeData.value
                ?: ExchangeTargetType.UNKNOWN
            viewModel.iconData.postValue(
                ContextCompat.getDrawable(
                    viewModel.application.applicationContext,
                    exchangeTargetType.iconRes()
                )
            )
            viewModel.titleData.postValue("")
            viewModel.descriptionData.postValue("")
            viewModel.confirmEnabledData.postValue(true)

            val receiveRewardText = String.format(
                context.getString(R.string.receive_reward_template),
                context.getString(exchangeTargetType.nameRes())
            )
            viewModel.completionMessageData.postValue(receiveRewardText)

            // Grouped digits with no currency sign: a reward of 1500 gives "1,500".
            @Suppress("SpellCheckingInspection")
            val amountText = String.format("%,d", viewModel.rewardData.value)
            viewModel.amountTextData.postValue(amountText)

            // A missing reward is passed to rewardText as 0.
            viewModel.rewardSubtotalData.postValue(
                exchangeTargetType.rewardText(
                    context,
                    viewModel.rewardData.value ?: 0
                )
            )

            // Types with no label resource post null, which clears the label.
            viewModel.rewardLabelData.postValue(exchangeTargetType.labelRes()?.let { context.getString(it) })
        } else {
            // An icon set through setCustomIcon wins over the default drawable; the !! relies on
            // that resource resolving.
            val icon = viewModel.customIcon ?: ContextCompat.getDrawable(
                viewModel.application.applicationContext,
                R.drawable.ic_circle_icon_invert
            )
            viewModel.iconData.postValue(icon!!)
            viewModel.loadingData.postValue(false)
            viewModel.titleData.postValue(viewModel.getApplication<SLApplication>().getString(R.string.wallet_qr_confirm_title))
            viewModel.descriptionData.postValue(
                viewModel.getApplication<SLApplication>()
                    .getString(R.string.wallet_qr_confirm_description)
            )
            viewModel.confirmEnabledData.postValue(false)
            viewModel.completionMessageData.postValue(
                viewModel.getApplication<SLApplication>().getString(R.string.qr_completion_total)
            )

            @Suppress("SpellCheckingInspection")
            val amountText = String.format("¥%,d", viewModel.amountData.value)
            viewModel.amountTextData.postValue(amountText)

            viewModel.rewardSubtotalData.postValue("")
            viewModel.rewardLabelData.postValue(null)
        }
    }

    /**
     * The callback runs on the main thread for each canConfirmData change while the owner is
     * active, and it stops when the owner is destroyed.
     */
    fun observeCanConfirm(owner: LifecycleOwner) {
        canConfirmData.observe(owner) { value ->
            updateCompletionState(this, value)
        }
    }

    /**
     * Uses the same yen format as the pre-approval view; the dialog itself is up to the callback
     * given to bindLifecycle.
     */
    fun showConfirmAmount() {
        @Suppress("SpellCheckingInspection")
        val formattedAmount = String.format("¥%,d", amountData.value)
        showConfirmDialog(formattedAmount)
    }

    fun finishScreen() {
        finishActivity()
    }

    fun qrRejectEntry() {
        qrReject()
    }

    /**
     * 決済を承認する。
     */
    @SuppressLint("CheckResult")
    fun qrComplete() {
        // Tokens, sign-in state, user ID and ID token are read before launch, so both the first
        // call and the retry use this snapshot.
        val paymentToken = paymentTokenData.value
        val shopToken = shopTokenData.value
        val account = getApplication<SLApplication>().account
        val isSignIn = account.isSignedIn()
        val userId = if (isSignIn) account.getUserId()?.toInt() else null
        val currentAccount = getApplication<SLApplication>().account
        // Signed-in users send their regular ID token and guests send their guest token; the guest
        // flag sent to the server is the inverse of isSignIn.
        val idToken = if (isSignIn) currentAccount.idToken() else currentAccount.guestIdToken()

        // Only a true result (HTTP 400 with code 801) triggers a refresh of the matching token and
        // one retry. A null refresh result means the refresh already posted its error, so there is
        // no retry, and a second 801 is only recorded.
        viewModelScope.launch {
            try {
                approvingData.postValue(true)
                val isIdTokenInvalid = approveAndGetIsIdTokenInvalid(
                    paymentToken,
                    userId ?: null,
                    !isSignIn,
                    shopToken,
                    idToken ?: ""
                )
                if (isIdTokenInvalid) {
                    val newIdToken = if (isSignIn) refreshIdToken() else refreshGuestIdToken()
                    if (newIdToken != null) {
                        val isIdTokenInvalidInRetry = approveAndGetIsIdTokenInvalid(
                            paymentToken,
                            userId ?: null,
                            !isSignIn,
                            shopToken,
                            newIdToken
                        )
                        if (isIdTokenInvalidInRetry) {
                            ErrorLogger.getInstance().recordException(RuntimeException("Failed to call /approve 401(800) with a new ID token."))
                        }
                    }
                }
            } finally {
                // Runs even if a refresh method throws or the scope is cancelled, so the approving
                // flag never stays stuck at true.
                approvingData.postValue(false)
            }
        }
    }

    /**
     * 決済を拒否する。
     */
    @SuppressLint("CheckResult")
    fun qrReject() {
        // The same snapshot and single-retry flow as qrComplete, but through the reject endpoint,
        // with its own log message.
        val paymentToken = paymentTokenData.value
        val shopToken = shopTokenData.value
        val account = getApplication<SLApplication>().account
        val isSignIn = account.isSignedIn()
        val userId = if (isSignIn) account.getUserId()?.toInt() else null
        val idToken = if (isSignIn) account.idToken() else account.guestIdToken()

        viewModelScope.launch {
            try {
                approvingData.postValue(true)
                val isIdTokenInvalid = rejectAndGetIsIdTokenInvalid(
                    paymentToken,
                    userId ?: null,
                    !isSignIn,
                    shopToken,
                    idToken ?: ""
                )
                if (isIdTokenInvalid) {
                    val newIdToken = if (isSignIn) refreshIdToken() else refreshGuestIdToken()
                    if (newIdToken != null) {
                        val isIdTokenInvalidInRetry = rejectAndGetIsIdTokenInvalid(
                            paymentToken,
                            userId ?: null,
                            !isSignIn,
                            shopToken,
                            newIdToken
                        )
                        if (isIdTokenInvalidInRetry) {
                            ErrorLogger.getInstance().recordException(RuntimeException("Failed to call /reject 401(800) with a new ID token."))
                        }
                    }
                }
            } finally {
                approvingData.postValue(false)
            }
        }
    }

    /**
     * Returns true only for HTTP 400 with error code 801, meaning the ID token was refused. Every
     * other outcome posts its own event and returns false: success posts completeEventData, status
     * false posts the server message, and failures post a localized error.
     */
    suspend fun rejectAndGetIsIdTokenInvalid(
        paymentToken: String?,
        userId: Int?,
        isTemporaryUser: Boolean,
        shopToken: String?,
        idToken: String?
    ): Boolean {
        val context = getApplication<SLApplication>()
        try {
            val response =
                walletApi.reject(paymentToken, userId, isTemporaryUser, shopToken, idToken)
            if (!response.status) {
                errorEventData.postValue(LiveDataEvent(response.message))
            } else {
                completeEventData.postValue(LiveDataEvent(Unit))
            }
            return false
        } catch (e: HttpException) {
            // An unparseable body gives a null error code, which falls to the generic handler.
            val errorResponse = e.parse(CrmErrorResponse::class.java)
            when (e.code()) {
                // Codes 126, 127 and 128 map to localized already-approved, already-rejected and
                // invalid-QR messages; any other 400 code goes to the generic handler.
                400 -> when (errorResponse?.errorCode) {
                    801 -> {
                        return true
                    }

                    126 -> {
                        errorEventData.postValue(
                            LiveDataEvent(
                                getApplication<SLApplication>().getString(
                                    R.string.wallet_qr_payment_already_approved
                                )
                            )
                        )
                        return false
                    }

                    127 -> {
                        errorEventData.postValue(
                            LiveDataEvent(
                                getApplication<SLApplication>().getString(
                                    R.string.wallet_qr_payment_already_rejected
                                )
                            )
                        )
                        return false
                    }

                    128 -> {
                        errorEventData.postValue(
                            LiveDataEvent(
                                getApplication<SLApplication>().getString(
                                    R.string.wallet_qr_invalid
                                )
                            )
                        )
                        return false
                    }

                    else -> {
                        handleRejectError(e)
                    }
                }

                // A rate-limit response shows the server's message when present; otherwise it goes
                // to the generic handler, which also logs it.
                429 -> {
                    val message = errorResponse?.message
                    if (!message.isNullOrEmpty()) {
                        errorEventData.postValue(LiveDataEvent(message))
                    } else {
                        handleRejectError(e)
                    }
                }

                else -> {
                    handleRejectError(e)
                }
            }
        } catch (e: IOException) {
            errorEventData.postValue(
                LiveDataEvent(
                    context.getString(R.string.dialog_network_error_title)
                )
            )
            return false
        } catch (e: Throwable) {
            handleRejectError(e)
        }
        // Reached after the 400-else, 429 and other-status branches, none of which return.
        return false
    }

    /**
     * Same status and error-code handling as rejectAndGetIsIdTokenInvalid. Success is passed to
     * handleApproveResponse, which sets approveCompleteData and so can move canConfirmData to
     * true.
     */
    suspend fun approveAndGetIsIdTokenInvalid(
        paymentToken: String?,
        userId: Int?,
        isTemporaryUser: Boolean,
        shopToken: String?,
        idToken: String?
    ): Boolean {
        val context = getApplication<SLApplication>()
        try {
            val response =
                walletApi.approve(paymentToken, userId, isTemporaryUser, shopToken, idToken)
            handleApproveResponse(response)
            return false
        } catch (e: HttpException) {
            val errorResponse = e.parse(CrmErrorResponse::class.java)
            when (e.code()) {
                400 -> when (errorResponse?.errorCode) {
                    801 -> {
                        return true
                    }

                    126 -> {
                        errorEventData.postValue(
                            LiveDataEvent(
                                getApplication<SLApplication>().getString(
                                    R.string.wallet_qr_payment_already_approved
                                )
                            )
                        )
                        return false
                    }

                    127 -> {
                        errorEventData.postValue(
                            LiveDataEvent(
                                getApplication<SLApplication>().getString(
                                    R.string.wallet_qr_payment_already_rejected
                                )
                            )
                        )
                        return false
                    }

                    128 -> {
                        errorEventData.postValue(
                            LiveDataEvent(
                                getApplication<SLApplication>().getString(
                                    R.string.wallet_qr_invalid
                                )
                            )
                        )
                        return false
                    }

                    else -> {
                        handleApproveError(e)
                    }
                }

                429 -> {
                    val message = errorResponse?.message
                    if (!message.isNullOrEmpty()) {
                        errorEventData.postValue(LiveDataEvent(message))
                    } else {
                        handleApproveError(e)
                    }
                }

                else -> {
                    handleApproveError(e)
                }
            }
        } catch (e: IOException) {
            errorEventData.postValue(
                LiveDataEvent(
                    context.getString(R.string.dialog_network_error_title)
                )
            )
            return false
        } catch (e: Throwable) {
            handleApproveError(e)
        }
        return false
    }

    /**
     * The granting time is in seconds and is multiplied by 1000 for Date; null is treated as 0.
     * rewardData is posted before approveCompleteData, so the reward is already set when the
     * result view reads it.
     */
    private fun handleApproveResponse(response: ApproveEntity) {
        if (response.status) {
            rewardData.postValue(response.reward)
            campaignData.postValue(response.campaign)
            shopNameData.postValue(response.shop_name)
            scheduledGrantingTimeData.postValue(response.scheduled_granting_time)
            scheduledTimeTextData.postValue(
                dateFormat.format(Date((response.scheduled_granting_time ?: 0) * 1000L))
            )
            approveCompleteData.postValue(true)
        } else {
            // status false carries a server message that is shown unchanged.
            errorEventData.postValue(LiveDataEvent(response.message))
        }
    }

    /**
     * Shows the common error, then logs a breadcrumb and records the exception. handleRejectError
     * does the same for the reject endpoint.
     */
    private fun handleApproveError(e: Throwable) {
        val context = getApplication<SLApplication>()
        errorEventData.postValue(LiveDataEvent(context.getString(R.string.common_error)))
        val errorLogger = ErrorLogger.getInstance()
        errorLogger.log("Unexpectedly failed to call /approve.")
        errorLogger.recordException(e)
    }

    private fun handleRejectError(e: Throwable) {
        val context = getApplication<SLApplication>()
        errorEventData.postValue(LiveDataEvent(context.getString(R.string.common_error)))
        val errorLogger = ErrorLogger.getInstance()
        errorLogger.log("Unexpectedly failed to call /reject.")
        errorLogger.recordException(e)
    }

    /**
     * 一時ユーザーIDトークンを取得する。
     */
    private suspend fun refreshGuestIdToken(): String? {
        // Fetches a fresh guest token; the refresh work happens in getGuestIdToken.
        return getGuestIdToken()
    }

    /**
     * 一時ユーザーIDトークンを取得する。
     */
    private suspend fun getGuestIdToken(): String? {
        // The signed-in check throws outside the try, so it propagates out of the caller's
        // coroutine; the caller's finally still clears approvingData.
        val context = getApplication<SLApplication>()
        val account = context.account
        if (account.isSignedIn()) {
            throw RuntimeException("Signed in user must not call this method.")
        }
        // A null uuid makes the !! throw inside the try, which ends in the generic error branch
        // and returns null.
        return try {
            val result = temporaryUserLoginClient.refresh(context, account.uuid!!)
            val response = result.authResult
            // Persists the new uuid and tokens so later guestIdToken calls return them.
            account.saveGuestLogin(
                result.uuid,
                response.idToken,
                response.accessToken
            )
            response.idToken
        } catch (e: IOException) {
            errorEventData.postValue(
                LiveDataEvent(
                    context.getString(R.string.dialog_network_error_title)
                )
            )
            null
        } catch (e: Throwable) {
            errorEventData.postValue(LiveDataEvent(context.getString(R.string.common_error)))
            val errorLogger = ErrorLogger.getInstance()
            errorLogger.log("Unexpectedly failed to call /temporary_user/login.")
            errorLogger.recordException(e)
            null
        }
    }

    /**
     * ユーザーIDトークンを最新化する。
     */
    private suspend fun refreshIdToken(): String? {
        // Requires a signed-in account; a guest throws here, outside the try.
        val context = getApplication<SLApplication>()
        val account = context.account
        if (!account.isSignedIn()) {
            throw RuntimeException("Guest user must not call this method.")
        }
        return try {
            // A null refresh token fails inside the try and ends in the generic error branch with
            // null.
            val response = temporaryUserApi.refreshToken(account.refreshToken!!)
            val authenticationResult = response.authentication_result
            val idToken = authenticationResult.id_token
            val accessToken = authenticationResult.access_token
            val refreshToken = authenticationResult.refresh_token
            // Stores all three returned tokens so the account keeps the refreshed ID, access and
            // refresh tokens.
            account.setCognitoTokens(
                idToken,
                accessToken,
                refreshToken
            )
            idToken
        } catch (e: IOException) {
            errorEventData.postValue(
                LiveDataEvent(
                    context.getString(R.string.dialog_network_error_title)
                )
            )
            null
        } catch (e: Throwable) {
            errorEventData.postValue(LiveDataEvent(context.getString(R.string.common_error)))
            val errorLogger = ErrorLogger.getInstance()
            errorLogger.log("Unexpectedly failed to call /vellera/refresh.")
            errorLogger.recordException(e)
            null
        }
    }

    /**
     * The request runs on the IO scheduler and its result is observed on the main thread. On
     * failure the type is set to UNKNOWN instead of staying null, so canConfirmData can still turn
     * true after approval.
     */
    private fun loadExchangeTargets() {
        val context = getApplication<SLApplication>()
        disposables.add(
            PointExchangeApi(context)
                .getExchangeTargets()
                .subscribeOn(WorkerSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe({ response ->
                    val selectedTargetId = response.selectedTargetId

                    // Converts the selected target ID into a type through fromId.
                    exchangeTargetTypeData.postValue(ExchangeTargetType.fromId(selectedTargetId))
                }, { e ->
                    exchangeTargetTypeData.postValue(ExchangeTargetType.UNKNOWN)
                    val errorLogger = ErrorLogger.getInstance()
                    errorLogger.log("Failed to get exchange targets.")
                    errorLogger.recordException(e)
                })
        )
    }

    /**
     * If the lifecycle is already past CREATED when the observer is added, it is still sent
     * ON_CREATE, so the setup below runs once per binding.
     */
    fun bindLifecycle(
        lifecycle: Lifecycle,
        finishActivity: () -> Unit,
        showConfirmDialog: (String) -> Unit
    ) {
        observerState = 0
        this.finishActivity = finishActivity
        this.showConfirmDialog = showConfirmDialog

        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate(source: LifecycleOwner) {
                // The lifecycle owner scopes the observer, which is removed when the owner is
                // destroyed.
                observeCanConfirm(source)
                // Starting from false makes the mediator emit the pre-approval view first.
                approveCompleteData.postValue(false)
                loadExchangeTargets()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(source: LifecycleOwner) {
                // Disposes the pending exchange-target request so its callbacks no longer post.
                disposables.clear()
            }
        })
    }

    /**
     * Takes effect the next time canConfirmData emits false; the result view uses the target-type
     * icon instead.
     */
    fun setCustomIcon(drawable: Drawable?) {
        customIcon = drawable
    }
}
