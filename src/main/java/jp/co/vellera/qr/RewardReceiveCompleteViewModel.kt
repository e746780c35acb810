/*
 * Builds a reward-receipt view state by joining a shop value, which callers set through
 * shopLiveData, with a reward type that loadExchangeTargets fetches from the point exchange API. A
 * MediatorLiveData rebuilds one ReceiveRewardData whenever either source changes, but only once
 * both hold a value. Every display LiveData is a lazy map of that record. loadingLiveData is true
 * while the fetch runs. The fetch starts on ON_CREATE of an observed lifecycle, and its
 * subscription is dropped on ON_DESTROY.
 */
package jp.co.vellera.qr

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.walletconnect.tk4
import com.walletconnect.ExchangeTargetType
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.PointExchangeApi

class RewardReceiveCompleteViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    /**
     * Immutable snapshot that every derived LiveData maps from. Being a data class, two snapshots
     * with equal fields compare equal.
     */
    data class ReceiveRewardData(
            val shopName: String,
            val amount: Int,
            val rewardType: ExchangeTargetType,
            val scheduledGrantingTime: Int
    )

    /**
     * Public and mutable so callers can supply the shop value. Each change triggers a rebuild
     * attempt.
     */
    val shopLiveData = MutableLiveData<tk4>()
    /**
     * Written only by loadExchangeTargets, on both success and failure.
     */
    private val rewardTypeLiveData = MutableLiveData<ExchangeTargetType>()

    /**
     * Assigned in init after both sources are registered.
     */
    val rewardDataLive: MediatorLiveData<ReceiveRewardData>

    /** templateText of the reward */
    val templateText: LiveData<String>
    /** amount of reward */
    val amountText: LiveData<String>
    /** reward text built from the reward type and amount */
    val rewardText: LiveData<String>
    /** date of getting a reward */
    val dateText: LiveData<String>
    /** value of reward type */
    val rewardNameText: LiveData<String?>
    /** flag of the current reward type */
    val flagLiveData: LiveData<Boolean>
    /** icon id for the current reward type */
    val iconId: LiveData<Int>

    /** 交換先情報取得中を示す通知用 LiveData */
    val loadingLiveData = MutableLiveData<Boolean>(false)

    /** message event. */
    val messageEvent = MutableLiveData<LiveDataEvent<String>>()
    /** completion event */
    val completionEvent = MutableLiveData<LiveDataEvent<Unit>>()

    /** composite disposables */
    private val disposables = CompositeDisposable()

    /**
     * Returns null until both sources are set, so the mediator never emits a record that is half
     * filled.
     */
    private fun buildRewardData(): ReceiveRewardData? {
        val shop = shopLiveData.value ?: return null
        val reward = rewardTypeLiveData.value ?: return null
        return ReceiveRewardData(shop.c(), shop.a(), reward, shop.b())
    }

    private class TemplateTextMapper(private val application: Application) : Function1<ReceiveRewardData, String> {
        override fun invoke(data: ReceiveRewardData): String {
            // The template's format argument is the localized name of the reward type.
            val template = application.getString(R.string.receive_reward_template)
            return template.format(application.getString(data.rewardType.nameRes()))
        }
    }

    private object AmountTextMapper : Function1<ReceiveRewardData, String> {
        override fun invoke(data: ReceiveRewardData): String {
            // The grouping separator follows the default locale, so in an English locale 1234567
            // becomes "1,234,567".
            return String.format("%,d", data.amount)
        }
    }

    private object RewardFlagMapper : Function1<ReceiveRewardData, Boolean> {
        override fun invoke(data: ReceiveRewardData): Boolean {
            return data.rewardType.isGrantingDateShown()
        }
    }

    private object RewardIconMapper : Function1<ReceiveRewardData, Int> {
        override fun invoke(data: ReceiveRewardData): Int {
            return data.rewardType.iconRes()
        }
    }

    /**
     * Declared before init, so it is ready before any mapping lambda can use it. For "ja" the
     * pattern gives a four-digit year, then two-digit month and day, separated by dots. Other
     * languages get the medium date style of the default locale.
     */
    private val dateFormat: DateFormat = run {
        val language = LocaleUtils.getCurrentLanguage(getApplication<Application>())
        if (language == "ja") {
            SimpleDateFormat("yyyy.MM.dd", LocaleUtils.getCurrentLocale(getApplication<Application>()))
        } else {
            DateFormat.getDateInstance(DateFormat.MEDIUM)
        }
    }

    init {
        // どちらかの情報が更新されたら rewardData を再構成する Observer を登録する
        val liveData = MediatorLiveData<ReceiveRewardData>()
        // Both sources use the same rebuild. postValue delivers on the main thread, and if several
        // posts arrive before delivery, only the last one is seen.
        liveData.addSource(shopLiveData, Observer {
            buildRewardData()?.let { liveData.postValue(it) }
        })
        liveData.addSource(rewardTypeLiveData, Observer {
            buildRewardData()?.let { liveData.postValue(it) }
        })
        rewardDataLive = liveData
        // チェーンするための変換を登録する
        templateText = rewardDataLive.map(TemplateTextMapper(application))
        amountText = rewardDataLive.map(AmountTextMapper)
        // Uses a lambda because building the text needs the application context together with the
        // amount.
        rewardText = rewardDataLive.map({ data ->
            data.rewardType.rewardText(getApplication<Application>(), data.amount)
        })
        dateText = rewardDataLive.map({ data ->
            dateFormat.format(Date(data.scheduledGrantingTime.toLong() * 1000L))
        })
        // A reward type with no label resource yields null text instead of an error.
        rewardNameText = rewardDataLive.map({ data ->
            data.rewardType.labelRes()?.let { getApplication<SLApplication>().getString(it) }
        })
        flagLiveData = rewardDataLive.map(RewardFlagMapper)
        iconId = rewardDataLive.map(RewardIconMapper)
    }

    fun loadExchangeTargets() {
        val app = getApplication<SLApplication>()
        // The request runs on the IO scheduler, and its results are handled on the main thread.
        val d = PointExchangeApi(app).getExchangeTargets()
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe { loadingLiveData.postValue(true) }
            .doFinally { loadingLiveData.postValue(false) }
            .subscribe({ r ->
                rewardTypeLiveData.postValue(ExchangeTargetType.fromId(r.selectedTargetId))
            }, { e ->
                rewardTypeLiveData.postValue(ExchangeTargetType.UNKNOWN)
                val logger = FirebaseCrashlytics.getInstance()
                logger.log("Failed to get exchange targets.")
                logger.recordException(e)
            })
        // Keeping the disposable lets onDestroy cancel a request that is still running.
        disposables.add(d)
    }

    // region Lifecycle

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadExchangeTargets()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() disposes every tracked request but leaves the container usable, so a later load
        // can still be added.
        disposables.clear()
    }

    // endregion

    fun emitCompletion() {
        // Each post wraps Unit in a new LiveDataEvent, and the post can be made from any thread.
        completionEvent.postValue(LiveDataEvent(Unit))
    }

}
