/*
 * Holds the card-entry form and turns it into a card token. registerCard reads the typed fields
 * and an API key from a raw JSON resource, then asks TokenApi for a token inside a coroutine. When
 * the agreement box is ticked, it also stores the card through the wallet API. It posts either a
 * masked CreditCardInfo to purchaseCompleted or an error to errors. The shared loading dialog is
 * shown for the whole call and hidden in finally.
 */
package jp.co.vellera.vipOffers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import jp.co.vellera.R
import jp.co.vellera.synchropay.VeriTransConfig
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorDetail
import jp.co.vellera.webapi.error.ErrorWithDetail
import jp.co.vellera.webapi.veritans.TokenApi
import jp.co.vellera.webapi.walletApiService.WalletUserCreditCardsApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * State of the card register screen: the four fields as typed, whether the user agreed to store
 * the card, and the card it started with ([purchaseInfo]). [registerCard] turns the fields into a
 * card token, stores the card when agreed, and hands the new card back through [purchaseCompleted].
 */
class CreditCardViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The cast throws if the app's Application is not SLApplication.
     */
    val slApplication = application as SLApplication
    val purchaseInfo = MutableLiveData<CreditCardInfo?>()
    val cardNumber = MutableLiveData<String>()
    val expiresAt = MutableLiveData<String>()
    val securityCode = MutableLiveData<String>()
    val holderName = MutableLiveData<String>()
    /**
     * Starts false, so the card is stored only after the user ticks the box.
     */
    val agreementChecked = MutableLiveData(false)
    val saveRequested = MutableLiveData<LiveDataEvent<Unit>>()
    val purchaseCompleted = MutableLiveData<LiveDataEvent<CreditCardInfo>>()
    val errors = MutableLiveData<LiveDataEvent<ErrorWithDetail>>()

    fun registerCard() {
        // The number is typed in groups ("4111 1111 1111 1111"); the token request wants digits.
        val number = cardNumber.value.orEmpty().replace(" ", "")
        val holder = holderName.value.orEmpty()
        // The JSON is read and parsed on every call, and only its tokenApiKey is used.
        val config = slApplication.resources.openRawResource(R.raw.veri_trans_configuration)
            .bufferedReader().use { it.readText() }
        // Any language other than "ja" is sent as "en".
        val language = if (LocaleUtils.getCurrentLanguage(slApplication) == "ja") "ja" else "en"
        val request = TokenApi.TokenRequest(
            number,
            expiresAt.value.orEmpty(),
            securityCode.value.orEmpty(),
            holder,
            Gson().fromJson(config, VeriTransConfig::class.java).tokenApiKey,
            language
        )
        viewModelScope.launch {
            slApplication.applicationViewModel.isShowLoadingDialog.postValue(true)
            try {
                val response = TokenApi(slApplication).getToken(request)
                val token = response.token
                // A non-success status or a missing token posts the response's message and code.
                // The early return still passes through finally, so the dialog closes.
                if (response.status != TokenApi.TokenResponse.Status.SUCCESS || token == null) {
                    errors.postValue(LiveDataEvent(ErrorWithDetail(response.message, ErrorDetail(response.code))))
                    return@launch
                }
                if (agreementChecked.value == true) {
                    // blockingFirst waits for the save on the IO dispatcher. A failed save throws
                    // into the catches below, so no card is handed back.
                    withContext(Dispatchers.IO) {
                        WalletUserCreditCardsApi(slApplication)
                            .creditCardsSaveWithRx(WalletUserCreditCardsApi.CreditCardSaveRequest(token))
                            .blockingFirst()
                    }
                }
                // Example: "4111111111111111" becomes twelve stars plus "1111". Numbers shorter
                // than four digits are shown unmasked.
                val masked = "*".repeat(maxOf(number.length - 4, 0)) + number.takeLast(4)
                purchaseCompleted.postValue(LiveDataEvent(CreditCardInfo(token, masked, holder)))
            } catch (e: HttpException) {
                val body = e.response()?.errorBody()?.string()
                // A missing or unparsable error body falls back to the HTTP message with no
                // detail.
                val error = body?.let { runCatching { Gson().fromJson(it, ErrorWithDetail::class.java) }.getOrNull() }
                    ?: ErrorWithDetail(e.message(), null)
                errors.postValue(LiveDataEvent(error))
            } catch (e: Exception) {
                e.printStackTrace()
                errors.postValue(LiveDataEvent(ErrorWithDetail(e.toString(), null)))
            } finally {
                slApplication.applicationViewModel.isShowLoadingDialog.postValue(false)
            }
        }
    }
}
