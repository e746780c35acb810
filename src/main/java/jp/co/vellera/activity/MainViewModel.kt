/*
 * Holds the main screen's shared state for its tab fragments: one selected-tab value exposed under
 * several names, one-shot deep link requests, a message event, and the left drawer menu buttons.
 * The activity registers it as a lifecycle observer. Every resume fetches the drawer buttons again
 * on an IO thread and publishes them on the main thread, and destroy cancels any fetch still
 * running.
 */
package jp.co.vellera.activity

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import com.walletconnect.oh0
import io.reactivex.schedulers.Schedulers
import com.walletconnect.wh6

import jp.co.vellera.R
import jp.co.vellera.entity.alliance.Alliance
import jp.co.vellera.utils.AllianceDesign
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.ShopCrmApiService.DrawerMenuButtonApi

class MainViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    /**
     * Starts at NONE. Every alias below returns this same instance, so a value written through any
     * of these names reaches observers of all of them.
     */
    val state = MutableLiveData(oh0.d0.NONE)
    // The selected tab, under the names the screen and its tab fragments read it by.
    val selectedTab get() = state
    val currentFeedTab get() = state
    val feedTab get() = state
    fun feedTab() = state
    val loginStateLiveData get() = state
    /**
     * Collects each drawer fetch so that onDestroy can cancel the ones still in flight.
     */
    private val disposables = CompositeDisposable()

    val message = MutableLiveData<LiveDataEvent<String?>>()

    val navigateEvent get() = vipOffersEvent // the wallet tab's names of the deep link requests below
    val toastEvent get() = vipOffersDetailEvent
    val backEvent get() = exchangeTargetListEvent

    // Deep link requests for the tab fragments.
    val searchFilterEvent = MutableLiveData<LiveDataEvent<String>>()
    val vipOffersEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val vipOffersDetailEvent = MutableLiveData<LiveDataEvent<wh6>>()
    val exchangeTargetListEvent = MutableLiveData<LiveDataEvent<Unit>>()

    //左メニューのボタン設定を反映する
    val drawerMenuButtons = MutableLiveData(emptyList<DrawerMenuButtonApi.DrawerMenuButton>())


    val sportsTeamAlliance = MutableLiveData<Alliance?>()
    /**
     * Read from the application-wide view model on each call rather than cached here, and the
     * result may be null.
     */
    fun getAllianceDesign(): AllianceDesign? {
        val application = getApplication<SLApplication>()
        return application.applicationViewModel.allianceDesign()
    }

    private fun loadDrawerMenu() {
        val d = DrawerMenuButtonApi(getApplication()).fetchMenuButtons()
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe(
                {
                    drawerMenuButtons.postValue(it)
                }, {
                    // On failure the button list keeps its last value, which stays empty until a
                    // fetch succeeds, and a long network error toast is shown.
                    Toast.makeText(getApplication(), R.string.common_network_error, Toast.LENGTH_LONG)
                        .show()
                }
            )
        disposables.add(d)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(source: LifecycleOwner) {
        // clear() rather than dispose() keeps the composite usable, so later fetches can still be
        // added to it.
        disposables.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(source: LifecycleOwner) {
        // Fetches on every resume, so button changes from the server show up whenever the user
        // returns to the screen.
        loadDrawerMenu()
    }
}
