/*
 * Builds the row list for a screen where the user enters a promotion code and picks one gift
 * ticket, or none, for a payment, and runs the network calls behind it. Setting a shop key starts
 * a gift fetch for that shop. The results and the loading flags go into LiveData that a
 * MediatorLiveData watches, and each change rebuilds the whole list through buildItems. A
 * successful code submission stores the returned alliances, posts a navigation event with the
 * returned URI and refetches gifts for the current shop key, so setShopKey is expected to run
 * first. Failures become one-shot error events with localized messages, and unexpected ones are
 * also logged and recorded.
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
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorLogger
import com.walletconnect.MyVelleRaGiftForSynchroPayListItem as ListItem
import com.walletconnect.PromotionApi
import jp.co.vellera.R
import jp.co.vellera.entity.promotion.PromotionCodeEntity
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import kotlinx.coroutines.launch
import retrofit2.HttpException

class MyVelleRaGiftForSynchroPayListViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {

    /**
     * Built lazily on first use, from the application context.
     */
    val walletUserApi: WalletUserApi by lazy {
        WalletUserApi(getApplication<SLApplication>())
    }

    val promotionApi: PromotionApi by lazy {
        PromotionApi(application)
    }

    val giftsLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val promoCodeLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorEvents: MutableLiveData<LiveDataEvent<String>> = MutableLiveData()
    val navigateEvents: MutableLiveData<LiveDataEvent<String>> = MutableLiveData()

    /**
     * Null means the gifts are not loaded yet and shows as a Loading row, which is distinct from
     * an empty list.
     */
    val gifts: MutableLiveData<List<WalletUserApi.MyVelleRaGiftItemForPayment>?> = MutableLiveData()
    /**
     * Null means the "use no ticket" option is selected.
     */
    val selectedGiftId: MutableLiveData<Int?> = MutableLiveData(null)

    val items: MediatorLiveData<List<ListItem>> = MediatorLiveData()

    private var shopKey: String? = null

    /**
     * The first value is set at once so observers see the promotion code rows before any source
     * fires. Later rebuilds use postValue, so several quick changes may merge into one update.
     */
    init {
        items.value = buildItems()

        // Rebuild the list whenever any of its inputs changes
        items.addSource(gifts) {
            items.postValue(buildItems())
        }

        items.addSource(giftsLoading) {
            items.postValue(buildItems())
        }

        items.addSource(selectedGiftId) {
            items.postValue(buildItems())
        }

        items.addSource(promoCodeLoading) {
            items.postValue(buildItems())
        }
    }

    /**
     * The rows are the promotion code header and input, then either a single Loading row, or the
     * ticket header, a note, the "use no ticket" row, and Empty or one Item per gift. For example,
     * two loaded gifts with no selection give seven rows, with only UseNoTicket checked.
     */
    fun buildItems(): List<ListItem> {
        val app = getApplication<SLApplication>()
        val items = mutableListOf<ListItem>()

        items.add(ListItem.SectionHeader(app.getString(R.string.common_pr_code)))
        items.add(ListItem.PromotionCode(promoCodeLoading.value ?: false))

        // The loading flag takes priority over any list already held, so a refetch shows Loading
        // again.
        if (giftsLoading.value == true) {
            items.add(ListItem.Loading)
        } else {
            val giftList = gifts.value
            if (giftList == null) {
                items.add(ListItem.Loading)
            } else {
                items.add(ListItem.SectionHeader(app.getString(R.string.wallet_my_ticket_button)))
                items.add(ListItem.Note(app.getString(R.string.synchro_pay_tickets_note)))

                items.add(
                    ListItem.UseNoTicket(
                        selectedGiftId.value == null
                    )
                )

                if (giftList.isEmpty()) {
                    items.add(ListItem.Empty)
                } else {
                    items.addAll(
                        giftList.map {
                            // A gift is checked only when a selection exists and equals its id.
                            ListItem.Item(
                                it,
                                selectedGiftId.value != null && selectedGiftId.value == it.id,
                            )
                        }
                    )
                }
            }
        }

        return items
    }

    /**
     * The finally block clears the loading flag after both success and failure. A null response
     * posts null gifts, which show as Loading rather than Empty.
     */
    fun getVelleRaGifts(shopKey: String) {
        viewModelScope.launch {
            try {
                giftsLoading.postValue(true)
                val gifts = walletUserApi.getMyVelleRaGiftItemsForPayment(shopKey)
                this@MyVelleRaGiftForSynchroPayListViewModel.gifts.postValue(
                    gifts?.items
                )
            } catch (e: Exception) {
                errorEvents.postValue(
                    LiveDataEvent(
                        getApplication<SLApplication>().getString(R.string.unexpected_error_message)
                    )
                )

                val msg = "Failed to get my vellera gift for payment detail unexpectedly"
                Log.e("MySLGift4SLPayDetailVM", msg, e)
                ErrorLogger.getInstance().recordException(RuntimeException(msg, e))
            } finally {
                giftsLoading.postValue(false)
            }
        }
    }

    fun sendPromotionCode(code: String) {
        viewModelScope.launch {
            val app = getApplication<SLApplication>()
            // On any failure, the error is handled and the result becomes null. The finally block
            // resets the loading flag before the null check below.
            val entity: PromotionCodeEntity? = try {
                promoCodeLoading.postValue(true)
                promotionApi.submitPromotionCode(code)
            } catch (e: Exception) {
                handlePromotionError(app, e)
                null
            } finally {
                promoCodeLoading.postValue(false)
            }

            // After a failure, this path does not navigate or refetch.
            if (entity == null) {
                return@launch
            }

            app.setAlliances(entity.alliances)
            navigateEvents.postValue(LiveDataEvent(entity.uri))
            getVelleRaGifts(shopKey!!)
        }
    }

    /**
     * There are three outcomes. An HTTP 400 whose body contains INVALID_CODE shows the
     * invalid-code message and is not logged. Any other 400 shows the generic message and logs the
     * body. Any other exception shows the generic message and is logged.
     */
    private fun handlePromotionError(app: SLApplication, e: Exception) {
        if (e is HttpException && e.response()?.code() == 400) {
            // The error body is read once into a variable so the same text can be matched and then
            // logged.
            val errorBody = e.response()?.errorBody()?.string() ?: ""
            if (Regex("INVALID_CODE").containsMatchIn(errorBody)) {
                errorEvents.postValue(
                    LiveDataEvent(
                        app.getString(R.string.invalid_promotion_code_message)
                    )
                )
                return
            }

            errorEvents.postValue(
                LiveDataEvent(
                    app.getString(R.string.unexpected_error_message)
                )
            )

            val msg = "Failed to send promotion code unexpectedly. errorBody: $errorBody"
            Log.e("MySLGift4SLPayDetailVM", msg, e)
            ErrorLogger.getInstance().recordException(RuntimeException(msg, e))
            return
        }

        errorEvents.postValue(
            LiveDataEvent(
                app.getString(R.string.unexpected_error_message)
            )
        )

        val msg = "Failed to send promotion code unexpectedly."
        Log.e("MySLGift4SLPayDetailVM", msg, e)
        ErrorLogger.getInstance().recordException(RuntimeException(msg, e))
    }

    fun getShopKey(): String? = shopKey

    /**
     * A null value clears the key without fetching. A non-null value starts a gift fetch at once.
     */
    fun setShopKey(value: String?) {
        shopKey = value
        if (shopKey == null) return
        getVelleRaGifts(shopKey!!)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {

    }
}
