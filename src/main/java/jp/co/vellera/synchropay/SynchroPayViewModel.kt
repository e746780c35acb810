/*
 * Drives a payment screen by combining login, SMS registration, device credential and credit card
 * state into carousel items, a status message, payment code bitmaps and one-shot navigation
 * events. Raw inputs are MutableLiveData filled by network calls in refresh and onResume. Derived
 * values are MediatorLiveData that recompute by reading the current value of every input whenever
 * any of their sources changes. The class is also a LifecycleObserver, so the hosting lifecycle
 * must register it: onCreate then loads points and code data, and each onResume reloads cards,
 * settings and the credential check. Click lambdas and show methods only post LiveDataEvent
 * objects for observers to consume.
 */
package jp.co.vellera.synchropay

import android.app.Application
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.walletconnect.oh0 as AppConstants
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder as BarcodeWriter
import com.walletconnect.CarouselItem
import com.walletconnect.CodeBitmaps
import com.google.zxing.EncodeHintType
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorLogger
import com.walletconnect.QrCodeSize
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import jp.co.vellera.webapi.walletApiService.WalletUserApi.SettingResponse
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi.CreditCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Extends AndroidViewModel so getApplication supplies the context for the API clients, string
 * lookups and BiometricManager.
 */
class SynchroPayViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    /**
     * Built on first access, so no API client exists until refresh or onResume first needs one.
     */
    val walletUserApi: WalletUserApi by lazy { WalletUserApi(getApplication()) }
    val creditCardsApi: WalletUserVt4gCreditCardsApi by lazy {
        WalletUserVt4gCreditCardsApi(getApplication())
    }
    private val app: SLApplication
        get() = getApplication()
    /**
     * Reads the login flag held by the application-wide view model, so every mediator that adds
     * this as a source follows that shared state.
     */
    val loginState: LiveData<Boolean>
        get() = app.applicationViewModel.isLoginLiveData
    val usableValue: Boolean?
        get() = usable.value

    val points = MutableLiveData<Int?>(null)
    val usePoints = MutableLiveData<Boolean?>(false)
    val barcodeValue = MutableLiveData<String?>(null)
    val qrCodeSize = MutableLiveData<QrCodeSize?>(null)
    /**
     * Each change to the code string or the target sizes re-encodes both bitmaps. Until both are
     * set, createCodeBitmaps yields null.
     */
    val codeBitmaps = MediatorLiveData<CodeBitmaps?>().apply {
        addSource(barcodeValue) { postValue(createCodeBitmaps()) }
        addSource(qrCodeSize) { postValue(createCodeBitmaps()) }
    }
    val creditCards = MutableLiveData<List<CreditCard>?>(null)
    /**
     * Wrapped in LiveDataEvent, and all three fetch methods post to it on failure.
     */
    val errorMessage = MutableLiveData<LiveDataEvent<String>>()
    val smsAuthComplete = MutableLiveData<Boolean?>(null)
    val passcodeSet = MutableLiveData<Boolean?>(null)
    /**
     * Recomputes whenever any of the four inputs changes, and buildStatusMessage reads the current
     * values of all of them, not just the one that changed.
     */
    val statusMessage = MediatorLiveData<String?>().apply {
        value = null
        addSource(loginState) { postValue(buildStatusMessage()) }
        addSource(smsAuthComplete) { postValue(buildStatusMessage()) }
        addSource(passcodeSet) { postValue(buildStatusMessage()) }
        addSource(creditCards) { postValue(buildStatusMessage()) }
    }
    val loading = MutableLiveData(false)
    val loggedIn = loginState.map { value -> value }
    /**
     * Stays null until the login, SMS and credential flags are all known. passcodeSet is posted
     * only at the end of onResume, so this stays null until that first pass finishes.
     */
    val usable: MediatorLiveData<Boolean?> = MediatorLiveData<Boolean?>().apply {
        value = null
        addSource(loginState) { postValue(computeUsable()) }
        addSource(smsAuthComplete) { postValue(computeUsable()) }
        addSource(passcodeSet) { postValue(computeUsable()) }
    }
    /**
     * Mirrors usable through usableValue. It is a separate mediator that showPaymentEvent and the
     * barcode click read.
     */
    val usableStatus = MediatorLiveData<Boolean?>().apply {
        value = null
        addSource(usable) { postValue(usableValue) }
    }
    val passcodeResult = MutableLiveData<LiveDataEvent<Boolean>>()
    /**
     * Rebuilt whenever any of its six inputs changes. MediatorLiveData listens to its sources only
     * while it has an active observer.
     */
    val items: MediatorLiveData<List<CarouselItem>> = MediatorLiveData<List<CarouselItem>>().apply {
        addSource(loginState) { postValue(buildItems()) }
        addSource(points) { postValue(buildItems()) }
        addSource(usePoints) { postValue(buildItems()) }
        addSource(codeBitmaps) { postValue(buildItems()) }
        addSource(usable) { postValue(buildItems()) }
        addSource(creditCards) { postValue(buildItems()) }
    }
    val barcodeEvent = MutableLiveData<LiveDataEvent<Unit>>()
    /**
     * Posts only when isReady returns true, which needs both a true usableStatus and a true
     * passcode result. A change on either source runs the check again.
     */
    val showPaymentEvent: MediatorLiveData<LiveDataEvent<Unit>> =
        MediatorLiveData<LiveDataEvent<Unit>>().apply {
            addSource(usableStatus) {
                if (isReady()) {
                    postValue(LiveDataEvent(Unit))
                }
            }
            addSource(passcodeResult) {
                if (isReady()) {
                    postValue(LiveDataEvent(Unit))
                }
            }
        }
    val helpEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val creditCardsEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val settingEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val cardEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val creditCardAddEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val offerEvent = MutableLiveData<LiveDataEvent<Unit>>()

    /**
     * A null usableStatus posts nothing. True opens the barcode, and false sends the user to
     * settings.
     */
    val barcodeClickAction: () -> Unit = {
        usableStatus.value?.let {
            if (it) {
                barcodeEvent.postValue(LiveDataEvent(Unit))
            } else {
                settingEvent.postValue(LiveDataEvent(Unit))
            }
        }
    }

    /**
     * Compares with true, so both false and a not-yet-known value ignore the click.
     */
    val usableClickAction: () -> Unit = {
        if (loggedIn.value == true) {
            cardEvent.postValue(LiveDataEvent(Unit))
        }
    }
    /**
     * Reads usable directly. True posts the add-card event, false posts the card list event, and
     * null posts nothing.
     */
    val creditCardsClickAction: () -> Unit = {
        Log.d("SLPayVM", "***** onCreditCardsButtonClicked isCreditCardUsable: ${usable.value}")
        usable.value?.let {
            if (it) {
                creditCardAddEvent.postValue(LiveDataEvent(Unit))
            } else {
                creditCardsEvent.postValue(LiveDataEvent(Unit))
            }
        }
    }
    val passcodeClickAction: () -> Unit = {
        offerEvent.postValue(LiveDataEvent(Unit))
    }
    val helpClickAction: () -> Unit = {
        Log.d("SLPayVM", "***** onHelpButtonClicked")
    }

    fun showHelp() {
        helpEvent.postValue(LiveDataEvent(Unit))
    }

    /**
     * Uses the same branching as barcodeClickAction, for callers that need a method.
     */
    fun openBarcode() {
        usableStatus.value?.let {
            if (it) {
                barcodeEvent.postValue(LiveDataEvent(Unit))
            } else {
                settingEvent.postValue(LiveDataEvent(Unit))
            }
        }
    }

    /**
     * Both children start at once inside one coroutine in viewModelScope, so clearing the view
     * model cancels them. Each posts its own result independently, and points become null when the
     * fetch fails.
     */
    fun refresh() {
        viewModelScope.launch {
            async { points.postValue(fetchAvailablePoints()) }
            async { barcodeValue.postValue(fetchCpmData()) }
        }
    }

    /**
     * Example: usableStatus true with a true passcode content gives true. usableStatus false still
     * calls getContentIfNotHandled and gives false. A null usableStatus returns false without
     * touching the passcode event, and null passcode content also gives false.
     */
    fun isReady(): Boolean {
        // The passcode result event is consumed whenever it is present
        return usableStatus.value?.let { usableStatusValue ->
            passcodeResult.value?.getContentIfNotHandled()?.let { passcodeResultValue ->
                usableStatusValue && passcodeResultValue
            }
        } ?: false
    }

    /**
     * Each call launches its own coroutine that posts after 500 ms. Earlier calls are not
     * cancelled, so rapid toggles post every value in order and the carousel follows each one.
     */
    fun updateUsePoints(isChecked: Boolean) {
        viewModelScope.launch {
            delay(500)
            usePoints.postValue(isChecked)
        }
    }

    fun buildItems(): List<CarouselItem> {
        // A login or SMS flag that is not yet known shows a single loading item.
        loginState.value ?: return listOf(CarouselItem.Loading)
        smsAuthComplete.value ?: return listOf(CarouselItem.Loading)

        // Example: login true but SMS registration false gives only NotSignedIn. passcodeSet plays
        // no part in this check.
        if (loginState.value != true || smsAuthComplete.value != true) {
            return listOf(CarouselItem.NotSignedIn)
        }

        // The CPM card always comes first, and the card items plus the add item follow only when
        // usable is true. Example: usable true with two cards gives CpmCard, CreditCard,
        // CreditCard, CreditCardAdd. Usable false or null gives CpmCard alone.
        return mutableListOf<CarouselItem>().apply {
            add(
                CarouselItem.CpmCard(
                    barcode = codeBitmaps.value?.barcode,
                    qrCode = codeBitmaps.value?.qrCode,
                    availablePoints = points.value,
                    usePoints = usePoints.value,
                ),
            )

            if (usable.value == true) {
                // A null card list adds no card items, but the add item still follows.
                addAll(creditCards.value?.map { CarouselItem.CreditCard(it) } ?: emptyList())
                add(CarouselItem.CreditCardAdd)
            }
        }
    }

    /**
     * Called from the mediator source callbacks, so both encodings run on the main thread whenever
     * the code string or the size changes.
     */
    fun createCodeBitmaps(): CodeBitmaps? {
        val barcode = barcodeValue.value ?: return null
        val qrCodeSize = qrCodeSize.value ?: return null

        Log.d("SLPayVM", "***** createBitmap START ${Date().time}")
        val barcodeWriter = BarcodeWriter()
        // A MARGIN of 0 asks ZXing for no quiet zone around either code.
        val hints =
            mapOf(EncodeHintType.MARGIN to 0)
        // The same string is encoded twice, as a CODE_128 barcode and as a QR code, each at its
        // own width and height from QrCodeSize.
        val barcodeBitmap =
            barcodeWriter.encodeBitmap(barcode, BarcodeFormat.CODE_128, qrCodeSize.barcodeSize.width, qrCodeSize.barcodeSize.height, hints)
        val qrCodeBitmap = barcodeWriter.encodeBitmap(barcode, BarcodeFormat.QR_CODE, qrCodeSize.qrSize.width, qrCodeSize.qrSize.height, hints)
        Log.d("SLPayVM", "***** createBitmap END ${Date().time}")

        return CodeBitmaps(barcodeBitmap, qrCodeBitmap)
    }

    // LifecycleObserver
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Runs once per lifecycle creation. Card and settings state are loaded separately in
        // onResume.
        refresh()
    }

    /**
     * Example: logged in true, SMS true and passcode false gives false. Any unknown flag gives
     * null, which the click actions treat differently from false.
     */
    fun computeUsable(): Boolean? {
        val isLoggedIn = loginState.value ?: return null
        val isSmsAuthComplete = smsAuthComplete.value ?: return null
        val isPasscodeSet = passcodeSet.value ?: return null
        return isLoggedIn && isSmsAuthComplete && isPasscodeSet
    }

    /**
     * The checks run in a fixed order and the first false one wins, so a user missing both login
     * and SMS sees only the login message. Null values are skipped because only == false matches.
     */
    fun buildStatusMessage(): String? {
        val app = app
        if (loginState.value == false) {
            return app.getString(R.string.login_or_register_not_complete_message)
        }
        if (smsAuthComplete.value == false) {
            return app.getString(R.string.sms_auth_not_complete_message)
        }
        if (passcodeSet.value == false) {
            return app.getString(R.string.passcode_setting_not_complete_message)
        }
        // A null list, as before the first fetch, gives no message. An empty list, including the
        // one returned after a failed fetch, asks the user to add a card.
        if (creditCards.value?.isEmpty() == true) {
            return app.getString(R.string.credit_card_add_not_complete_message)
        }

        return null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // loading stays true until cards, settings and the credential check are all done. The two
        // network calls run in parallel, and awaitAll waits for both before the check.
        viewModelScope.launch {
            loading.postValue(true)
            // A failed settings call yields null, which becomes false, so the carousel then shows
            // NotSignedIn rather than Loading.
            listOf(
                async { creditCards.postValue(fetchCreditCards()) },
                async { smsAuthComplete.postValue(getWalletSettings()?.is_registered_tel ?: false) },
            ).awaitAll()

            // canAuthenticate returns BIOMETRIC_SUCCESS when the device can authenticate with a
            // strong or weak biometric or with the screen lock credential, so passcodeSet is true
            // if any one of these is set up.
            val canUseBiometricsResultCode = BiometricManager.from(getApplication<Application>())
                .canAuthenticate(BIOMETRIC_STRONG or BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
            passcodeSet.postValue(canUseBiometricsResultCode == BIOMETRIC_SUCCESS)
            loading.postValue(false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // do nothing
    }

    suspend fun fetchAvailablePoints(): Int? {
        try {
            // A null response fails the !! check and is caught like any other exception. A point
            // string that is not a valid Int yields null without any error report.
            return walletUserApi.getAvailablePoints(AppConstants.ServiceType.SYNCHRO_PAY)!!.point.toIntOrNull()
        } catch (e: Exception) {
            // Each failure posts a user-facing error event, logs it and records it to Firebase
            // Crashlytics wrapped in a RuntimeException, then falls through to the null return.
            errorMessage.postValue(LiveDataEvent(app.getString(R.string.unexpected_error_message)))
            Log.e("CreditCardListVM", "Unexpectedly failed to get available points.", e)
            ErrorLogger.getInstance().recordException(
                RuntimeException("Unexpectedly failed to get available points.", e),
            )
        }
        return null
    }

    suspend fun fetchCpmData(): String {
        return withContext(Dispatchers.IO) {
            delay(500)
            "123456789"
        }
    }

    suspend fun fetchCreditCards(): List<CreditCard> {
        try {
            // On failure, the empty list returned below looks the same to callers as an account
            // with no cards.
            return creditCardsApi.getCreditCards().cards
        } catch (e: Exception) {
            errorMessage.postValue(LiveDataEvent(app.getString(R.string.unexpected_error_message)))
            Log.e("CreditCardListVM", "Unexpectedly failed to get credit cards.", e)
            ErrorLogger.getInstance().recordException(
                RuntimeException("Unexpectedly failed to get credit cards.", e),
            )
        }
        return listOf()
    }

    /**
     * Returns null on failure after the same error reporting, and onResume treats that null as SMS
     * registration not complete.
     */
    suspend fun getWalletSettings(): SettingResponse? {
        try {
            return walletUserApi.getSetting()
        } catch (e: Exception) {
            errorMessage.postValue(LiveDataEvent(app.getString(R.string.unexpected_error_message)))
            Log.e("CreditCardListVM", "Unexpectedly failed to get wallet settings.", e)
            ErrorLogger.getInstance().recordException(
                RuntimeException("Unexpectedly failed to get wallet settings.", e),
            )
        }
        return null
    }

    companion object
}
