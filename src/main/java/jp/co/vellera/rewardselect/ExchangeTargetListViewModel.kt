/*
 * Holds the state for the exchange target list screen and loads it from two web APIs with RxJava.
 * The APIs are called on the io scheduler and their results are written to LiveData on the main
 * thread. The hosting activity's lifecycle drives the loading: each resume re-checks login,
 * fetches link status only when logged in, and always refetches targets. enabledLiveData combines
 * the login flag and the link flag, and every subscription is kept in one CompositeDisposable that
 * is cleared on destroy.
 */
package jp.co.vellera.rewardselect

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.walletconnect.TargetListItem
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.CoinTradeApi
import jp.co.vellera.webapi.walletApiService.PointExchangeApi

class ExchangeTargetListViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {
    /**
     * Both API clients are built on first use, so neither is created until a fetch runs.
     */
    private val pointExchangeApiDelegate = lazy { PointExchangeApi(getApplication()) }
    val pointExchangeApi by pointExchangeApiDelegate

    private val coinTradeApiDelegate = lazy { CoinTradeApi(getApplication()) }
    val coinTradeApi by coinTradeApiDelegate

    /**
     * Set to true whenever the account is not logged in.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    val linkedLiveData = MutableLiveData<Boolean>()

    // true only while both loadingLiveData and linkedLiveData are false
    val enabledLiveData: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().also { data ->
            data.addSource(loadingLiveData) { isLoading ->
                data.value = !isLoading && linkedLiveData.value == false
            }
            // Until both sources hold a value, the null side compares as not false, so the result
            // stays false.
            data.addSource(linkedLiveData) { isLinked ->
                data.value = loadingLiveData.value == false && !isLinked
            }
        }

    /**
     * True while a targets request is in flight.
     */
    val exchangingLiveData = MutableLiveData(false)
    val targetsLiveData = MutableLiveData<List<TargetListItem>>()

    private val disposables = CompositeDisposable()

    fun fetchLinkStatus() {
        val application = getApplication<SLApplication>()
        // On failure the link flag keeps its previous value, which may be null, so enabledLiveData
        // stays false.
        val d =
            coinTradeApi.linkStatus.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    linkedLiveData.value = response.isLinked
                }) { _ ->
                    Toast.makeText(
                        application,
                        application.getString(R.string.common_network_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
        disposables.add(d)
    }

    fun fetchExchangeTargets() {
        val application = getApplication<SLApplication>()
        val d = pointExchangeApi.getExchangeTargets()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // postValue is used because doOnSubscribe runs on the subscribing thread, not
                // after observeOn.
                exchangingLiveData.postValue(true)
            }
            .doFinally {
                exchangingLiveData.postValue(false)
            }
            .subscribe({ response ->
                targetsLiveData.value = response.targets.map {
                    TargetListItem(
                        it,
                        it.id == response.selectedTargetId
                    )
                }
            }) {
                // On error, targetsLiveData keeps the last list it had.
                Toast.makeText(
                    application,
                    application.getString(R.string.common_network_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        disposables.add(d)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() leaves the container usable, so subscriptions added later are still tracked.
        disposables.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Runs on every resume, so returning from the link flow or the detail screen reloads the
        // state.
        refreshState()
        fetchExchangeTargets()
    }

    fun refreshState() {
        val isLoggedIn = getApplication<SLApplication>().account.isLoggedIn
        // When logged out, the link status is never fetched and enabled stays false.
        loadingLiveData.value = !isLoggedIn
        if (isLoggedIn) {
            fetchLinkStatus()
        }
    }
}
