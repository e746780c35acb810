/*
 * Backs a reward detail screen: on each resume it loads one exchange target and the coin-trade
 * link status, then derives the action button's label, enabled state and a secondary action's
 * visibility from those two values plus a loading flag. The three MediatorLiveData fields
 * recompute whenever any of their sources changes, so the two fetches may finish in any order.
 * Until both values arrive the label reads as loading and the button stays disabled. A click
 * either selects the target through the API or, when it is already selected but the coin-trade
 * link is still missing, emits a tutorial or selected event. All requests sit in one
 * CompositeDisposable that is cleared on ON_DESTROY.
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
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.webapi.walletApiService.CoinTradeApi
import jp.co.vellera.webapi.walletApiService.PointExchangeApi

class ExchangeTargetDetailViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    private val pointExchangeApi by lazy { PointExchangeApi(getApplication<SLApplication>()) }
    private val coinTradeApi by lazy { CoinTradeApi(getApplication<SLApplication>()) }

    private val disposables = CompositeDisposable()
    val loading = MutableLiveData<Boolean>(false)
    /**
     * onResume passes this value unchanged, so it must be assigned before the observer first sees
     * ON_RESUME.
     */
    var targetId: Int = -1
    val exchangeTargetDetail = MutableLiveData<PointExchangeApi.ExchangeTargetDetail>()
    val linkStatus = MutableLiveData<Boolean>()
    val connectCoinTradeEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val exchangeEvent = MutableLiveData<LiveDataEvent<Unit>>()
    /**
     * Each source change recomputes from the current values of all sources, not from the emitted
     * one; postValue means the new label lands on a later main-thread turn.
     */
    val buttonText = MediatorLiveData<String>().apply { value = "" }.apply {
        addSource(loading) { postValue(buildButtonText()) }
        addSource(exchangeTargetDetail) { postValue(buildButtonText()) }
        addSource(linkStatus) { postValue(buildButtonText()) }
    }
    val buttonEnabled = MediatorLiveData<Boolean>().apply { value = false }.apply {
        addSource(loading) { postValue(canExchange()) }
        addSource(exchangeTargetDetail) { postValue(canExchange()) }
        addSource(linkStatus) { postValue(canExchange()) }
    }
    /**
     * Unlike the other two, this does not watch loading, so it keeps its state during a reload.
     */
    val actionVisible = MediatorLiveData<Boolean>().apply { value = false }.apply {
        addSource(exchangeTargetDetail) { postValue(isConnectReady()) }
        addSource(linkStatus) { postValue(isConnectReady()) }
    }

    // チュートリアル表示後選択したら出す。それ以外は選択時のみに出す
    val selectedEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val tutorialEvent = MutableLiveData<LiveDataEvent<Unit>>()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes the running requests but leaves the composite usable for later additions.
        disposables.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Both requests run on every resume, so the screen refreshes each time it comes back to
        // the foreground.
        fetchExchangeTargetDetail(targetId)
        fetchLinkStatus()
    }

    private fun canExchange(): Boolean {
        val detail = exchangeTargetDetail.value ?: return false
        val selected = detail.isSelected
        val status = linkStatus.value ?: return false
        // The link is needed only when the target has a non-empty targetType and the account is
        // unlinked; for example, type "a" with status false gives true, and an empty type gives
        // false.
        val tagConnectRequired = detail.targetType.isNotEmpty() && !status

        // Enabled while idle when the target is unselected, or selected but still needing the
        // link; selected with an empty type gives false.
        return loading.value != true && (!selected || tagConnectRequired)
    }

    private fun isConnectReady(): Boolean {
        val detail = exchangeTargetDetail.value ?: return false
        val selected = detail.isSelected
        val status = linkStatus.value ?: return false
        val tagConnectRequired = detail.targetType.isNotEmpty() && !status
        // True only in the selected-but-unlinked case, the same case where the button offers to
        // connect.
        return selected && tagConnectRequired
    }

    private fun fetchExchangeTargetDetail(targetId: Int) {
        val application = getApplication<SLApplication>()
        pointExchangeApi
            .getExchangeTargetDetail(targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .subscribe(
                {
                    exchangeTargetDetail.postValue(it)
                }, {
                    // On failure a toast is shown and the previous detail value is kept.
                    Toast.makeText(
                        application,
                        application.getString(R.string.common_network_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            )
            .also { disposables.add(it) }
    }

    private fun fetchLinkStatus() {
        val application = getApplication<SLApplication>()
        coinTradeApi
            .linkStatus
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Direct assignment works because observeOn already delivers on the main
                    // thread.
                    linkStatus.value = it.isLinked
                }, {
                    Toast.makeText(
                        application,
                        application.getString(R.string.common_network_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            )
            .also { disposables.add(it) }
    }

    private fun buildButtonText(): String {
        val application = getApplication<SLApplication>()
        val detail = exchangeTargetDetail.value
            ?: return application.getString(R.string.common_loading)
        val status = linkStatus.value
            ?: return application.getString(R.string.common_loading)

        // Checked after the null checks, so a reload shows the loading label even when both values
        // are present.
        if (loading.value == true) return application.getString(R.string.common_loading)

        val tagConnectRequired = detail.targetType.isNotEmpty() && !status

        with(application) {
            // Unselected gives select_reward; selected and needing the link gives
            // connect_coin_trade; otherwise selected_reward.
            return getString(
                if (detail.isSelected)
                    if (tagConnectRequired) R.string.connect_coin_trade
                    else R.string.selected_reward
                else
                    R.string.select_reward
            )
        }
    }

    fun onExchangeClicked() {
        // buttonEnabled is updated through postValue, so it can lag a source change by one
        // main-thread turn.
        if (buttonEnabled.value != true) return

        val detail = exchangeTargetDetail.value ?: return
        val status = linkStatus.value ?: return

        // A selected target that needs no link falls through and does nothing.
        if (detail.isSelected) {
            val tagConnectRequired = detail.targetType.isNotEmpty() && !status
            if (tagConnectRequired) {
                showTutorialOrSelected()
            }
        } else {
            startExchange()
        }
    }

    private fun startExchange() {
        val application = getApplication<SLApplication>()
        pointExchangeApi
            .select(targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Shows the app-wide loading dialog as well as setting the local flag, and
                // doFinally clears both on success, error or disposal.
                application.applicationViewModel.isShowLoadingDialog.postValue(true)
                loading.postValue(true)
            }
            .doFinally {
                application.applicationViewModel.isShowLoadingDialog.postValue(false)
                loading.postValue(false)
            }
            .subscribe(
                {
                    // If the detail is still null, null is posted.
                    exchangeTargetDetail.postValue(
                        exchangeTargetDetail.value?.copy(isSelected = true)
                    )
                    // This reads the value before the posted copy lands, but targetType is
                    // unchanged by the copy; a null detail also counts as needing the link.
                    if (exchangeTargetDetail.value?.targetType?.isEmpty() != true
                        && linkStatus.value != true
                    ) {
                        connectCoinTradeEvent.postValue(LiveDataEvent(Unit))
                    } else {
                        exchangeEvent.postValue(LiveDataEvent(Unit))
                    }
                },
                {
                    Toast.makeText(
                        application,
                        application.getString(R.string.common_network_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            ).also { disposables.add(it) }
    }

    fun showTutorialOrSelected() {
        val application = getApplication<SLApplication>()
        // The flag is saved right after posting, so the tutorial event fires only once and later
        // calls emit selectedEvent.
        if (!Settings.isRewardSelectTutorialCompleted(application)) {
            tutorialEvent.postValue(LiveDataEvent(Unit))
            Settings.setRewardSelectTutorialCompleted(application, true)
        } else {
            selectedEvent.postValue(LiveDataEvent(Unit))
        }
    }
}
