/*
 * Drives the reward-terms and phone-link flow against the wallet and coin trade APIs, turning each
 * server reply into LiveData events that a screen observes. fetchSettings caches the user's
 * settings in settingResponse, then either asks for terms agreement or calls navigateAfterSetting
 * to pick the registered or unregistered phone path. checkLinkStatus separately reports whether
 * the coin trade link exists. Each request runs on the IO scheduler, delivers on the main thread,
 * toggles loading around itself and is held in one CompositeDisposable that onDestroy clears.
 */
package jp.co.vellera.rewardselect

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
import jp.co.vellera.webapi.walletApiService.CoinTradeApi
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class CoinTradeLinkFlowViewModel(application: Application): AndroidViewModel(application), LifecycleObserver {
    /**
     * Built on first use from the application, which must be an SLApplication or the cast throws.
     */
    private val walletUserApiLazy = lazy { WalletUserApi(getApplication<Application>() as SLApplication) }
    val walletUserApi: WalletUserApi get() = walletUserApiLazy.value
    private val coinTradeApiLazy = lazy { CoinTradeApi(getApplication<Application>() as SLApplication) }
    val coinTradeApi: CoinTradeApi get() = coinTradeApiLazy.value
    val loading = MutableLiveData<Boolean>(false)
    val termsRequiredEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val unregisteredTelEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val registeredTelEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val linkedEvent = MutableLiveData<LiveDataEvent<Unit>>()
    /**
     * Stays null until fetchSettings succeeds, and navigateAfterSetting reads only this cache.
     */
    val settingResponse = MutableLiveData<WalletUserApi.SettingResponse?>()
    private val disposables = CompositeDisposable()

    fun fetchSettings() {
        walletUserApi.settingWithRx()
                     .subscribeOn(Schedulers.io())
                     .observeOn(gi.mainThread())
                     .doOnSubscribe{
                         // doOnSubscribe runs on the thread that subscribes, and setValue needs
                         // the main thread, so fetchSettings must be called from it.
                         loading.value = true
                     }
                     .doFinally {
                         loading.value = false
                     }
                     .subscribe({ response ->
                         settingResponse.value = response
                         // The response is stored before branching so navigateAfterSetting finds
                         // it non-null; users who already agreed skip the terms step.
                         if (response.is_agreed_reward_terms) {
                             this.navigateAfterSetting()
                         } else {
                             // postValue delivers on a later main-thread pass, so observers see
                             // the event after this callback returns.
                             termsRequiredEvent.postValue(LiveDataEvent(Unit))
                         }
                     }, {
                         // Every failure shows the same generic toast and posts no event, so the
                         // flow stops here.
                         Toast.makeText(getApplication(), getApplication<SLApplication>().getString(R.string.common_network_error), Toast.LENGTH_LONG).show()
                     }).also { disposables.add(it) }
    }

    fun navigateAfterSetting() {
        // This throws unless fetchSettings has already succeeded.
        settingResponse.value?.also { response ->
            if (response.is_registered_tel) {
                registeredTelEvent.postValue(LiveDataEvent(Unit))
            } else {
                unregisteredTelEvent.postValue(LiveDataEvent(Unit))
            }
        } ?: run {
            // Can't reach here because setting data must not be null.
            throw RuntimeException("This line should not be reached.")
        }
    }

    fun agreeRewardTerms() {
        walletUserApi.agreeWithRewardTerms()
                     .subscribeOn(Schedulers.io())
                     .observeOn(gi.mainThread())
                     .doOnSubscribe{
                         loading.value = true
                     }
                     .doFinally {
                         loading.value = false
                     }
                     .subscribe({
                         // Success only logs; no event is posted and settingResponse is not
                         // updated, so the next step is up to the caller.
                         Log.d("CoinTradeLinkFlowAct", "***** Reward terms agree succeed.")
                     }, {
                         Toast.makeText(getApplication(), getApplication<SLApplication>().getString(R.string.common_network_error), Toast.LENGTH_LONG).show()
                     }).also { disposables.add(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes pending requests but keeps the container usable, and it runs only if this
        // object observes a lifecycle.
        disposables.clear()
    }

    fun checkLinkStatus() {
        val application = getApplication<Application>() as SLApplication
        coinTradeApi.linkStatus
                    .subscribeOn(Schedulers.io())
                    .observeOn(gi.mainThread())
                    .doOnSubscribe{
                        loading.value = true
                    }
                    .doFinally {
                        loading.value = false
                    }
                    .subscribe({ response ->
                        if (response.isLinked) {
                            linkedEvent.postValue(LiveDataEvent(Unit))
                        } else {
                            registeredTelEvent.postValue(LiveDataEvent(Unit))
                        }
                    }, {
                        Toast.makeText(application, application.getString(R.string.common_network_error), Toast.LENGTH_LONG).show()
                    })
                    .also { disposables.add(it) }
    }
}
