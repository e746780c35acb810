/*
 * Drives a screen for buying a VIP-offers or mobile-order item by credit card, with an optional
 * yen-to-points conversion before the purchase. The shared purchaseState object is read, changed
 * in place and posted again by most methods, and each of them returns early while it is null, so
 * it must be set before they do anything. canPurchase and buttonText are MediatorLiveData that
 * recompute from their sources through small function objects wrapped in FunctionObserver. Network
 * calls run as RxJava streams on the io scheduler, with results delivered on the main thread. Card
 * loading runs as coroutines in viewModelScope, and the first load starts from the ON_CREATE hook
 * once this object is registered as a lifecycle observer.
 */
package jp.co.vellera.vipOffers

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import com.walletconnect.oh0
import kotlin.jvm.internal.FunctionAdapter
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import io.reactivex.Observer as ux3
import io.reactivex.functions.BiFunction
import com.adjust.sdk.Adjust as vd
import com.walletconnect.wm0
import com.adjust.sdk.AdjustEvent as yd
import com.walletconnect.zf4
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.VipOffersApi
import jp.co.vellera.webapi.error.ErrorWithDetail
import jp.co.vellera.webapi.walletApiService.WalletPointApi
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi
import jp.co.vellera.webapi.walletApiService.WalletVipOffersApi
import kotlinx.coroutines.launch
import retrofit2.HttpException

class VipOffersPurchaseByCreditCardViewModel(application: Application) :
    AndroidViewModel(application),
    LifecycleObserver {

    /**
     * The cast assumes the host Application is an SLApplication; any other Application subclass
     * fails with ClassCastException when the ViewModel is constructed.
     */
    val slApplication: SLApplication = application as SLApplication
    /**
     * Several methods change the held object in place and post the same instance again, so
     * observers are notified even though the reference stays the same.
     */
    val purchaseState = MutableLiveData<zf4>()
    val pointsText = MutableLiveData<String>()
    val isProcessing = MutableLiveData(false)

    val loadingEvent = MutableLiveData<LiveDataEvent<Boolean>>()
    /**
     * Starts as a false event. isPurchasable peeks it, so once a true event is posted, purchasing
     * stays blocked until a failed purchase posts false again.
     */
    val purchaseEvent = MutableLiveData(LiveDataEvent(false))
    val purchaseResult = MutableLiveData<WalletVipOffersApi.PurchaseResponse>()
    val errorEvent = MutableLiveData<LiveDataEvent<ErrorWithDetail>>()
    /**
     * Set to true in doOnSubscribe and back to false in doFinally of both purchase streams, so it
     * clears on success, error or disposal.
     */
    val purchaseInProgress = MutableLiveData(false)

    /**
     * Both sources feed the same isPurchasable check. postValue means the new value lands on a
     * later main-thread pass, not during the source change.
     */
    val canPurchase = MediatorLiveData<Boolean>().apply {
        addSource(purchaseState, FunctionObserver(PurchaseEnabledUpdater(this@apply, this@VipOffersPurchaseByCreditCardViewModel)))
        addSource(purchaseEvent, FunctionObserver(PurchaseEventUpdater(this@apply, this@VipOffersPurchaseByCreditCardViewModel)))
    }

    /**
     * Null means the list is not loaded yet or the last load failed, and emitCardEvent ignores
     * taps then. An empty list means no card is registered.
     */
    val creditCards = MutableLiveData<List<WalletUserVt4gCreditCardsApi.CreditCard>?>(null)
    val isCardsLoading = MutableLiveData(false)
    /**
     * The text is null whenever state.c() holds a selection, so the screen can show the selection
     * in place of this text.
     */
    val buttonText = MediatorLiveData<String>().apply {
        addSource(
            creditCards, FunctionObserver(CardsObserver(this@apply, this@VipOffersPurchaseByCreditCardViewModel))
        )
        addSource(
            isCardsLoading, FunctionObserver(LoadingObserver(this@apply, this@VipOffersPurchaseByCreditCardViewModel))
        )
        addSource(
            purchaseState, FunctionObserver(SelectionObserver(this@apply, this@VipOffersPurchaseByCreditCardViewModel))
        )
    }
    val addCardEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val selectCardEvent = MutableLiveData<LiveDataEvent<Unit>>()

    /**
     * Cleared in onDestroy.
     */
    val disposables = CompositeDisposable()

    /**
     * Sends selectPoints, the type code and the item id. On success it passes selectPoints to m,
     * the returned point to l and true to o, then posts the state again.
     */
    fun convertYenToPoints(selectPoints: Int) {
        val state = purchaseState.value ?: return
        // When state.j() is true, the MOBILE_ORDER type is used, otherwise VIP_OFFERS.
        // fetchDetailAndPoints makes the same choice, and purchaseSelectedItem uses state.j() to
        // pick its endpoint.
        val type = if (state.j()) {
            oh0.c0.MOBILE_ORDER
        } else {
            oh0.c0.VIP_OFFERS
        }
        val state2 = purchaseState.value ?: return
        val detail = state2.d() ?: return

        WalletPointApi(slApplication).convertYenToPointWithRx(
            WalletPointApi.ConvertYenToPointRequest(
                selectPoints,
                true,
                type.c(),
                detail.id,
            ),
        )
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe { slApplication.applicationViewModel.isShowLoadingDialog.postValue(true) }
            .doFinally { slApplication.applicationViewModel.isShowLoadingDialog.postValue(false) }
            .subscribe(object : ux3<WalletPointApi.ConvertYenToPointResponse> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(convertYenToPointResponse: WalletPointApi.ConvertYenToPointResponse) {
                    // Reads the current state rather than a captured one, so the update lands on
                    // whatever object is in purchaseState when the response arrives.
                    val next = purchaseState.value ?: return
                    next.m(selectPoints)
                    next.l(convertYenToPointResponse.point)
                    next.o(true)
                    purchaseState.postValue(next)
                }

                // Only HTTP errors with a parseable body become an error event. Other failures are
                // just logged, and the loading dialog is still hidden by the terminal handler.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    if (e is HttpException) {
                        val responseBody = e.response()?.errorBody()
                        if (responseBody != null) {
                            try {
                                val body = responseBody.string()
                                val errorModel = Gson().fromJson(body, ErrorWithDetail::class.java)
                                errorEvent.postValue(LiveDataEvent(errorModel))
                            } catch (parseError: Exception) {
                                parseError.printStackTrace()
                            }
                        }
                    }
                }

                override fun onComplete() {}
            })
    }

    /**
     * Requests the item detail and the available points together. The points text is posted as
     * soon as the points response arrives, and the detail is passed to k on the captured state,
     * which is then posted again.
     */
    fun fetchDetailAndPoints() {
        if (purchaseState.value == null) return
        // The captured object receives the detail even if purchaseState has been replaced in the
        // meantime.
        val value = purchaseState.value!!
        val request = VipOffersApi.GetVipOffersItemDetailRequest(
            value.d().id,
            value.d().shop.id,
        )
        // Both item-detail endpoints take the same request of item id and shop id; only the choice
        // of service method depends on state.j().
        val apiCall =
            if (value.j()) {
                (VipOffersApi(slApplication).service as VipOffersApi.VipOffersApiService).getMobileOrderItemDetail(request)
            } else {
                (VipOffersApi(slApplication).service as VipOffersApi.VipOffersApiService).getVipOffersItemDetail(request)
            }
        val ownPoint = if (value.j()) {
            WalletUserApi(slApplication).availablePoints(
                oh0.c0.MOBILE_ORDER,
                value.d().id,
            )
        } else {
            WalletUserApi(slApplication).availablePoints(
                oh0.c0.VIP_OFFERS,
                value.d().id,
            )
        }
        // This posts pointsText as its own side effect, so the points can update even when the
        // detail request fails and zip reports an error.
        val ownPointWithText = ownPoint.doOnNext {
            val pointText = it.point
            pointsText.postValue(pointText)
        }

        // Shown before subscribing and hidden by hand in both onNext and onError, since the
        // doFinally below does nothing.
        slApplication.applicationViewModel.isShowLoadingDialog.postValue(true)
        // Both requests must succeed; only the item detail is passed on
        Observable.zip(
            apiCall,
            ownPointWithText,
            BiFunction { call, _ ->
                call
            },
        )
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doFinally { }
            .subscribe(object : ux3<VipOffersApi.VipOffersItemDetail> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(it: VipOffersApi.VipOffersItemDetail) {
                    value.k(it)
                    purchaseState.postValue(value)
                    slApplication.applicationViewModel.isShowLoadingDialog.postValue(false)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    slApplication.applicationViewModel.isShowLoadingDialog.postValue(false)
                    // Runs on the main thread because of observeOn, so the toast can be shown
                    // directly.
                    Toast.makeText(
                        slApplication,
                        slApplication.getString(R.string.dialog_network_error_title),
                        Toast.LENGTH_SHORT,
                    ).show()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Passes 0 and an empty string to the same setters that convertYenToPoints fills, along with
     * true to o, then posts the state so buttonText and canPurchase recompute.
     */
    fun clearSelectedCard() {
        val state = purchaseState.value ?: return
        state.m(0)
        state.l("")
        state.o(true)
        purchaseState.postValue(state)
    }

    /**
     * Example: with no selection, loading false and an empty list, the result is
     * credit_card_not_registered_message. With loading true, the loading text is returned whatever
     * the list holds.
     */
    fun buildButtonText(): String? {
        val selectedItemInfo = purchaseState.value?.c()
        if (selectedItemInfo != null) {
            return null
        }
        val cards = creditCards.value
        val loading = isCardsLoading.value == true
        // Loading is checked first, so during the first load, when creditCards is still null, the
        // loading text shows rather than the not-registered message.
        val resId = when {
            loading -> R.string.common_loading
            cards.isNullOrEmpty() -> R.string.credit_card_not_registered_message
            else -> R.string.not_selected
        }
        return getApplication<SLApplication>().getString(resId)
    }

    /**
     * Does nothing while cards are loading or while the list is null. An empty list asks the
     * screen to add a card, and a non-empty list asks it to select one.
     */
    fun emitCardEvent() {
        if (isCardsLoading.value == true) return
        val cards = creditCards.value ?: return
        if (cards.isEmpty()) {
            addCardEvent.postValue(LiveDataEvent(Unit))
        } else {
            selectCardEvent.postValue(LiveDataEvent(Unit))
        }
    }

    fun emitPurchaseStart() {
        // Posting true makes isPurchasable return false, which disables canPurchase until a
        // purchase error posts false.
        purchaseEvent.postValue(LiveDataEvent(true))
    }

    fun emitLoadingStart() {
        loadingEvent.postValue(LiveDataEvent(true))
    }

    /**
     * Returns the card list, or null after any exception, once the error has been logged, recorded
     * in Crashlytics and shown as a toast. The caller decides where the result is posted.
     */
    suspend fun loadCreditCards(): List<WalletUserVt4gCreditCardsApi.CreditCard>? {
        isCardsLoading.postValue(true)
        return try {
            WalletUserVt4gCreditCardsApi(getApplication<SLApplication>()).getCreditCards().cards
        } catch (e: Exception) {
            Log.e("CreditCardListVM", "Unexpectedly failed to get cards.", e)
            FirebaseCrashlytics.getInstance().recordException(
                RuntimeException("Unexpectedly failed to get cards.", e),
            )
            Toast.makeText(
                slApplication,
                slApplication.getString(R.string.unexpected_error_message),
                Toast.LENGTH_SHORT,
            ).show()
            null
        } finally {
            // The finally block resets the flag on success, failure and coroutine cancellation, so
            // the loading text cannot stay stuck.
            isCardsLoading.postValue(false)
        }
    }

    /**
     * Returns early without state or without a selection in state.c(). A wm0.a selection supplies
     * only cardId, a wm0.b selection supplies only cardToken, and any other selection leaves both
     * null.
     */
    fun purchaseSelectedItem() {
        if (purchaseState.value == null) return
        val state = purchaseState.value!!
        val detail = state.d()
        val selected = state.c() ?: return
        val cardId = if (selected is wm0.a) selected.d() else null
        val cardToken = if (selected is wm0.b) selected.a() else null
        // The request carries the item id, shop id and price, the values of state.f() and
        // state.e(), and whichever card reference was set above.
        val request = WalletVipOffersApi.PurchaseByCreditCardRequest(
            detail.id,
            detail.shop.id,
            detail.price,
            state.f(),
            state.e(),
            cardToken,
            cardId,
        )

        // Chooses the mobile-order endpoint when state.j() is true. Both branches handle errors
        // the same way, and only this branch reports revenue to Adjust.
        if (state.j()) {
            WalletVipOffersApi(slApplication).purchaseMobileOrderItemByCreditCardWithRx(request)
                .subscribeOn(Schedulers.io())
                .observeOn(gi.mainThread())
                .doOnSubscribe { purchaseInProgress.postValue(true) }
                .doFinally { purchaseInProgress.postValue(false) }
                .subscribe(object : ux3<WalletVipOffersApi.PurchaseResponse> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(it: WalletVipOffersApi.PurchaseResponse) {
                        purchaseResult.postValue(it)

                        // Revenue is the item price in JPY, with the response id as the order id.
                        // For example, a price of 1200 gives revenue 1200.0 JPY. It falls back to
                        // 0.0 if the state or price is gone by then.
                        if (purchaseState.value?.d()?.isMobileOrder == true) {
                            val price = purchaseState.value?.d()?.price ?: 0.0
                            val orderId = it.id.toString()
                            Log.d("VipOffersPurchaseByCred", "*** Adjust Revenue Event token: $AdjustEventToken, $price JPY, orderId: $orderId")
                            val adjustEvent = yd(AdjustEventToken)
                            adjustEvent.setRevenue(purchaseState.value?.d()?.price?.toDouble() ?: 0.0, "JPY")
                            adjustEvent.setOrderId(orderId)
                            vd.trackEvent(adjustEvent)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        if (e is HttpException) {
                            val responseBody = e.response()?.errorBody()
                            if (responseBody != null) {
                                try {
                                    val body = responseBody.string()
                                    val errorModel = Gson().fromJson(body, ErrorWithDetail::class.java)
                                    errorEvent.postValue(LiveDataEvent(errorModel))
                                } catch (parseError: Exception) {
                                    parseError.printStackTrace()
                                }
                            }
                        }
                        // Posting false re-enables canPurchase through PurchaseEventUpdater. After
                        // a successful purchase, purchaseEvent stays true, so the button stays
                        // disabled.
                        isProcessing.postValue(false)
                        purchaseEvent.postValue(LiveDataEvent(false))
                    }

                    override fun onComplete() {}
                })
        } else {
            // Same flow and error handling as the mobile-order branch, but with no revenue
            // tracking.
            WalletVipOffersApi(slApplication).purchaseByCreditCardWithRx(request)
                .subscribeOn(Schedulers.io())
                .observeOn(gi.mainThread())
                .doOnSubscribe { purchaseInProgress.postValue(true) }
                .doFinally { purchaseInProgress.postValue(false) }
                .subscribe(object : ux3<WalletVipOffersApi.PurchaseResponse> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(it: WalletVipOffersApi.PurchaseResponse) {
                        purchaseResult.postValue(it)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        if (e is HttpException) {
                            val responseBody = e.response()?.errorBody()
                            if (responseBody != null) {
                                try {
                                    val body = responseBody.string()
                                    val errorModel = Gson().fromJson(body, ErrorWithDetail::class.java)
                                    errorEvent.postValue(LiveDataEvent(errorModel))
                                } catch (parseError: Exception) {
                                    parseError.printStackTrace()
                                }
                            }
                        }
                        isProcessing.postValue(false)
                        purchaseEvent.postValue(LiveDataEvent(false))
                    }

                    override fun onComplete() {}
                })
        }
    }

    /**
     * Runs only if this object has been added as an observer to a Lifecycle; it triggers the first
     * card load.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        fetchCreditCards()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // CompositeDisposable.clear disposes what it holds and leaves the container usable.
        disposables.clear()
    }

    /**
     * The result is posted even when it is null, so a failed load resets the list to null and card
     * taps are ignored.
     */
    fun fetchCreditCards() {
        viewModelScope.launch {
            val cards = loadCreditCards()
            creditCards.postValue(cards)
        }
    }

    /**
     * Example: when state.i() is true and the last purchase event is false, the result is true.
     * After emitPurchaseStart it is false. A null state counts as not purchasable. peekContent
     * reads the event without consuming it.
     */
    fun isPurchasable(): Boolean {
        val canPurchase = purchaseState.value?.i() ?: false
        val isProcessing = purchaseEvent.value?.peekContent() == true
        return canPurchase && !isProcessing
    }

    /**
     * Reloads the cards and replaces the selection only when the default card has changed, using
     * the new default card's data or null when no card is default or the load failed.
     */
    fun refreshSelectedCard() {
        viewModelScope.launch {
            // Taken before the reload, because loadCreditCards' result replaces the list the
            // comparison needs.
            val current = creditCards.value?.firstOrNull { it.isDefault }
            val cards = loadCreditCards()
            creditCards.postValue(cards)
            val selected = cards?.firstOrNull { it.isDefault }
            // Example: default card A before and B after makes the selection wm0.b built from B.
            // If no card is default after the reload, itemInfo becomes null and buttonText falls
            // back to its not-selected or not-registered text.
            if (current != selected) {
                val state = purchaseState.value ?: return@launch
                // Copy of the state with only the selected payment method replaced
                purchaseState.postValue(
                    state.copy(itemInfo = selected?.let {
                            wm0.b(
                                it.cardId,
                                it.cardNumber,
                                it.expire,
                                it.icon,
                            )
                        }),
                )
            }
        }
    }

    /**
     * Ignores the event it receives and recomputes from isPurchasable, which reads purchaseEvent's
     * current value.
     */
    class PurchaseEventUpdater(
        private val data: MediatorLiveData<Boolean>,
        private val model: VipOffersPurchaseByCreditCardViewModel,
    ) : (LiveDataEvent<Boolean>) -> Unit {

        override fun invoke(it: LiveDataEvent<Boolean>) {
            updateCanPurchase(it)
        }

        private fun updateCanPurchase(it: LiveDataEvent<Boolean>) {
            data.postValue(model.isPurchasable())
        }
    }

    /**
     * Adapts a function object to a LiveData Observer so the updater classes can be passed to
     * addSource.
     */
    private class FunctionObserver<T>(
        private val function: (T) -> Unit,
    ) : Observer<T>,
        FunctionAdapter {
        /**
         * Passes each value on unchanged; the updaters below then ignore it and recompute from the
         * ViewModel.
         */
        override fun onChanged(value: T) {
            function(value)
        }

        /**
         * Equality requires the other side to be both an Observer and FunctionAdapter with the same delegate.
         * hashCode below follows the same delegate, keeping the two consistent.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

        override fun hashCode(): Int = getFunctionDelegate().hashCode()

        override fun getFunctionDelegate(): Function<*> = function
    }

    companion object {
        /**
         * Used as the Adjust event token and written into the debug log for each mobile-order
         * revenue event.
         */
        private const val AdjustEventToken = "YOUR_ADJUST_EVENT_TOKEN"
    }

    /**
     * Ignores the state it receives and posts isPurchasable, so state changes and purchase events
     * give the same result.
     */
    class PurchaseEnabledUpdater(
        private val data: MediatorLiveData<Boolean>,
        private val model: VipOffersPurchaseByCreditCardViewModel,
    ) : (zf4) -> Unit {
        override fun invoke(it: zf4) {
            updateCanPurchase(it)
        }

        private fun updateCanPurchase(it: zf4) {
            data.postValue(model.isPurchasable())
        }
    }

    /**
     * Like LoadingObserver and SelectionObserver, it ignores its argument and rebuilds the text
     * from all three sources, so whichever source changes, the text stays consistent.
     */
    private class CardsObserver(
        private val data: MediatorLiveData<String>,
        private val model: VipOffersPurchaseByCreditCardViewModel,
    ) : (List<WalletUserVt4gCreditCardsApi.CreditCard>?) -> Unit {
        override fun invoke(value: List<WalletUserVt4gCreditCardsApi.CreditCard>?) {
            updateButtonText(value)
        }

        private fun updateButtonText(value: List<WalletUserVt4gCreditCardsApi.CreditCard>?) {
            data.postValue(model.buildButtonText())
        }
    }

    /**
     * Runs on each change of isCardsLoading, including the reset to false in loadCreditCards'
     * finally block.
     */
    private class LoadingObserver(
        private val data: MediatorLiveData<String>,
        private val model: VipOffersPurchaseByCreditCardViewModel,
    ) : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
            updateButtonText(value)
        }

        private fun updateButtonText(value: Boolean) {
            data.postValue(model.buildButtonText())
        }
    }

    /**
     * Fires on every purchaseState post, including in-place updates, so a new or cleared selection
     * in state.c() switches the text between null and a message.
     */
    private class SelectionObserver(
        private val data: MediatorLiveData<String>,
        private val model: VipOffersPurchaseByCreditCardViewModel,
    ) : (zf4) -> Unit {
        override fun invoke(state: zf4) {
            updateButtonText(state)
        }

        private fun updateButtonText(it: zf4) {
            data.postValue(model.buildButtonText())
        }
    }
}
