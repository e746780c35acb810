/*
 * Holds the state of a credit card list screen. It loads cards from the wallet API into LiveData,
 * marks a chosen card as the default and reports failures as one-shot events. Loads run in
 * viewModelScope, starting when the observed lifecycle reaches ON_CREATE. The raw card list and a
 * pending selection feed displayedCards, which merges the two. The loading and refreshing flags
 * feed canSubmit.
 */
package jp.co.vellera.synchropay

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorLogger

import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi.CreditCard

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CreditCardListViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    var message = ""
    var skipProgressBar = false
    var closeAfterSelect = false

    /**
     * Builds the API client only when getApi is first read, not when the view model is
     * constructed.
     */
    private val api = lazy {
        WalletUserVt4gCreditCardsApi(getApplication<SLApplication>())
    }

    private val cardsLoading = MutableLiveData(false)
    val refreshing = MutableLiveData(false)
    val canSubmit: MediatorLiveData<Boolean> = MediatorLiveData()

    init {
        // Each time either flag changes, isSubmittable is computed again from the current values
        // of both.
        canSubmit.addSource(cardsLoading) { canSubmit.postValue(isSubmittable()) }
        canSubmit.addSource(refreshing) { canSubmit.postValue(isSubmittable()) }
    }

    private val cards: MutableLiveData<List<CreditCard>?> = MutableLiveData(null)
    private val selectedCard: MutableLiveData<CreditCard?> = MutableLiveData(null)
    val displayedCards: MediatorLiveData<List<CreditCard>?> = MediatorLiveData()
    /**
     * A null list (nothing loaded yet) gives false, and only a loaded list with no cards gives
     * true.
     */
    val empty = displayedCards.map { it != null && it.isEmpty() }
    val errorMessage = MutableLiveData<LiveDataEvent<String>>()
    val dismissEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val selectedEvent = MutableLiveData<LiveDataEvent<Unit>>()

    init {
        displayedCards.value = null
        // When either source changes, the merged list is rebuilt, so a pending selection shows at
        // once without changing cards.
        displayedCards.addSource(cards) { displayedCards.postValue(buildDisplayCards()) }
        displayedCards.addSource(selectedCard) { displayedCards.postValue(buildDisplayCards()) }
    }

    /**
     * With cards A (default) and B and B selected, this gives A with isDefault false and B with
     * isDefault true. With no selection it returns cards as they are, and with no cards it returns
     * null.
     */
    fun buildDisplayCards(): List<CreditCard>? =
        selectedCard.value?.let { selectedCard -> cards.value?.map { it.copy(isDefault = it.cardId == selectedCard.cardId) } } ?: cards.value

    private val getApi: WalletUserVt4gCreditCardsApi by api

    /**
     * Catches every exception itself, so callers never see a failure. The finally block clears the
     * loading flag whether the call succeeds or fails.
     */
    private suspend fun fetchCards() {
        try {
            cardsLoading.postValue(true)
            val response = getApi.getCreditCards()
            cards.postValue(response.cards)
        } catch (e: Exception) {
            errorMessage.postValue(LiveDataEvent(getApplication<SLApplication>().getString(R.string.unexpected_error_message)))
            Log.e("CreditCardListVM", "Unexpectedly failed to get credit cards.", e)
            ErrorLogger.getInstance().recordException(RuntimeException("Unexpectedly failed to get credit cards.", e))
        } finally {
            cardsLoading.postValue(false)
        }
    }

    fun getCards() {
        viewModelScope.launch {
            fetchCards()
        }
    }

    /**
     * Returns true only while a card load is in progress and refreshing is exactly false.
     */
    fun isSubmittable(): Boolean =
        cardsLoading.value == true && refreshing.value == false

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getCards()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }

    fun dismiss() {
        dismissEvent.postValue(LiveDataEvent(Unit))
    }

    fun reload() {
        refresh()
    }

    /**
     * Because fetchCards never throws, refreshing is set back to false after both good and failed
     * loads.
     */
    fun refresh() {
        viewModelScope.launch {
            refreshing.postValue(true)
            fetchCards()
            refreshing.postValue(false)
        }
    }

    /**
     * Leaves cardsLoading and refreshing untouched, so canSubmit does not change during this
     * reload.
     */
    fun refreshWithoutProgressBar() {
        viewModelScope.launch {
            try {
                val response = getApi.getCreditCards()
                cards.postValue(response.cards)
            } catch (e: Exception) {
                errorMessage.postValue(LiveDataEvent(getApplication<SLApplication>().getString(R.string.unexpected_error_message)))
                Log.e("CreditCardListVM", "Unexpectedly failed to get credit cards.", e)
                ErrorLogger.getInstance().recordException(RuntimeException("Unexpectedly failed to get credit cards.", e))
            }
        }
    }

    /**
     * Posting the card first marks it as the default in displayedCards before the server answers.
     */
    fun select(card: CreditCard) {
        selectedCard.postValue(card)
        viewModelScope.launch {
            try {
                getApi.selectCreditCard(card.cardId)
                // Writes the new default into cards itself, so clearing the selection on the next
                // line keeps the change visible.
                cards.postValue(cards.value?.map { it.copy(isDefault = it.cardId == selectedCard.value?.cardId) } ?: listOf())
                selectedCard.postValue(null)
                if (closeAfterSelect) {
                    // Waits half a second so the updated default can be seen before selectedEvent
                    // is posted.
                    delay(500)
                    selectedEvent.postValue(LiveDataEvent(Unit))
                }
            } catch (e: Exception) {
                // Clearing the selection makes displayedCards fall back to the unchanged cards
                // list.
                selectedCard.postValue(null)
                errorMessage.postValue(LiveDataEvent(getApplication<SLApplication>().getString(R.string.unexpected_error_message)))
                Log.e("CreditCardListVM", "Unexpectedly failed to select credit card.", e)
                ErrorLogger.getInstance().recordException(RuntimeException("Unexpectedly failed to select credit card.", e))
            }
        }
    }

    companion object { }
}
