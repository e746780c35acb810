/*
 * Drives a scan-to-pay screen. On ON_CREATE it shows the shop from `parameter` and fetches
 * available points, saved credit cards and discount tickets concurrently. The view writes raw
 * inputs (creditCards, selectedCardId, gifts, selectedGiftId, pointsToUse, pointsToApply,
 * availablePoints, isBusy), and MediatorLiveData chains recompute labels, error texts, remaining
 * points and button states from them through the getter properties near the end. `parameter` must
 * be set before the lifecycle reaches ON_CREATE, because onCreate and every fetch read it.
 * openPaymentConfirm checks the enabled state and token expiry before it posts a one-shot
 * PaymentConfirmation event.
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
import com.walletconnect.oh0 as AnalyticsConstants
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorLogger
import com.walletconnect.PaymentConfirmation
import com.walletconnect.SynchroPayScanPaymentParameter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import jp.co.vellera.webapi.walletApiService.WalletUserApi.MyVelleRaGiftItemForPayment
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi.CreditCard
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The annotated methods run as the observed lifecycle moves. The API wrappers are built lazily
 * from the application cast to SLApplication, so the cast throws on first use if the application
 * is any other type.
 */
class SynchroPayScanPaymentViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    // Utility API classes
    val creditCardsApi by lazy { WalletUserVt4gCreditCardsApi(getApplication() as SLApplication) }
    val walletUserApi by lazy { WalletUserApi(getApplication() as SLApplication) }

    // Payment parameters
    lateinit var parameter: SynchroPayScanPaymentParameter

    // Live data for UI
    val headline = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()

    /**
     * Null means the list is still loading or the fetch failed. cardErrorText shows the loading
     * text for null and the not-registered text for an empty list.
     */
    val creditCards = MutableLiveData<List<CreditCard>?>(null)
    val selectedCardId = MutableLiveData<String?>(null)
    /**
     * Recomputed when either the list or the id changes, so an id chosen before the list arrives
     * resolves once the list arrives. The value stays null if no card has that id.
     */
    val selectedCard = MediatorLiveData<CreditCard?>().apply {
        addSource(creditCards) { value = findSelectedCard() }
        addSource(selectedCardId) { value = findSelectedCard() }
    }
    /**
     * Holds a status string (loading, none registered or not selected), or null once a card is
     * resolved.
     */
    val selectedCardLabel = MediatorLiveData<String?>().apply {
        addSource(creditCards) { value = cardErrorText }
        addSource(selectedCard) { value = cardErrorText }
    }

    val gifts = MutableLiveData<List<MyVelleRaGiftItemForPayment>?>(null)
    /**
     * Gives 0 both while the list is loading (null) and when it is empty.
     */
    val ticketCount: LiveData<Int> = gifts.map { it?.size ?: 0 }
    val selectedGiftId = MutableLiveData<Int?>(null)
    val selectedGift = MediatorLiveData<MyVelleRaGiftItemForPayment?>().apply {
        addSource(gifts) { value = findSelectedGift() }
        addSource(selectedGiftId) { value = findSelectedGift() }
    }
    /**
     * With discountAmount 500, this formats discount_template with 500 and the yen string. Because
     * the when is used as an expression, it must cover every Currency value.
     */
    val discountLabel: LiveData<String> = selectedGift.map {
        if (it == null) return@map ""
        val application = getApplication<SLApplication>()
        val yen = when (it.discountCurrency) {
            MyVelleRaGiftItemForPayment.Currency.YEN -> application.getString(R.string.wallet_card_yen)
        }
        val template = application.getString(R.string.discount_template)
        String.format(template, it.discountAmount, yen)
    }
    val expiryLabel: LiveData<String?> = selectedGift.map {
        if (it == null) return@map ""
        val application = getApplication<SLApplication>()
        // limitDate must match the pattern, with Z as an offset such as +0900. If the start of the
        // string does not match, parse throws ParseException inside the map instead of returning
        // null.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", LocaleUtils.getCurrentLocale(application)).parse(it.limitDate)?.let { date ->
            application.getString(R.string.common_limited_time, DateFormat.getDateInstance(DateFormat.LONG).format(date))
        }
    }
    val selectedGiftLabel = MediatorLiveData<String?>().apply {
        addSource(gifts) { value = ticketErrorText }
        addSource(selectedGift) { value = ticketErrorText }
    }

    /**
     * remainingPointsAmount subtracts the gift discount and pointsToApply from this value, so it
     * is the amount to be covered.
     */
    val pointsToUse = MutableLiveData<Int?>(null)
    val isBusy = MutableLiveData(false)
    /**
     * Stays false until isBusy emits, then is the inverse of isBusy. Sources only fire while
     * something observes the chain, here through canPayWithCard.
     */
    private val canUsePoints = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(isBusy) { value = !it }
    }
    /**
     * The value comes from hasNoCardSelected, which reads pointsToUse and canUsePoints rather than
     * the card selection. It is true only when pointsToUse is null or at most 0 and canUsePoints
     * is not false.
     */
    val canPayWithCard = MediatorLiveData<Boolean>().apply {
        addSource(pointsToUse) { value = hasNoCardSelected }
        addSource(canUsePoints) { value = hasNoCardSelected }
    }

    // Available points info
    val availablePoints = MutableLiveData<Int?>(null)
    /**
     * With 12345 points this gives "12,345 " plus the plural string for 12345, using
     * default-locale grouping. Null gives "".
     */
    val availablePointsLabel: LiveData<String> = availablePoints.map {
        it?.let { points ->
            String.format(
                "%,d %s",
                points,
                getApplication<SLApplication>().resources.getQuantityString(R.plurals.common_point_plural, points)
            )
        } ?: ""
    }
    val pointsToApply = MutableLiveData<Int?>(null)
    val isPointsEnough = MutableLiveData(false)

    // Insufficient points indicator
    internal val isInsufficientPoints = MediatorLiveData<Boolean>().apply {
        // Treats null as 0. For example, applying 800 points with only 500 available sets this to
        // true.
        addSource(availablePoints) { value = (pointsToApply.value ?: 0) > (availablePoints.value ?: 0) }
        addSource(pointsToApply) { value = (pointsToApply.value ?: 0) > (availablePoints.value ?: 0) }
    }
    internal val isPointsTooMuch = MediatorLiveData<Boolean>().apply {
        // isPointsSufficient is true when pointsToApply is positive and pointsToApply plus the
        // gift discount exceeds pointsToUse. For example, 300 applied plus a 500 gift against 700
        // to use is too much.
        addSource(pointsToApply) { value = isPointsSufficient }
        addSource(selectedGift) { value = isPointsSufficient }
        addSource(pointsToUse) { value = isPointsSufficient }
    }

    // Button enable/disable based on the point checks above
    val canOpenConfirm = MediatorLiveData<Boolean>().apply {
        // Both sources compute the same expression, so it updates on either change. A null check
        // result counts as no error here.
        addSource(isInsufficientPoints) { value = isInsufficientPoints.value != true && isPointsTooMuch.value != true }
        addSource(isPointsTooMuch) { value = isInsufficientPoints.value != true && isPointsTooMuch.value != true }
    }

    /**
     * pointsErrorText checks the insufficient case first, so that message wins when both flags are
     * true.
     */
    val errorMessage = MediatorLiveData<String?>().apply {
        addSource(isInsufficientPoints) { value = pointsErrorText }
        addSource(isPointsTooMuch) { value = pointsErrorText }
    }

    // Remaining payable points for points to use
    val remainingPoints = MediatorLiveData<Int>().apply {
        value = 0
        addSource(pointsToUse) { value = remainingPointsAmount }
        addSource(pointsToApply) { value = remainingPointsAmount }
        addSource(selectedGift) { value = remainingPointsAmount }
    }

    // Button enable/disable based on pointsToUse & selected card & selected gift
    val isButtonEnabled = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(pointsToUse) { value = isPointsValid }
        addSource(isInsufficientPoints) { value = isPointsValid }
        addSource(isPointsTooMuch) { value = isPointsValid }
        addSource(selectedCardId) { value = isPointsValid }
        addSource(selectedGift) { value = isPointsValid }
    }

    // Single live event(s)
    private val isLoading = MutableLiveData(false) // Never used.
    val eventMessage = MutableLiveData<LiveDataEvent<String>>()
    val openConfirmEvent = MutableLiveData<LiveDataEvent<PaymentConfirmation>>()

    val tokenExpiredEvent = MutableLiveData<LiveDataEvent<String>>()

    /**
     * The lateinit `parameter` throws here if unset. refreshCreditCards and refreshTickets each
     * launch their own coroutine, so their async blocks return at once. Results arrive by
     * postValue, nothing awaits them, and each fetch handles its own failure.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        headline.value = parameter.shopName
        subtitle.value = parameter.shopLogo

        viewModelScope.launch {
            async { availablePoints.postValue(fetchAvailablePoints()) }
            async { refreshCreditCards() }
            async { refreshTickets() }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // do nothing
    }

    /**
     * Null when the list or the id is null, or when no card matches.
     */
    internal fun findSelectedCard() = creditCards.value?.firstOrNull { it.cardId == selectedCardId.value }

    internal fun findSelectedGift() = gifts.value?.firstOrNull { it.id == selectedGiftId.value }

    /**
     * The `!!` turns a null response into a NullPointerException, which is caught like any other
     * error. The result is then null, so the ticket label keeps the loading text.
     */
    internal suspend fun fetchTickets(): List<MyVelleRaGiftItemForPayment>? = try {
        walletUserApi.getMyVelleRaGiftItemsForPayment(parameter.shopKey)!!.items
    } catch (e: Exception) {
        eventMessage.postValue(LiveDataEvent(getApplication<SLApplication>().getString(R.string.unexpected_error_message)))
        Log.e("CreditCardListVM", "Unexpectedly failed to get tickets.", e)
        ErrorLogger.getInstance().recordException(RuntimeException("Unexpectedly failed to get tickets.", e))

        null
    }

    /**
     * Runs three steps in order: the enabled check, the token-expiry check, then the event. Only
     * postValue is used, so this can run off the main thread.
     */
    fun openPaymentConfirm() {
        Log.d("PayScanPaymentVM", "***** openPaymentConfirm()")

        if (isButtonEnabled.value != true) {
            Log.d("PayScanPaymentVM", "***** isButtonEnabled: false")
            return
        }

        val now = Date()
        // parameter.tokenExpirationTimestamp is compared in seconds against the clock in milliseconds. For
        // example, 1,700,000,000 seconds becomes 1,700,000,000,000 ms. The 1000L keeps the product
        // in Long range.
        if (now.time > parameter.tokenExpirationTimestamp * 1000L) {
            val message = getApplication<SLApplication>().getString(R.string.payment_token_expired)
            tokenExpiredEvent.postValue(LiveDataEvent(message))
            Log.d("PayScanPaymentVM", "***** payment token expired")

            return
        }

        // Any null input is sent as 0, including a missing gift id.
        openConfirmEvent.postValue(LiveDataEvent(
                PaymentConfirmation(
                        parameter.shopKey,
                        parameter.shopName,
                        parameter.shopLogo,
                        parameter.token,
                        parameter.tokenExpirationTimestamp,
                        pointsToUse.value ?: 0,
                        pointsToApply.value ?: 0,
                        selectedGift.value?.discountAmount ?: 0,
                        selectedGiftId.value ?: 0,
                        remainingPoints.value ?: 0
                )
        ))
    }

    /**
     * Selects the card flagged isDefault if there is one. Otherwise it keeps the current id, which
     * findSelectedCard then matches against the new list.
     */
    fun refreshCreditCards() {
        viewModelScope.launch {
            val cards = fetchCreditCards()
            creditCards.postValue(cards)

            cards?.firstOrNull { it.isDefault }?.let {
                selectedCardId.postValue(it.cardId)
            }
        }
    }

    /**
     * selectedGiftId is not reset, so a previous id resolves to null if the new list lacks it.
     */
    fun refreshTickets() {
        viewModelScope.launch {
            val list = fetchTickets()
            gifts.postValue(list)
        }
    }

    /**
     * Posted, so the value arrives later on the main thread. Reading selectedGiftId right after
     * this call may still return the old id.
     */
    fun setSelectedGiftId(id: Int?) {
        selectedGiftId.postValue(id)
    }

    /**
     * Example: pointsToUse 1000, pointsToApply 400 and gift 500 with no card give 900, which is
     * below 1000, so false. With a card selected, the total is not checked and the result is true.
     */
    internal val isPointsValid: Boolean
        get() {
            val points = pointsToUse.value

            if (points == null || points <= 0) return false
            if (isInsufficientPoints.value != false) return false
            if (isPointsTooMuch.value != false) return false

            val point = pointsToApply.value ?: 0
            val gift = selectedGift.value?.discountAmount ?: 0
            val total = point + gift

            val noCard = selectedCardId.value.isNullOrEmpty()
            return if (noCard) total >= points else true
        }

    internal val isPointsSufficient: Boolean
        get() {
            val giftDiscount = selectedGift.value?.discountAmount ?: 0
            val point = pointsToApply.value ?: 0

            val total = point + giftDiscount
            val used = pointsToApply.value ?: 0
            return used > 0 && total > (pointsToUse.value ?: 0)
        }

    internal val hasNoCardSelected: Boolean
        get() {
            val usePoints = pointsToUse.value ?: 0
            val usable = canUsePoints.value != false

            return usePoints <= 0 && usable
        }

    internal val remainingPointsAmount: Int
        get() {
            // A null pointsToUse returns 0 before anything is subtracted.
            val points = pointsToUse.value ?: return 0
            val gift = selectedGift.value?.discountAmount ?: 0
            val apply = pointsToApply.value ?: 0

            return maxOf(0, points - gift - apply)
        }

    /**
     * For too-much, the shown maximum is pointsToUse minus the gift. For example, 1000 minus 300
     * gives 700 in specified_points_too_much.
     */
    internal val pointsErrorText: String?
        get() {
            val context = getApplication<SLApplication>()
            if (isInsufficientPoints.value == true) return context.getString(R.string.common_insufficient_point)

            if (isPointsTooMuch.value == true) {
                val points = pointsToUse.value ?: 0
                val gift = selectedGift.value?.discountAmount ?: 0
                val max = maxOf(0, points - gift)

                return String.format(context.getString(R.string.specified_points_too_much), max)
            }

            return null
        }

    internal val cardErrorText: String?
        get() {
            val app = getApplication<SLApplication>()

            // Order matters: null (loading) is checked before empty, and empty before not
            // selected.
            return when {
                creditCards.value == null -> app.getString(R.string.common_loading)
                creditCards.value?.isEmpty() == true -> {
                    app.getString(R.string.credit_card_not_registered_message)
                }
                selectedCard.value == null -> app.getString(R.string.not_selected)
                else -> null
            }
        }

    internal val ticketErrorText: String?
        get() {
            val app = getApplication<SLApplication>()

            return when {
                gifts.value == null -> app.getString(R.string.common_loading)
                gifts.value?.isEmpty() == true -> app.getString(R.string.no_tickets)
                selectedGift.value == null -> app.getString(R.string.not_selected)
                else -> null
            }
        }

    /**
     * The point count is scoped to the SYNCHRO_PAY service type and this shop, and converted with
     * toInt(). On any failure it posts the generic error message, logs, records a wrapping
     * RuntimeException to Crashlytics and returns null.
     */
    internal suspend fun fetchAvailablePoints(): Int? = try {
        walletUserApi.getAvailablePoints(AnalyticsConstants.ServiceType.SYNCHRO_PAY, shopKey = parameter.shopKey)!!.point.toInt()
    } catch (e: Exception) {
        eventMessage.postValue(LiveDataEvent(getApplication<SLApplication>().getString(R.string.unexpected_error_message)))
        Log.e("CreditCardListVM", "Unexpectedly failed to get available points.", e)
        ErrorLogger.getInstance().recordException(RuntimeException("Unexpectedly failed to get available points.", e))

        null
    }

    /**
     * Unlike the other fetches there is no `!!`, but errors are handled the same way and yield
     * null.
     */
    internal suspend fun fetchCreditCards(): List<CreditCard>? = try {
        creditCardsApi.getCreditCards().cards
    } catch (e: Exception) {
        eventMessage.postValue(LiveDataEvent(getApplication<SLApplication>().getString(R.string.unexpected_error_message)))
        Log.e("CreditCardListVM", "Unexpectedly failed to get cards.", e)
        ErrorLogger.getInstance().recordException(RuntimeException("Unexpectedly failed to get cards.", e))

        null
    }

    companion object
}
