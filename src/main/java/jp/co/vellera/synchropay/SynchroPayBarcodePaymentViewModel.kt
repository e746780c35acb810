/*
 * Backs a barcode payment screen with LiveData. When the owner's lifecycle reaches ON_CREATE, it
 * launches parallel coroutines that load the barcode text, saved credit cards, available points
 * and gift tickets, and each posts its result into its own MutableLiveData. MediatorLiveData
 * chains then recompute derived state whenever an input changes: barcode bitmaps from text plus
 * size, the selected card and gift from their lists plus selected ids, and status messages and
 * point checks from those. Failures in the card and points fetches post a one-shot error event and
 * leave that value null. The view must register this object as a lifecycle observer and set
 * barcodeSize before any images appear.
 */
package jp.co.vellera.synchropay

import android.app.Application
import android.graphics.Bitmap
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
import com.walletconnect.oh0 as AnalyticsConstants
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.walletconnect.BarcodeImages
import com.walletconnect.BarcodeSizes
import com.google.zxing.BarcodeFormat as BarcodeType
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorLogger
import com.google.zxing.EncodeHintType as HintKey
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the Application so that string resources and API clients can be reached without an
 * Activity reference.
 */
class SynchroPayBarcodePaymentViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    companion object {
    }

    /**
     * Lazy, so each API client is built on its first fetch rather than when the ViewModel is
     * constructed.
     */
    private val creditCardApi: WalletUserVt4gCreditCardsApi by lazy { WalletUserVt4gCreditCardsApi(getApplication<SLApplication>()) }
    private val walletApi: WalletUserApi by lazy { WalletUserApi(getApplication<SLApplication>()) }

    val barcodeText: MutableLiveData<String?> = MutableLiveData<String?>(null)
    val barcodeSize: MutableLiveData<BarcodeSizes?> = MutableLiveData<BarcodeSizes?>(null)

    /**
     * A change to either source rebuilds both bitmaps, and the result stays null until text and
     * size are both non-null.
     */
    val barcodeImages: MediatorLiveData<BarcodeImages?> = MediatorLiveData<BarcodeImages?>().apply {
        addSource(barcodeText) { postValue(createBarcodeImages()) }
        addSource(barcodeSize) { postValue(createBarcodeImages()) }
    }

    val creditCards: MutableLiveData<List<WalletUserVt4gCreditCardsApi.CreditCard>?> = MutableLiveData<List<WalletUserVt4gCreditCardsApi.CreditCard>?>(null)
    val selectedCardId: MutableLiveData<String?> = MutableLiveData<String?>(null)
    /**
     * Re-resolved from both sources, so the card list and the selected id can arrive in either
     * order; the result is null while the id matches no card.
     */
    val selectedCard: MediatorLiveData<WalletUserVt4gCreditCardsApi.CreditCard?> = MediatorLiveData<WalletUserVt4gCreditCardsApi.CreditCard?>().apply {
        addSource(creditCards) { postValue(findSelectedCard()) }
        addSource(selectedCardId) { postValue(findSelectedCard()) }
    }
    /**
     * Observes the resolved selectedCard rather than the raw id, so a default id that matches no
     * card still yields the not-selected message.
     */
    val cardMessage: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(creditCards) { postValue(buildCardMessage()) }
        addSource(selectedCard) { postValue(buildCardMessage()) }
    }

    val tickets: MutableLiveData<List<WalletUserApi.MyVelleRaGiftItemForPayment>?> = MutableLiveData<List<WalletUserApi.MyVelleRaGiftItemForPayment>?>(null)
    /**
     * A null list, meaning not loaded yet or failed, counts as zero tickets.
     */
    val ticketCount: LiveData<Int> = tickets.map { it?.size ?: 0 }
    val selectedGiftId: MutableLiveData<Int?> = MutableLiveData<Int?>(null)
    val selectedGift: MediatorLiveData<WalletUserApi.MyVelleRaGiftItemForPayment?> = MediatorLiveData<WalletUserApi.MyVelleRaGiftItemForPayment?>().apply {
        addSource(tickets) { postValue(findSelectedGift()) }
        addSource(selectedGiftId) { postValue(findSelectedGift()) }
    }
    /**
     * A missing gift maps to an empty string; for YEN, discountAmount and the localized yen unit
     * are formatted into the discount_template resource.
     */
    val giftTitle: LiveData<String?> = selectedGift.map {
        if (it == null) return@map ""
        when (it.discountCurrency) {
            WalletUserApi.MyVelleRaGiftItemForPayment.Currency.YEN -> getApplication<SLApplication>().run {
                val unit: String = getString(R.string.wallet_card_yen)
                return@map String.format(getString(R.string.discount_template), it.discountAmount, unit)
            }
        }
    }

    /**
     * limitDate is parsed with a numeric zone offset such as +0900, using the app's current
     * locale, and shown in the default long date style; SimpleDateFormat.parse throws on text that
     * doesn't match the pattern.
     */
    val giftExpiry: LiveData<String?> = selectedGift.map {
        if (it == null) return@map ""
        getApplication<SLApplication>().run {
            val li = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", LocaleUtils.getCurrentLocale(this)).parse(it.limitDate)
            li?.let { getString(R.string.common_limited_time, DateFormat.getDateInstance(DateFormat.LONG).format(li)) }
        }
    }

    val ticketMessage: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(tickets) { postValue(buildTicketMessage()) }
        addSource(selectedGift) { postValue(buildTicketMessage()) }
    }

    val points: MutableLiveData<Int?> = MutableLiveData<Int?>(null)
    /**
     * Groups digits for the default locale and picks the plural form by quantity, so 12345 yields
     * "12,345 " followed by the plural point word in English locales.
     */
    val pointsText: LiveData<String?> = points.map {
        if (it == null) return@map ""
        getApplication<SLApplication>().run { "%,d %s".format(it, resources.getQuantityString(R.plurals.common_point_plural, it)) }
    }

    val requiredPoints: MutableLiveData<Int?> = MutableLiveData<Int?>(null)
    val isLoading: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)
    /**
     * A null value on either side counts as 0: required 300 and points 200 gives true, while both
     * null gives false.
     */
    private val insufficientPoints: MediatorLiveData<Boolean?> = MediatorLiveData<Boolean?>().apply {
        addSource(points) { postValue((requiredPoints.value ?: 0) > (points.value ?: 0)) }
        addSource(requiredPoints) { postValue((requiredPoints.value ?: 0) > (points.value ?: 0)) }
    }
    val canPay: MediatorLiveData<Boolean?> = MediatorLiveData<Boolean?>().apply {
        addSource(insufficientPoints) { postValue(insufficientPoints.value == true) }
    }
    /**
     * Carries text only while points are insufficient; otherwise it is null.
     */
    val pointsMessage: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(insufficientPoints) { postValue(buildInsufficientPointsMessage()) }
    }

    val isPaying: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)

    val errorEvent = MutableLiveData<LiveDataEvent<String>?>()

    /**
     * Returns null if the list or the id isn't loaded yet, or if nothing matches; if ids repeat,
     * the first match wins.
     */
    private fun findSelectedCard(): WalletUserVt4gCreditCardsApi.CreditCard? {
        return creditCards.value?.firstOrNull { it.cardId == selectedCardId.value }
    }

    private fun findSelectedGift(): WalletUserApi.MyVelleRaGiftItemForPayment? {
        return tickets.value?.firstOrNull { it.id == selectedGiftId.value }
    }

    // Always yields an empty ticket list
    private suspend fun fetchTickets(): List<WalletUserApi.MyVelleRaGiftItemForPayment>? {
        return listOf<WalletUserApi.MyVelleRaGiftItemForPayment>()
    }

    /**
     * A null response fails the !! check, and the catch handles it like any other error: it posts
     * a user-facing error, logs it, records a wrapped exception and returns null.
     */
    private suspend fun fetchAvailablePoints(): Int? {
        try {
            return walletApi.getAvailablePoints(AnalyticsConstants.Service.SYNCHRO_PAY)!!.point.toInt()
        } catch (e: Exception) {
            errorEvent.postValue(LiveDataEvent(getApplication<SLApplication>().getString(R.string.unexpected_error_message)))
            Log.e("CreditCardListVM", "Unexpectedly failed to get available points.", e)
            ErrorLogger.getInstance().recordException(RuntimeException("Unexpectedly failed to get available points.", e))
        }
        return null
    }

    // Yields fixed CPM data after a short delay
    private suspend fun fetchCpmData(): String {
        return withContext(Dispatchers.IO) {
            delay(500)
            "123456789"
        }
    }

    /**
     * Returns null on failure, which is distinct from an empty list meaning the user has no cards;
     * buildCardMessage shows these two cases differently.
     */
    private suspend fun fetchCreditCards(): List<WalletUserVt4gCreditCardsApi.CreditCard>? {
        try {
            return creditCardApi.getCreditCards().cards
        } catch (e: Exception) {
            errorEvent.postValue(LiveDataEvent(getApplication<SLApplication>().getString(R.string.unexpected_error_message)))
            Log.e("CreditCardListVM", "Unexpectedly failed to get cards.", e)
            ErrorLogger.getInstance().recordException(RuntimeException("Unexpectedly failed to get cards.", e))
        }
        return null
    }

    /**
     * The list is posted even when null. The selection changes only if a default card exists,
     * otherwise the previous selectedCardId is kept.
     */
    fun refreshCreditCards() {
        viewModelScope.launch {
            fetchCreditCards().let { list ->
                creditCards.postValue(list)
                list?.firstOrNull { it.isDefault }?.let { selectedCardId.postValue(it.cardId) }
            }
        }
    }

    fun refreshTickets() {
        viewModelScope.launch {
            fetchTickets().let { list -> tickets.postValue(list) }
        }
    }

    /**
     * postValue defers the update to the main thread, so selectedGift changes only after the next
     * main-loop pass.
     */
    fun selectGift(giftId: Int?) {
        selectedGiftId.postValue(giftId)
    }

    /**
     * Both codes encode the same text with zero margin, as CODE_128 and QR at their own sizes from
     * barcodeSize; this work runs on the thread that delivers the source change.
     */
    private fun createBarcodeImages(): BarcodeImages? {
        val barcodeText = barcodeText.value
        val barcodeSize = barcodeSize.value

        if (barcodeText != null && barcodeSize != null) {
            Log.d("PayBarcodePaymentVM", "***** createBitmap START ${Date().time}")

            val barcodeEncoder = BarcodeEncoder()
            val config: Map<HintKey, Any> = mapOf(HintKey.MARGIN to 0)
            val barcode: Bitmap = barcodeEncoder.encodeBitmap(barcodeText, BarcodeType.CODE_128, barcodeSize.code128Size().width, barcodeSize.code128Size().height, config)
            val qrcode: Bitmap = barcodeEncoder.encodeBitmap(barcodeText, BarcodeType.QR_CODE, barcodeSize.qrCodeSize().width, barcodeSize.qrCodeSize().height, config)

            Log.d("PayBarcodePaymentVM", "***** createBitmap END ${Date().time}")
            return BarcodeImages(barcode, qrcode)
        }
        return null
    }

    private fun buildInsufficientPointsMessage(): String? {
        return getApplication<SLApplication>().run { if (insufficientPoints.value == true) getString(R.string.common_insufficient_point) else null }
    }

    /**
     * The order of checks matters: a null list shows loading, an empty list shows not registered,
     * and only a non-empty list can show not selected.
     */
    private fun buildCardMessage(): String? {
        return getApplication<SLApplication>().run {
            when {
                creditCards.value == null -> getString(R.string.common_loading)
                creditCards.value?.isEmpty() == true -> getString(R.string.credit_card_not_registered_message)
                selectedCard.value == null -> getString(R.string.not_selected)
                else -> null
            }
        }
    }

    /**
     * Uses the same precedence as buildCardMessage: loading for a null list, no tickets for an
     * empty one, and not selected when no gift matches.
     */
    private fun buildTicketMessage(): String? {
        return getApplication<SLApplication>().run {
            when {
                tickets.value == null -> getString(R.string.common_loading)
                tickets.value?.isEmpty() == true -> getString(R.string.no_tickets)
                selectedGift.value == null -> getString(R.string.not_selected)
                else -> null
            }
        }
    }

    /**
     * The four async children run concurrently in viewModelScope and none is awaited; each posts
     * as it finishes, so derived LiveData fill in one by one, and all are cancelled when the
     * ViewModel is cleared.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        viewModelScope.launch {
            async { fetchCpmData().let { barcodeText.postValue(it) } }
            async { fetchCreditCards().let { list ->
                creditCards.postValue(list)
                list?.firstOrNull { it.isDefault }?.let { selectedCardId.postValue(it.cardId) }
            } }
            async { fetchAvailablePoints().let { points.postValue(it) } }
            async {
                fetchTickets().let { list ->
                    tickets.postValue(list)
                    Log.d("PayScanPaymentVM", "***** items: $list")
                    // Only logged; the ticket selection itself is posted from the first list entry
                    // below.
                    val defaultCardId = list?.firstOrNull()?.id
                    Log.d("PayScanPaymentVM", "***** defaultCardId: $defaultCardId")
                    // Selects the first ticket by default; an empty or null list posts null, so
                    // ticketMessage falls to the no-tickets or loading text.
                    selectedGiftId.postValue(list?.firstOrNull()?.id)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }
}
