/*
 * Backs a screen for adding a credit card. Each of four input fields has a validity flag, a focus
 * flag and a sticky has-been-focused flag, and these combine into an ly5 display state. The four
 * validity flags and the loading flag decide whether the complete button is enabled. On completion
 * the entered values are sent to TokenApi for a token; then either the token and a masked number
 * go out through saveCardEvent, or the token is saved through WalletUserVt4gCreditCardsApi and the
 * returned redirect HTML is posted. HTTP 400 errors become field-specific messages, and every
 * other failure becomes a generic message that is logged and sent to Crashlytics. onCreate must
 * have loaded the token config before the complete action runs.
 */
package jp.co.vellera.synchropay

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.walletconnect.ly5
import io.reactivex.disposables.CompositeDisposable
import com.walletconnect.wm0
import com.walletconnect.xm0
import com.walletconnect.z86
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.tryOrNull
import jp.co.vellera.webapi.veritans.TokenApi
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

/**
 * As a LifecycleObserver, it must be added to a lifecycle by its owner so that onCreate loads
 * veriTransConfig and onDestroy clears the disposables.
 */
class CreditCardAddViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    companion object {
        private const val TAG = "CreditCardAddVM"
    }

    /**
     * Created on the first token request, using the Application as its context.
     */
    private val tokenApi: TokenApi by lazy {
        TokenApi(getApplication())
    }

    private val walletCardsApi: WalletUserVt4gCreditCardsApi by lazy {
        WalletUserVt4gCreditCardsApi(getApplication<SLApplication>())
    }


    /**
     * Set by the caller. When it is true and the security code is hidden, submitCard hands the
     * token to saveCardEvent instead of saving the card itself.
     */
    var securityCodeRequired: Boolean = false

    /**
     * Read once at construction, so the holder name check keeps using this value even if the
     * locale changes later.
     */
    val currentLocale = LocaleUtils.getCurrentLocale(application)

    /**
     * Filled by onCreate from a raw JSON resource. Reading it earlier throws
     * UninitializedPropertyAccessException, so onCompleteButtonClicked depends on onCreate having
     * run first.
     */
    private lateinit var veriTransConfig: VeriTransConfig
    
    /**
     * True while a token request, a save request or the alliance refresh is running. It also gates
     * completeButtonEnabled.
     */
    val loading = MutableLiveData(false)

    /// Card Number

    val cardNumber = MutableLiveData("")
    /**
     * Spaces are removed before the check, so "4111 1111" and "41111111" are judged alike.
     */
    private val isCardNumberValid: LiveData<Boolean> = cardNumber.map {
        xm0.b(it.replace(" ", ""))
    }
    val cardNumberFocused = MutableLiveData(false)
    /**
     * This flag is sticky because it ORs the new focus value with its own last value. Example: it
     * starts false, a focus of true gives true, and a later focus of false still gives true.
     */
    private val cardNumberHasFocused = MediatorLiveData<Boolean>().apply {
        addSource(cardNumberFocused) { newIsFocused ->
            postValue(this.value == true || newIsFocused)
        }
    }
    /**
     * Rule shared by all three sources: a valid field shows FOCUS while focused and NORMAL
     * otherwise. An invalid field shows VALIDATION_ERROR only once it has been focused, so an
     * untouched empty field stays NORMAL. Each source re-evaluates using the latest values of the
     * other two.
     */
    val cardNumberState = MediatorLiveData<ly5>().apply {
        value = ly5.NORMAL
        addSource(isCardNumberValid) {
            if (it == true) {
                postValue(
                    if (cardNumberFocused.value == true) {
                        ly5.FOCUS
                    } else {
                        ly5.NORMAL
                    }
                )
            } else {
                postValue(
                    if (cardNumberHasFocused.value == true) {
                        ly5.VALIDATION_ERROR
                    } else {
                        ly5.NORMAL
                    }
                )
            }
        }
        addSource(cardNumberFocused) {
            if (isCardNumberValid.value == true) {
                postValue(if (it == true) ly5.FOCUS else ly5.NORMAL)
            } else {
                postValue(if (cardNumberHasFocused.value == true) ly5.VALIDATION_ERROR else ly5.NORMAL)
            }
        }
        // The has-focused flag only moves from false to true, so this source matters when the
        // first focus lands on an invalid field.
        addSource(cardNumberHasFocused) {
            if (isCardNumberValid.value == true) {
                postValue(if (cardNumberFocused.value == true) ly5.FOCUS else ly5.NORMAL)
            } else {
                postValue(if (it == true) ly5.VALIDATION_ERROR else ly5.NORMAL)
            }
        }
    }

    /// CardHolder Name

    val cardHolderName = MutableLiveData("")
    /**
     * Validity depends on both the text and currentLocale. The state below follows the same focus
     * rule as cardNumberState.
     */
    private val isCardHolderNameValid: LiveData<Boolean> = cardHolderName.map {
        xm0.a(it, currentLocale)
    }
    val cardHolderNameFocused = MutableLiveData(false)
    private val cardHolderNameHasFocused = MediatorLiveData<Boolean>().apply {
        addSource(cardHolderNameFocused) { newIsFocused ->
            postValue(this.value == true || newIsFocused)
        }
    }
    val cardHolderNameState = MediatorLiveData<ly5>().apply {
        value = ly5.NORMAL
        addSource(isCardHolderNameValid) {
            if (it == true) {
                postValue(
                    if (cardHolderNameFocused.value == true) {
                        ly5.FOCUS
                    } else {
                        ly5.NORMAL
                    }
                )
            } else {
                postValue(
                    if (cardHolderNameHasFocused.value == true) {
                        ly5.VALIDATION_ERROR
                    } else {
                        ly5.NORMAL
                    }
                )
            }
        }
        addSource(cardHolderNameFocused) {
            if (isCardHolderNameValid.value == true) {
                postValue(if (it == true) ly5.FOCUS else ly5.NORMAL)
            } else {
                postValue(if (cardHolderNameHasFocused.value == true) ly5.VALIDATION_ERROR else ly5.NORMAL)
            }
        }
        addSource(cardHolderNameHasFocused) {
            if (isCardHolderNameValid.value == true) {
                postValue(if (cardHolderNameFocused.value == true) ly5.FOCUS else ly5.NORMAL)
            } else {
                postValue(if (it == true) ly5.VALIDATION_ERROR else ly5.NORMAL)
            }
        }
    }

    /// Expiry Date

    val expiryDate = MutableLiveData("")
    /**
     * The expiry text is checked as typed, with no space stripping.
     */
    private val isExpiryValid: LiveData<Boolean> = expiryDate.map {
        xm0.c(it)
    }
    val expiryFocused = MutableLiveData(false)
    private val expiryHasFocused = MediatorLiveData<Boolean>().apply {
        addSource(expiryFocused) { newIsFocused ->
            postValue(this.value == true || newIsFocused)
        }
    }
    val expiryState = MediatorLiveData<ly5>().apply {
        value = ly5.NORMAL
        addSource(isExpiryValid) {
            if (it == true) {
                postValue(
                    if (expiryFocused.value == true) {
                        ly5.FOCUS
                    } else {
                        ly5.NORMAL
                    }
                )
            } else {
                postValue(
                    if (expiryHasFocused.value == true) {
                        ly5.VALIDATION_ERROR
                    } else {
                        ly5.NORMAL
                    }
                )
            }
        }
        addSource(expiryFocused) {
            if (isExpiryValid.value == true) {
                postValue(if (it == true) ly5.FOCUS else ly5.NORMAL)
            } else {
                postValue(if (expiryHasFocused.value == true) ly5.VALIDATION_ERROR else ly5.NORMAL)
            }
        }
        addSource(expiryHasFocused) {
            if (isExpiryValid.value == true) {
                postValue(if (expiryFocused.value == true) ly5.FOCUS else ly5.NORMAL)
            } else {
                postValue(if (it == true) ly5.VALIDATION_ERROR else ly5.NORMAL)
            }
        }
    }

    /// Security Code

    val securityCode = MutableLiveData("")
    /**
     * Any non-empty text counts as valid; there is no length or digit check here.
     */
    private val isSecurityCodeValid: LiveData<Boolean> = securityCode.map {
        !it.isNullOrEmpty()
    }
    val securityCodeFocused = MutableLiveData(false)
    private val securityCodeHasFocused = MediatorLiveData<Boolean>().apply {
        addSource(securityCodeFocused) { newIsFocused ->
            postValue(this.value == true || newIsFocused)
        }
    }
    val securityCodeState = MediatorLiveData<ly5>().apply {
        value = ly5.NORMAL
        addSource(isSecurityCodeValid) {
            if (it == true) {
                postValue(
                    if (securityCodeFocused.value == true) {
                        ly5.FOCUS
                    } else {
                        ly5.NORMAL
                    }
                )
            } else {
                postValue(
                    if (securityCodeHasFocused.value == true) {
                        ly5.VALIDATION_ERROR
                    } else {
                        ly5.NORMAL
                    }
                )
            }
        }
        addSource(securityCodeFocused) {
            if (isSecurityCodeValid.value == true) {
                postValue(if (it == true) ly5.FOCUS else ly5.NORMAL)
            } else {
                postValue(if (securityCodeHasFocused.value == true) ly5.VALIDATION_ERROR else ly5.NORMAL)
            }
        }
        addSource(securityCodeHasFocused) {
            if (isSecurityCodeValid.value == true) {
                postValue(if (securityCodeFocused.value == true) ly5.FOCUS else ly5.NORMAL)
            } else {
                postValue(if (it == true) ly5.VALIDATION_ERROR else ly5.NORMAL)
            }
        }
    }

    /**
     * Flipped by toggleSecurityCodeVisible. Its value also picks the branch taken in submitCard.
     */
    val isSecurityCodeVisible = MutableLiveData(false)

    /**
     * Recomputed whenever a validity flag or loading changes. isFormValid needs every flag to be
     * exactly true, so a flag that is still null keeps the button disabled, and the button is also
     * off while loading is true.
     */
    val completeButtonEnabled = MediatorLiveData<Boolean>().apply {
        addSource(isCardNumberValid) {
            postValue(isFormValid())
        }
        addSource(isCardHolderNameValid) {
            postValue(isFormValid())
        }
        addSource(isExpiryValid) {
            postValue(isFormValid())
        }
        addSource(isSecurityCodeValid) {
            postValue(isFormValid())
        }
        addSource(loading) {
            postValue(isFormValid())
        }
    }

    /// Events

    val closeEvent = MutableLiveData<LiveDataEvent<Unit>>()

    /**
     * Carries message text that is already resolved, not a resource id.
     */
    val errorEvent = MutableLiveData<LiveDataEvent<String>>()

    val redirectHtmlEvent = MutableLiveData<LiveDataEvent<String>>()

    /**
     * Carries the token, masked number, holder name and brand icon when submitCard does not save
     * the card itself.
     */
    val saveCardEvent = MutableLiveData<LiveDataEvent<wm0.a>>()

    /**
     * Posted after refreshAlliance whether the fetch succeeded or failed.
     */
    val alliancesUpdatedEvent = MutableLiveData<LiveDataEvent<Unit>>()

    /// Helpers

    private fun isFormValid(): Boolean {
        return isCardNumberValid.value == true
                && isCardHolderNameValid.value == true
                && isExpiryValid.value == true
                && isSecurityCodeValid.value == true
                && loading.value == false
    }

    /**
     * Matches on leading digits only, checked top to bottom, and returns a drawable id or null.
     * Examples: "4111" gives Visa, "5500" Mastercard, "3714" Amex, "3530" JCB, "3600" Diners, and
     * "6011" gives null.
     */
    private fun getCardBrandIcon(cardNumber: String) = when {
        cardNumber.startsWith("4") -> {
            R.drawable.ic_credit_card_brand_visa
        }
        cardNumber.startsWith("5") -> {
            R.drawable.ic_credit_card_brand_master
        }
        cardNumber.startsWith("34") || cardNumber.startsWith("37") -> {
            R.drawable.ic_credit_card_brand_amex
        }
        cardNumber.startsWith("35") -> {
            R.drawable.ic_credit_card_brand_jcb
        }
        cardNumber.startsWith("36") -> {
            R.drawable.ic_credit_card_brand_diners
        }
        else -> {
            null
        }
    }

    /**
     * Keeps the last four characters and turns every digit before them into "*", leaving other
     * characters as they are. Example: "4111111111111111" (16 characters) becomes
     * "************1111", while "123" has four or fewer characters and becomes "***".
     */
    private fun maskCardNumber(cardNumber: String): String {
        return if (cardNumber.length > 4) {
            val length = cardNumber.length - 4
            val start = cardNumber.substring(0, length)
            val end = cardNumber.substring(length)
            start.replace("[0-9]".toRegex(), "*") + end
        } else {
            cardNumber.replace("[0-9]".toRegex(), "*")
        }
    }

    /// Actions

    fun onCompleteButtonClicked() {
        val application = getApplication<SLApplication>()

        // Any null field ends the action silently. The card number is stripped of spaces here, as
        // in the validity check.
        val cardNumber = cardNumber.value?.replace(" ", "") ?: return
        val cardHolderName = cardHolderName.value ?: return
        val expiryDate = expiryDate.value ?: return
        val securityCode = securityCode.value ?: return
        val tokenApiKey = veriTransConfig.tokenApiKey
        // Only Japanese maps to "ja"; every other language is sent as "en".
        val language = if (LocaleUtils.getCurrentLanguage(application) == "ja") "ja" else "en"
        val tokenRequest = TokenApi.TokenRequest(
            cardNumber, expiryDate, securityCode, cardHolderName, tokenApiKey, language
        )

        // Runs in viewModelScope, so pending requests are cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            submitCard(tokenRequest, cardNumber, cardHolderName, application)
        }
    }

    private suspend fun submitCard(
        tokenRequest: TokenApi.TokenRequest,
        cardNumber: String,
        cardHolderName: String,
        application: SLApplication
    ) {
        // A null token means fetchToken has already reported the failure, so nothing more is done.
        val token = fetchToken(tokenRequest, application) ?: return
        // When securityCodeRequired is true and the code is hidden, the token goes to
        // saveCardEvent observers; otherwise this ViewModel saves the card itself.
        if (securityCodeRequired && isSecurityCodeVisible.value != true) {
            saveCardEvent.postValue(
                LiveDataEvent(
                    wm0.a(
                        token,
                        maskCardNumber(cardNumber),
                        cardHolderName,
                        getCardBrandIcon(cardNumber)
                    )
                )
            )
        } else {
            saveCard(token, application)
        }
    }

    /**
     * Returns the token only for a SUCCESS status. FAILURE, any other status and every exception
     * give null. loading is true during the request and is reset in finally on every path.
     */
    private suspend fun fetchToken(
        tokenRequest: TokenApi.TokenRequest,
        application: SLApplication
    ): String? {
        try {
            loading.postValue(true)
            val tokenResponse = tokenApi.getToken(tokenRequest)
            when (tokenResponse.status) {
                TokenApi.TokenResponse.Status.SUCCESS -> {
                    return tokenResponse.token
                }
                TokenApi.TokenResponse.Status.FAILURE -> {
                    reportError(
                        null,
                        "Failed to get VeriTrans4G token for unexpected reason. code: ${tokenResponse.code}, message: ${tokenResponse.message}"
                    )
                }
                else -> { /* Do nothing */
                }
            }
        } catch (e: retrofit2.HttpException) {
            // HttpException is caught before the generic Exception so that 400 bodies can be
            // turned into field-specific messages.
            handleTokenHttpError(e, application)
        } catch (e: Exception) {
            postError(application, R.string.unexpected_error_message)
            Log.e(TAG, "Failed to get VeriTrans4G token for unexpected reason.", e)
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Failed to get VeriTrans4G token for unexpected reason.", e))
        } finally {
            loading.postValue(false)
        }

        return null
    }

    /**
     * Only a 400 body is parsed; other status codes get the generic message. The body is read once
     * into errorBodyString and reused in the log text. A body Gson cannot parse makes
     * tokenResponse null, which lands in the else branch.
     */
    private fun handleTokenHttpError(e: HttpException, application: SLApplication) {
        if (e.code() != 400) {
            reportError(e, "Failed to get VeriTrans4G token for unexpected reason.")
            return
        }

        val errorBodyString = e.response()?.errorBody()?.string()
        val tokenResponse =
            errorBodyString?.let { tryOrNull { Gson().fromJson(it, TokenApi.TokenResponse::class.java) } }
        // Example: a 400 body with code "digit_check_error" shows the card number message, the
        // same as "invalid_card_number".
        when (tokenResponse?.code) {
            "invalid_card_expire" -> {
                postError(application, R.string.credit_card_expiry_invalid)
            }

            "invalid_cardholder_name" -> {
                postError(application, R.string.credit_card_holder_name_invalid)
            }

            "invalid_security_code" -> {
                postError(application, R.string.credit_card_security_code_invalid)
            }

            "digit_check_error",
            "invalid_card_number" -> {
                postError(application, R.string.credit_card_number_invalid)
            }
            else -> {
                reportError(
                    e,
                    "Failed to get VeriTrans4G token for unexpected reason. code: ${tokenResponse?.code}, message: ${tokenResponse?.message}, errorBodyString: $errorBodyString\""
                )
            }
        }
    }

    /**
     * Posts the redirect HTML on success. loading is reset in finally whether or not the save
     * succeeds.
     */
    private suspend fun saveCard(creditCardToken: String, application: SLApplication) {
        try {
            loading.postValue(true)
            val response = walletCardsApi.saveCreditCard(creditCardToken)
            redirectHtmlEvent.postValue(LiveDataEvent(response.redirectHtml))
        } catch (e: retrofit2.HttpException) {
            handleSaveHttpError(e, application)
        } catch (e: Exception) {
            reportError(e, "Failed to get VeriTrans4G token for unexpected reason.")
        } finally {
            loading.postValue(false)
        }
    }

    /**
     * Only 400 responses are inspected, and the error code is read from detail.error_code in a
     * JSON body.
     */
    private fun handleSaveHttpError(e: HttpException, application: SLApplication) {
        if (e.code() != 400) {
            reportError(e, "Failed to save credit card.")
            return
        }

        val errorBodyString = e.response()?.errorBody()?.string()
        // A missing detail object gives null, and a missing error_code gives an empty string from
        // optString; both fall to the generic branch. Example:
        // {"detail":{"error_code":"INVALID_CARD"}} shows credit_card_invalid_2.
        val errorCode = errorBodyString?.let {
            // A body that is not JSON gives null here and falls to the generic branch.
            tryOrNull {
                JSONObject(errorBodyString)
                    .optJSONObject("detail")
                    ?.optString("error_code")
            }
        }

        when (errorCode) {
            "INVALID_TOKEN" -> {
                postError(application, R.string.credit_card_vt4g_token_invalid)
            }

            "INVALID_CARD" -> {
                postError(application, R.string.credit_card_invalid_2)
            }

            else -> {
                reportError(e, "Failed to save credit card. errorBodyString: $errorBodyString")
            }
        }
    }

    /**
     * Resolves the resource id to text before posting, so errorEvent observers receive ready-made
     * text.
     */
    private fun postError(application: SLApplication, errorStringResId: Int) {
        errorEvent.postValue(LiveDataEvent(application.getString(errorStringResId)))
    }

    /**
     * The user always sees the generic message, whatever msg says. msg goes to Log.e, and msg with
     * the optional cause goes to Crashlytics, wrapped in a RuntimeException.
     */
    private fun reportError(tr: Throwable?, msg: String) {
        val application = getApplication<SLApplication>()
        postError(application, R.string.unexpected_error_message)
        Log.e(TAG, msg)
        FirebaseCrashlytics.getInstance().recordException(
            if (tr != null) {
                RuntimeException(msg, tr)
            } else {
                RuntimeException(msg)
            }
        )
    }

    /**
     * Uses postValue, so it can be called from any thread.
     */
    fun emitClose() {
        closeEvent.postValue(LiveDataEvent(Unit))
    }

    fun toggleSecurityCodeVisible() {
        // A null value counts as false. The new value is posted, so a read right after this call
        // may still see the old value.
        isSecurityCodeVisible.postValue(!(isSecurityCodeVisible.value ?: false))
    }

    /**
     * Without a user id it returns before touching loading. When the user has no alliances, they
     * are replaced with an empty list.
     */
    fun refreshAlliance() {
        viewModelScope.launch {
            val application = getApplication<SLApplication>()
            val account = application.account
            val userId = account.userId ?: return@launch
            try {
                loading.postValue(true)
                val user = z86(application).d(userId)
                application.setAlliances(user.alliances ?: emptyList())
                alliancesUpdatedEvent.postValue(LiveDataEvent(Unit))
            } catch (e: Exception) {
                Log.e("SLApplication", "Failed to get user.", e)
                // The event is posted on failure too, so observers continue even when the
                // alliances were not refreshed.
                alliancesUpdatedEvent.postValue(LiveDataEvent(Unit))
            } finally {
                loading.postValue(false)
            }
        }
    }

    /// LifeCycle Callbacks

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Reads the whole raw resource as text and parses it with Gson. use closes the reader even
        // if reading fails.
        val configAsString = getApplication<SLApplication>().resources.openRawResource(R.raw.veri_trans_configuration)
            .bufferedReader().use { reader -> reader.readText() }
        veriTransConfig = Gson().fromJson(configAsString, VeriTransConfig::class.java)
    }

    private val disposables = CompositeDisposable()

    /**
     * clear disposes everything held but, unlike dispose, leaves the container usable for later
     * additions.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.clear()
    }
}
