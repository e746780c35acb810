/*
 * Backs a form for exchanging points for SYC: it loads the point balance, checks the typed amount
 * against it and exposes formatted labels. ON_CREATE fetches the balance. Each change to
 * amountInput drives the error text, the labels and validity, which is recomputed from
 * isAmountValid. openExchange rechecks the amount before posting its event, and ON_DESTROY clears
 * the subscriptions.
 */
package jp.co.vellera.metamaskconnect.pointsycexchange

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class PointSycExchangeViewModel(application: Application): AndroidViewModel(application),
    LifecycleObserver {

    lateinit var address: String

    private val walletApi = lazy {
        WalletUserApi(getApplication<SLApplication>())
    }
    private val walletUserApi: WalletUserApi by walletApi

    // region Communication Channels
    val loading = MutableLiveData(false)

    val disposables = CompositeDisposable()
    // endregion

    // region Models
    val balance = MutableLiveData<Int>()
    // endregion

    // region Business Data
    val amountInput = MutableLiveData<String>("")
    // endregion

    // region Input Validation
    // true when a parsed amount lies outside 100..balance; false when the input is not a number
    val isValid: LiveData<Boolean> = amountInput.map({
        // Like the other amountInput maps, this reads balance only when the input changes, so a
        // balance loaded later takes effect on the next edit.
        it.toIntOrNull()?.let { amount ->
            val until = balance.value ?: 0
            !(100 <= amount && amount <= until)
        } ?: false
    })

    /**
     * Non-numeric input counts as 0 and so shows the minimum message. With a balance of 500, "600"
     * shows the insufficient-points message and "300" shows no message.
     */
    val errorMessage: LiveData<String> = amountInput.map({
        getApplication<SLApplication>().let { app ->
            (it.toIntOrNull() ?: 0).let { amount ->
                if (amount < 100)
                    app.getString(R.string.min_exchange_points_error_message)
                else {
                    balance.value.let {
                        if (amount > (it ?: 0))
                            app.getString(R.string.common_insufficient_point)
                        else
                            ""
                    }
                }
            }
        }
    })
    val submitEnabled = MutableLiveData<Boolean>(false)
    // endregion

    // region Validity
    val validity = MediatorLiveData<Boolean>()
    init {
        validity.run {
            postValue(false)
            addSource(amountInput) {
                validity.postValue(isAmountValid)
            }
            // The value of isValid is ignored here; it only triggers a recompute from
            // isAmountValid.
            addSource(isValid) {
                validity.postValue(isAmountValid)
            }
        }
    }
    // endregion

    // region Display Data
    val balanceText: LiveData<String> = balance.map({ points ->
        getApplication<SLApplication>().resources.getQuantityString(R.plurals.common_point_plural, points).let {
            // The plural form is chosen by the point count, so 1500 renders as "1,500" followed by
            // the matching plural word.
            String.format("%,d %s", points, it)
        }
    })
    val unitText: LiveData<String> = amountInput.map({
        (it.toIntOrNull() ?: 0).let { amount ->
            getApplication<SLApplication>().resources.getQuantityString(R.plurals.common_point_plural, amount)
        }
    })
    val sycLabel: LiveData<String> = amountInput.map({
        // The amount is shown unchanged as the SYC figure, so "2500" becomes "2,500 SYC".
        String.format("%,d %s", it.toIntOrNull() ?: 0, "SYC")
    })
    // endregion

    // region Lifecycle Events
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // This runs only if this ViewModel has been added as an observer of a lifecycle.
        loadBalance()
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes the subscriptions but leaves the container usable for later loads.
        disposables.clear()
    }
    // endregion

    // region User Interface Events
    val dismissEvent = MutableLiveData<LiveDataEvent<Unit>>()
    fun postDismissEvent() {
        dismissEvent.postValue(LiveDataEvent(Unit))
    }

    val openExchangeEvent = MutableLiveData<LiveDataEvent<Unit>>()
    fun openExchange() {
        Log.d("PointSycExchangeVM", "***** onOpenExchangeButtonClicked()")
        // An invalid amount posts nothing, so the tap has no effect.
        isAmountValid.run {
            if (this) {
                Log.d("PointSycExchangeVM", "***** onOpenExchangeButtonClicked() isValid")
                openExchangeEvent.postValue(LiveDataEvent(Unit))
            }
        }
    }
    // endregion

    // region View models
    private val isAmountValid: Boolean
        get() = amountInput.value?.toIntOrNull()?.run {
            balance.value.let { ubase ->
                ubase?.let { until ->
                    100 <= this && this <= until
                } ?: false
            }
        } ?: false
    // endregion

    // region Data Fetching
    fun loadBalance() {
        // The request runs on the IO scheduler with callbacks on the main thread. loading turns
        // true on subscribe and back to false in doFinally after either success or error.
        walletUserApi.balanceWithRx().subscribeOn(Schedulers.io()).observeOn(gi.mainThread()).doOnSubscribe {
            loading.postValue(true)
        }.doOnNext {
            getApplication<SLApplication>().setWalletBalance(it)
        }.doFinally {
            loading.postValue(false)
        }.subscribe({
            balance.postValue(
                it.review_point_total.toIntOrNull() ?: 0
            )
        }, {
            getApplication<SLApplication>().let {
                // An error only shows a toast and leaves balance unchanged.
                Toast.makeText(it, it.getString(R.string.common_network_error), Toast.LENGTH_LONG).show()
            }
        }).let { d ->
            disposables.add(d)
        }
    }
    // endregion

    // region Companion
    companion object {

    }
    // endregion
}
