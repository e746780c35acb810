/*
 * Backs the wallet home screen by loading settings, balance, home data and item, coupon and
 * shop-card counts into LiveData, then turning them into view state and one-shot navigation
 * events. refreshAll starts every load, and the responses come back through the LiveData fields.
 * applySetting, applyHome and applyBalance react to those responses once observeLifecycle has
 * bound observers to a lifecycle owner. Balance visibility is shared with the application-wide
 * view model through walletViewState, balanceVisibleUntil and myWalletBalance, so this class both
 * reads and writes that state. A launcher from registerReviewLauncher carries a review result back
 * into showBalance.
 */
package jp.co.vellera.wallet.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.walletconnect.cf3
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import com.walletconnect.oh0
import io.reactivex.schedulers.Schedulers
import com.walletconnect.wm6
import java.math.BigDecimal
import jp.co.vellera.R
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.membershopstatus.MemberShopCardListActivity
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.utils.combineLatest2
import jp.co.vellera.wallet.gifts.GiftMainActivity
import jp.co.vellera.wallet.point.PointHistoryActivity
import jp.co.vellera.wallet.ticket.MyTicketsActivity
import jp.co.vellera.webapi.ShopCrmApiService.ShopCouponApi
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi
import jp.co.vellera.webapi.walletApiService.WalletHomeApi
import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * Implements LifecycleObserver so that its own onDestroy can clear disposables, but that only
 * happens if this instance is added to a lifecycle; observeLifecycle adds a separate anonymous
 * observer.
 */
class WalletViewModel(application: Application) : AndroidViewModel(application),
        LifecycleObserver {

    /**
     * The cast requires the Application to be an SLApplication; any other type makes construction
     * throw a ClassCastException.
     */
    private val app = application as SLApplication
    /**
     * One ShopStatusApi is reused by every loadShopStatus call, whereas the other APIs are created
     * fresh on each call.
     */
    private val shopStatusApi = ShopStatusApi(app)

    // ウォレットホームデータ
    val home = MutableLiveData<WalletHomeApi.HomeResponse>()

    // ウォレット残高
    val balance = MutableLiveData<WalletUserApi.BalanceResponse>()

    // 所持アイテム数
    val itemCount = MutableLiveData<WalletUserApi.ItemCountResponse>()

    // 所持クーポン数
    private val couponCount = MutableLiveData(0)

    // 合計所持数
    val totalCount = MediatorLiveData<Int>().apply {
        // Recomputes the total whenever items change. couponCount starts at 0, so the !! never
        // sees null; with 3 items and 2 coupons the total posts 5.
        addSource(itemCount) {
            val couponCount = couponCount.value!!
            postValue(couponCount + it.count)
        }
        addSource(couponCount) {
            // Until the first item-count response arrives, items count as 0, so the coupons alone
            // set the total.
            val itemCount = itemCount.value?.count ?: 0
            postValue(it + itemCount)
        }
    }

    // 残高読み込み中ステータス
    val balanceLoading = MutableLiveData<Boolean>()

    // 読み込み中ステータス
    val loading = MutableLiveData<Boolean>().apply { value = true }

    //残高初心者用カード表示状態ステータス
    val beginnerCardVisible = MutableLiveData<Boolean>().apply { value = false }

    // VIP特典利用可能ステータス
    // available = true or has alliances
    val vipOffersAvailable = MutableLiveData<Boolean>()

    // VIP特典ボタン表示ステータス
    // vip_offers_button_show = true
    val vipOffersButtonShown = MutableLiveData<Boolean>(false)

    // バナーリスト
    val banners = MutableLiveData(listOf<WalletHomeApi.HomeResponse.Banner>())

    /**
     * Keeps only each banner's image string, in the same order as banners, so an index in the
     * image list maps straight back to the banner that openBanner reads.
     */
    val bannerImages = MediatorLiveData<List<String>>().apply {
        addSource(banners) {
            val urls = it.map { banner -> banner.image }
            this.value = urls.toMutableList()
        }
    }

    // URLイベント
    val urlEvent = MutableLiveData<LiveDataEvent<String>>()

    val shopCardEvent = MutableLiveData<LiveDataEvent<Unit>>()

    val reviewPromptEvent = MutableLiveData<LiveDataEvent<Boolean>>()

    val ticketEvent = MutableLiveData<LiveDataEvent<Unit>>()

    val pointEvent = MutableLiveData<LiveDataEvent<Unit>>()

    private val inAppReview = wm6()

    /**
     * Pairs the latest shared balance with a flag that is true only in REGISTERED_WALLET_VISIBLE
     * or REGISTERED_WALLET_LOCK_VISIBLE; any other state, INIT included, pairs the balance with
     * false.
     */
    val balanceState = app.applicationViewModel.run {
        combineLatest2(myWalletBalance, walletViewState) { balance, state ->
            val isEnabled = state == oh0.n0.REGISTERED_WALLET_VISIBLE ||
                    state == oh0.n0.REGISTERED_WALLET_LOCK_VISIBLE
            Pair(balance, isEnabled)
        }
    }

    // 会員ショップカード（来店状況API）
    val shopStatusCards = MutableLiveData<List<ShopStatusApi.ShopStatusCard>>(emptyList())

    /**
     * Holds only the shop-status subscription, which onDestroy clears.
     */
    private val disposables = CompositeDisposable()

    // registerReviewLauncherで登録される結果ランチャー（未登録時はnull）
    private var registerLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Kept as a field so that the same observer instance is attached to walletSettings on each
     * ON_CREATE.
     */
    private val settingObserver = Observer<WalletUserApi.SettingResponse> {
        applySetting(it)
    }

    private fun applyBalance(walletBalance: cf3.a, balance: WalletUserApi.BalanceResponse) {
        val prefs = app.getSharedPreferences("review_dialog_prefs", 0)
        val key = "received_syc_timestamp"
        // A missing key reads as 0, so on first use any positive receive timestamp turns the
        // review-dialog flag on.
        if (prefs.getLong(key, 0L) < balance.latest_received_syc) {
            // 最後にチェックした受取日時よりも最新の受取日時の方が大きい場合はダイアログ表示フラグをONにする
            prefs.edit().putBoolean("is_show_review_dialog", true).apply()
        }
        // Written on every response, even when the timestamp is not newer, so the next comparison
        // is made against the latest value seen.
        prefs.edit().putLong(key, balance.latest_received_syc).apply()

        // SYC
        val syc = cf3.c(
            BigDecimal(balance.syc),
            balance.syc.split(".").getOrElse(0) { "0" }.toInt(),
            balance.syc.split(".").getOrNull(1)?.let { ".$it" } ?: ""
        )
        // ポイント
        val point = cf3.d(
            BigDecimal(balance.point),
            balance.point.split(".").getOrElse(0) { "0" }.toInt(),
            balance.point.split(".").getOrNull(1)?.let { ".$it" } ?: ""
        )

        // The amounts above are split at the dot: "123.45" gives BigDecimal 123.45, integer part
        // 123 and fraction ".45", while "500" gives 500 and an empty fraction.
        with(walletBalance) {
            t(syc)
            s(point)
            D(balance.review_point)
            E(balance.review_point_expires_at)
            v(balance.old_review_point)
            F(balance.review_point_total)
            A(balance.return_point)
            B(balance.return_point_expires_at)
            u(balance.old_return_point)
            C(balance.return_point_total)
            z(balance.recentExpiringCampaignPoint)
            y(balance.recentCampaignPointExpiresAt)
            p(balance.campaignPointTotal)
            w(balance.waitingForExchangePoint)
            q(balance.campaignPoints)
            G(balance.specialCampaignPoints)
        }

        // Posts the filled object to the shared myWalletBalance, which feeds balanceState.
        app.applicationViewModel.myWalletBalance.postValue(walletBalance)
    }

    // 残高情報を紐づけ
    fun observeBalance(owner: LifecycleOwner, walletBalance: cf3.a) {

        // Removing the old observer first means each home response rebinds a single observer to
        // the newest walletBalance object instead of stacking one more per call.
        balance.removeObservers(owner)
        balance.observe(owner) { balance ->
            applyBalance(walletBalance, balance)
        }
    }

    private fun applyHome(owner: LifecycleOwner, it: WalletHomeApi.HomeResponse) {

        // 残高カード
        if (it.what_is_syc.isEmpty()) {
            // Only ever hides the card here; a non-empty value leaves the current state, which
            // applySetting sets from Settings.
            beginnerCardVisible.postValue(false)
        }

        // 残高リフレッシュ
        val balance = app.applicationViewModel.myWalletBalance.value ?: cf3.a.a()
        // Reuses the shared balance object when one exists and otherwise falls back to cf3.a.a();
        // rate and comparison are set before the object is rebound to balance responses.
        balance.apply {
            x(it.rate)
            r(it.comparison)
        }

        // 残高を更新＆リスナー登録
        observeBalance(owner, balance)

        // バナー画像
        banners.postValue(it.banners)
    }

    // ホーム情報を紐づけ
    fun observeHome(owner: LifecycleOwner) {

        // Every home response runs applyHome, which in turn rebinds the balance observer to the
        // same owner.
        home.observe(owner) {
            applyHome(owner, it)
        }
    }

    fun openBanner(position: Int) {
        // A position out of range or a banner without a url posts no event.
        val banner = banners.value?.getOrNull(position)
        banner?.url?.let {
            urlEvent.postValue(LiveDataEvent(it))
        }
    }

    fun openBeginnerGuide() {
        // With no current activity the call does nothing; the other open methods follow the same
        // rule.
        app.currentActivity?.let {
            val intent = Intent(it, WebViewActivity::class.java)
            intent.putExtra("url", Settings.getBeginnerGuideUrl(it))
            it.startActivity(intent)
        }
    }

    fun hideBeginnerCard() {
        beginnerCardVisible.postValue(false)
        // The hidden flag is persisted so that applySetting keeps the card hidden on later
        // refreshes.
        Settings.setWalletHomeBeginnerCardHidden(app, true)
    }

    fun openMyTickets() {
        app.currentActivity?.let {
            it.startActivity(Intent(it, MyTicketsActivity::class.java))
        }
    }

    fun openGifts() {
        app.currentActivity?.let {
            it.startActivity(Intent(it, GiftMainActivity::class.java))
        }
    }

    fun onReviewPrompt(isReviewable: Boolean) {
        // Without a current activity nothing happens. When the balance is reviewable and
        // inAppReview.a returns true, the result arrives later through the launcher; when it
        // returns false, the balance is shown at once.
        val activity = app.currentActivity ?: return
        if (isReviewable) {
            if (inAppReview.a(activity, registerLauncher)) {
                return
            }
            showBalance(true)
        } else {
            // 0 is earlier than any current time, so applySetting chooses
            // REGISTERED_WALLET_LOCK_INVISIBLE whenever visible_balance_time is above 0.
            app.applicationViewModel.balanceVisibleUntil = 0
            refreshAll()
        }
    }

    fun openPointHistory() {
        app.currentActivity?.let {
            it.startActivity(Intent(it, PointHistoryActivity::class.java))
        }
    }

    fun openMemberShopCards() {
        app.currentActivity?.let {
            it.startActivity(Intent(it, MemberShopCardListActivity::class.java))
        }
    }

    fun emitPointNavigation() {
        pointEvent.postValue(LiveDataEvent(Unit))
    }

    fun emitMetaMaskNavigation() {
        metaMaskEvents.postValue(LiveDataEvent(Unit))
    }

    fun emitTicketNavigation() {
        ticketEvent.postValue(LiveDataEvent(Unit))
    }

    fun emitReviewPrompt() {
        // A null or false availability posts nothing.
        if (vipOffersAvailable.value == true) {
            reviewPromptEvent.postValue(LiveDataEvent(true))
        }
    }

    fun registerReviewLauncher(activityResultCaller: ActivityResultCaller) {
        // ActivityResultCaller expects registration before it is started; until this runs,
        // registerLauncher stays null and is passed to inAppReview.a as null.
        registerLauncher = activityResultCaller.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()) {
            onReviewResult(it)
        }
    }

    fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate(source: LifecycleOwner) {
                // Binding on ON_CREATE ties the home and settings observers to the owner's
                // lifecycle before any refresh response arrives.
                observeHome(source)
                app.applicationViewModel.walletSettings.observe(source, settingObserver)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(source: LifecycleOwner) {
                // Removes every observer that this owner holds on walletSettings, not only
                // settingObserver.
                app.applicationViewModel.walletSettings.removeObservers(source)
            }
        })
    }

    fun refreshAll() {
        // INIT is posted first, so balanceState reports false until the settings response reaches
        // applySetting and posts the real state.
        app.applicationViewModel.walletViewState.postValue(oh0.n0.INIT)
        // The settings response lands in walletSettings, where settingObserver passes it to
        // applySetting.
        WalletUserApi(app).setting(app.applicationViewModel.walletSettings, loading, null)
        loadBalance()
        loadHome()
        loadItemCount()
        loadCouponCount()
        loadShopStatus()
    }

    fun loadCouponCount() {
        // Errors are ignored, so couponCount keeps its last value and the total does not change.
        ShopCouponApi(app).fetchCouponCount(true, true)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe({ response ->
                       couponCount.postValue(response.total)
                   }, { _ ->

                   })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.clear()
    }

    fun loadBalance() {

        // Uses its own balanceLoading flag, while the settings, item and home loads all share
        // loading.
        WalletUserApi(app).balance(balance, balanceLoading, null)
    }

    fun loadItemCount() {
        WalletUserApi(app).myItemsCount(itemCount, loading, null)
    }

    fun loadHome() {
        WalletHomeApi(app).home(home, loading, MutableLiveData())
    }

    fun loadShopStatus() {
        // On failure a short toast shows the network error title, and shopStatusCards keeps its
        // previous list.
        val disposable = shopStatusApi.fetchCards(0)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe(
                { response -> shopStatusCards.postValue(response.cards) },
                { _ ->
                    val application = getApplication<SLApplication>()
                    Toast.makeText(application, application.getString(R.string.dialog_network_error_title), Toast.LENGTH_SHORT).show()
                }
            )
        disposables.add(disposable)
    }

    private fun onReviewResult(result: ActivityResult?) {
        // A null result or any code other than RESULT_OK passes false, so showBalance returns
        // without changing anything.
        showBalance(result?.resultCode == Activity.RESULT_OK)
    }

    fun showBalance(isShow: Boolean) {
        if (!isShow) return
        // Long.MAX_VALUE makes every later time check in applySetting choose LOCK_VISIBLE, until
        // onReviewPrompt(false) resets it to 0.
        app.applicationViewModel.balanceVisibleUntil = Long.MAX_VALUE
        app.applicationViewModel.walletViewState.postValue(oh0.n0.REGISTERED_WALLET_LOCK_VISIBLE)
        refreshAll()
    }

    // The names that WalletFragment reads this view model by.
    val walletHome get() = home
    val deepLinks get() = urlEvent
    val isWalletReady get() = vipOffersAvailable
    val vipOffersEvents get() = reviewPromptEvent
    val rewardSelectEvents get() = pointEvent
    val synchroPayWalkthroughEvents get() = ticketEvent
    /**
     * A stored LiveData rather than an alias; only emitMetaMaskNavigation posts to it.
     */
    val metaMaskEvents = MutableLiveData<LiveDataEvent<Unit>>()

    fun onWalletTabSelected() = refreshAll()

    /**
     * Passing true can go through the review path before the balance is shown.
     */
    fun setBalanceVisible(visible: Boolean) = onReviewPrompt(visible)

    fun bindLifecycle(lifecycle: Lifecycle) = observeLifecycle(lifecycle)

    fun attachView(caller: ActivityResultCaller) = registerReviewLauncher(caller)

    private fun applySetting(setting: WalletUserApi.SettingResponse) {
        val walletViewState = app.applicationViewModel.walletViewState

        // Beginner card
        beginnerCardVisible.postValue(!Settings.isWalletHomeBeginnerCardHidden(app))

        // Balance visible state
        if (setting.visible_balance_time > 0) {
            // Example: with visible_balance_time 30 and balanceVisibleUntil 0, the state becomes
            // LOCK_INVISIBLE; after showBalance(true) it becomes LOCK_VISIBLE.
            walletViewState.postValue(
                if (app.applicationViewModel.balanceVisibleUntil < System.currentTimeMillis()) {
                    oh0.n0.REGISTERED_WALLET_LOCK_INVISIBLE
                } else {
                    oh0.n0.REGISTERED_WALLET_LOCK_VISIBLE
                }
            )
        } else {
            walletViewState.postValue(oh0.n0.REGISTERED_WALLET_VISIBLE)
        }

        // VIP availability
        val available = setting.vip_offers_available == true || !setting.vip_offers_alliances.isNullOrEmpty()
        // True when the flag is true or the alliance list has entries; a null flag with a null or
        // empty list gives false.
        vipOffersAvailable.postValue(available)

        // VIP特典ボタン表示
        vipOffersButtonShown.postValue(setting.vip_offers_button_show ?: false)
    }
}
