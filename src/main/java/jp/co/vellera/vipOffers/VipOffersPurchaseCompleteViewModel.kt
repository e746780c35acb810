/*
 * Turns a list of roulette identifiers into roulette data fetched from the campaign API, with one
 * fetch per trigger. Two one-shot event sources feed a mediator that emits the first identifier in
 * roulettes: the create event, posted on ON_CREATE, and the retry event, posted by the activity.
 * switchMap then turns each new identifier event into the LiveData of a fresh fetch. Fetches run
 * on the IO scheduler, deliver on the main thread, toggle the shared loading-dialog flag, and are
 * held in a composite that is cleared on ON_DESTROY.
 */
package jp.co.vellera.vipOffers

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.switchMap
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.ShopCrmApiService.CampaignApi
import jp.co.vellera.webapi.common.Roulette
import jp.co.vellera.webapi.walletApiService.WalletVipOffersApi.PurchaseResponse
import jp.co.vellera.webapi.walletApiService.WalletVipOffersApi.RouletteIdentifier

class VipOffersPurchaseCompleteViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    val purchaseResponse = MutableLiveData<PurchaseResponse>()

    private val createEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val retryEvent = MutableLiveData<LiveDataEvent<Unit>>()

    private val rouletteIdentifierLive: MediatorLiveData<LiveDataEvent<RouletteIdentifier>> = MediatorLiveData()
    /**
     * switchMap observes only the LiveData returned for the latest identifier; an already consumed
     * identifier maps to an empty LiveData, so the activity receives nothing for it.
     */
    val rouletteLive: LiveData<LiveDataEvent<Roulette>> = rouletteIdentifierLive.switchMap {
        val identifier = it.contentIfNotHandled ?: return@switchMap MutableLiveData<LiveDataEvent<Roulette>>()
        requestRoulette(identifier)
    }

    private val disposables = CompositeDisposable()
    /**
     * The activity sets this before it observes the lifecycle; a null or empty list means no
     * roulette is ever fetched.
     */
    var roulettes: List<RouletteIdentifier>? = null
    var isMobileOrder: Boolean = false

    init {
        // Both events emit the first pending roulette, if any
        rouletteIdentifierLive.addSource(createEvent) {
            it.contentIfNotHandled ?: return@addSource
            // When roulettes is null or empty, the elvis return skips posting, so no identifier
            // event and no fetch follow.
            rouletteIdentifierLive.postValue(LiveDataEvent(roulettes?.firstOrNull() ?: return@addSource))
        }
        rouletteIdentifierLive.addSource(retryEvent) {
            it.contentIfNotHandled ?: return@addSource
            rouletteIdentifierLive.postValue(LiveDataEvent(roulettes?.firstOrNull() ?: return@addSource))
        }
    }

    /**
     * Each call builds its own result LiveData and subscription, so overlapping calls run
     * independently of each other.
     */
    private fun requestRoulette(rouletteIdentifier: RouletteIdentifier): LiveData<LiveDataEvent<Roulette>> {
        val result = MutableLiveData<LiveDataEvent<Roulette>>()

        val api = CampaignApi(getApplication())
        // The loading flag is raised on subscribe and lowered in doFinally, which runs on success,
        // on error or on disposal.
        val disposable = api.fetchRoulette(
            rouletteIdentifier.campaignId,
            rouletteIdentifier.prizeId,
            rouletteIdentifier.rouletteId,
            rouletteIdentifier.prizeIndex
        )
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe { getApplication<SLApplication>().applicationViewModel.isShowLoadingDialog.postValue(true) }
            .doFinally { getApplication<SLApplication>().applicationViewModel.isShowLoadingDialog.postValue(false) }
            .subscribe({
                result.postValue(LiveDataEvent(it))
            }, {
                // On error, only a log line is written and the result stays empty, so no roulette
                // screen opens.
                Log.e("PurchaseCompleteVM", "Failed to fetch roulette", it)
            })

        disposables.add(disposable)
        return result
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // postValue defers the event to the main thread, where the mediator reads roulettes.
        createEvent.postValue(LiveDataEvent(Unit))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes every pending fetch, which also lowers the loading flag through
        // doFinally, and leaves the composite reusable.
        disposables.clear()
    }
}
