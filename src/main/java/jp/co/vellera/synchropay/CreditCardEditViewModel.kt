/*
 * Holds the card being edited, exposes its fields as LiveData for the layout, and deletes it
 * through the wallet API. requestDelete only raises a confirm event. The delete itself runs later
 * in deleteCreditCard, which raises loading, calls the API, reloads the application's alliances
 * from the user record, then posts finishEvent, or posts errorMessage on any exception.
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
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.walletconnect.z86
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi
import kotlinx.coroutines.launch

class CreditCardEditViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    /**
     * The API object is built on the first delete, not when the view model is created.
     */
    private val api by lazy { WalletUserVt4gCreditCardsApi(application as SLApplication) }


    val selectedCard = MutableLiveData<WalletUserVt4gCreditCardsApi.CreditCard>()
    /**
     * Mapped fields stay empty until selectedCard is first set.
     */
    val cardNumber: LiveData<String> = selectedCard.map { it.cardNumber }
    val expire: LiveData<String> = selectedCard.map { it.expire }
    val maskedCardNumber: LiveData<String> = selectedCard.map { "***" }
    val holderName: LiveData<String> = selectedCard.map { it.holderName }
    val loading = MutableLiveData(false)
    val deleteConfirmEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val finishEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val errorMessage = MutableLiveData<LiveDataEvent<String>>()


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }


    fun deleteCreditCard(){
        // With no card selected, nothing is launched and no event is posted.
        val cardId = selectedCard.value?.cardId ?: return
        viewModelScope.launch {
            try {
                // The finally block resets loading on success, on error and on the early return
                // below.
                loading.postValue(true)

                api.deleteCreditCard(cardId)

                val myApp = getApplication<SLApplication>()
                // With no user id, the coroutine stops after the delete call has succeeded, and no
                // finish or error event is posted, so the screen stays open.
                val userId = myApp.account.r() ?: return@launch
                val user = z86(myApp).d(userId)
                myApp.alliances = user.alliances ?: emptyList()

                finishEvent.postValue(LiveDataEvent(Unit))
            } catch (ex: java.lang.Exception) {
                // A failure in the alliance reload also lands here, after a completed delete call.
                errorMessage.postValue(LiveDataEvent(getApplication<SLApplication>().getString(R.string.unexpected_error_message)))
                val message = "Unexpectedly failed to delete credit card. id: $cardId"
                Log.e("CreditCardEditVM", message, ex)
                FirebaseCrashlytics.getInstance().recordException(RuntimeException(message, ex))
            } finally {
                loading.postValue(false)
            }
        }
    }


    fun requestDelete() {
        // The activity answers this with a dialog and calls deleteCreditCard only on confirmation.
        deleteConfirmEvent.postValue(LiveDataEvent(Unit))
    }


    companion object {

    }
}
