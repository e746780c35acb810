/*
 * Holds the state of the connection flow across screen recreation: it loads the user's settings,
 * keeps them in settingResponse and chooses the next step from two flags in them. The choice is
 * published as a LiveData event for the activity to act on, while isLoading tracks whether a
 * request is running. Requests run on the io scheduler, deliver on the main thread and are
 * gathered in one CompositeDisposable that the observed activity's ON_DESTROY clears.
 */
package jp.co.vellera.metamaskconnect

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class MetaMaskConnectFlowViewModel(application: Application) :
    AndroidViewModel(application),
    LifecycleObserver {

    /**
     * Created on first use from the application context, so it holds no activity.
     */
    private val walletUserApi: WalletUserApi by lazy {
        WalletUserApi(getApplication())
    }

    /**
     * Set true when a request subscribes and false in doFinally, after success and error alike.
     */
    val isLoading = MutableLiveData<Boolean>(false)
    val exchangeNotesEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val telRegistrationEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val authenticationEvent = MutableLiveData<LiveDataEvent<Unit>>()
    /**
     * Null until a load succeeds; the activity checks it to skip reloading, and routeAfterSettings
     * requires it.
     */
    val settingResponse = MutableLiveData<WalletUserApi.SettingResponse?>()

    private val disposables = CompositeDisposable()

    fun agreeExchangeForSycNotes() {
        // Success only logs, and failure shows a network error toast without changing the flow.
        disposables.add(walletUserApi
            .agreeWithExchangeForSycNotes()
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doFinally { isLoading.value = false }
            .subscribe({
                Log.d("MetaMaskConnectFlowVM", "***** Point SYC exchange notes agree succeed.")
            }, {
                Toast.makeText(
                    getApplication<SLApplication>(),
                    getApplication<SLApplication>().getString(R.string.common_network_error),
                    Toast.LENGTH_LONG
                ).show()
            })
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear, unlike dispose, leaves the container usable, so this view model can start new
        // requests for a recreated activity.
        disposables.clear()
    }

    fun loadSettings() {
        // On error settingResponse stays null, so the next created activity loads again.
        disposables.add(walletUserApi
                .settingWithRx()
                .subscribeOn(Schedulers.io())
                .observeOn(gi.mainThread())
                .doOnSubscribe { isLoading.value = true }
                .doFinally { isLoading.value = false }
                .subscribe({
                    handleSettingResponse(it)
                }, {
                   Toast.makeText(
                       getApplication<SLApplication>(),
                       getApplication<SLApplication>().getString(R.string.common_network_error),
                       Toast.LENGTH_LONG
                   ).show()
                })
        )
    }

    private fun handleSettingResponse(response: WalletUserApi.SettingResponse) {
        // Stored before routing because routeAfterSettings reads this value and throws when it is
        // null.
        settingResponse.value = response
        if (response.is_agreed_exchange_for_syc_notes) {
            routeAfterSettings()
        } else {
            // postValue hands the event to the main thread later, where the activity's observer
            // shows the notes step.
            exchangeNotesEvent.postValue(LiveDataEvent(Unit))
        }
    }

    fun routeAfterSettings() {
        // Throws when called before any settings arrived. Example: with is_registered_tel false
        // the SMS step is chosen; with true, device authentication is started.
        val response = settingResponse.value
            ?: throw RuntimeException("This line should not be reached.")
        if (response.is_registered_tel) {
            authenticationEvent.postValue(LiveDataEvent(Unit))
        } else {
            telRegistrationEvent.postValue(LiveDataEvent(Unit))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }
}
