/*
 * Fetches coin trade login parameters and hands them to the screen as a LiveData event.
 * fetchAuthParameters runs the request on the IO scheduler, reports progress through loading, and
 * keeps the subscription in a CompositeDisposable that onDestroy clears.
 */
package jp.co.vellera.rewardselect

import android.app.Application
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

class CoinTradeLinkViewModel(application: Application): AndroidViewModel(application), LifecycleObserver {
    private val coinTradeApiLazy = lazy { CoinTradeApi(getApplication<Application>() as SLApplication) }
    val coinTradeApi: CoinTradeApi get() = coinTradeApiLazy.value
    val loading = MutableLiveData<Boolean>(false)
    val loginParameterEvent = MutableLiveData<LiveDataEvent<CoinTradeApi.CoinTradeLoginParameter>>()
    private val disposables = CompositeDisposable()

    fun fetchAuthParameters() {
        coinTradeApi.authParameters
                    .subscribeOn(Schedulers.io())
                    .observeOn(gi.mainThread())
                    .doOnSubscribe{
                        // postValue works from any thread, so the caller need not be on the main
                        // thread, but observers get the update asynchronously.
                        loading.postValue(true)
                    }
                    .doFinally {
                        loading.postValue(false)
                    }
                    .subscribe({ loginParameter ->
                        loginParameterEvent.postValue(LiveDataEvent(loginParameter))
                    }, {
                        // On failure only a toast appears and loginParameterEvent is left
                        // unchanged.
                        Toast.makeText(getApplication(), getApplication<SLApplication>().getString(R.string.common_network_error), Toast.LENGTH_LONG).show()
                    }).also { disposables.add(it) }
    }

    /**
     * Empty hook: nothing is set up at creation.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Disposes pending auth requests when the observed lifecycle is destroyed; the container
        // stays usable for later calls.
        disposables.clear()
    }
}
