/*
 * Keeps process-wide state for the app: it creates the shared ApplicationViewModel and account,
 * starts the analytics SDKs (Adjust, Firebase, Amplitude, Pinpoint) and location tracking, and
 * exposes setters through which screens push user settings, alliances and wallet data into the
 * view model. On the first process resume it starts view-model initialization and subscribes to
 * one-shot events that send the push token, the Pinpoint endpoint and the location, and that check
 * for a forced update. After initialization, a change in login state fetches the user or temporary
 * user, which feeds alliances and user settings; these two together resolve the sports-team
 * alliance. A loading dialog follows whichever activity is current. applicationViewModel is
 * assigned first in onCreate because nearly every other member reads it.
 */
package jp.co.vellera.utils

import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.google.android.gms.location.LocationResult
import com.google.firebase.analytics.FirebaseAnalytics
import com.walletconnect.c6
import com.walletconnect.cf3
import com.amplitude.api.Amplitude as ch
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.js3
import com.adjust.sdk.LogLevel
import com.walletconnect.oh0
import com.walletconnect.ow5
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observer as ux3
import com.adjust.sdk.Adjust as vd
import com.adjust.sdk.AdjustConfig as xd
import com.walletconnect.z86
import java.math.BigDecimal
import jp.co.vellera.R
import jp.co.vellera.entity.alliance.Alliance
import jp.co.vellera.entity.notification.NotificationBadgeEntity
import jp.co.vellera.entity.system.SystemEntity
import jp.co.vellera.entity.user.UserEntity
import jp.co.vellera.webapi.ShopCrmApiService.ShopCouponApi
import jp.co.vellera.webapi.appApi.TemporaryUserApi
import jp.co.vellera.webapi.appApi.UserApi
import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * Registered on ProcessLifecycleOwner in onCreate, so the annotated onAppResume and onAppPause
 * receive app-wide foreground and background events rather than per-activity ones.
 */
class SLApplication : Application(), LifecycleObserver {

    private companion object {
        // The launcher, named rather than referenced so that the application builds without it.
        const val SPLASH_ACTIVITY = "jp.co.vellera.activity.startup.SplashActivity"
    }

    /**
     * Created in onCreate; onAppResume starts its updates and onAppPause stops them.
     */
    private lateinit var locationManager: MyLocationManager
    /**
     * lateinit: assigned at the top of onCreate, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applicationViewModel: ApplicationViewModel
    lateinit var account: c6
    /**
     * Non-null only while a loading dialog is showing; the loading observer treats null as "not
     * shown", so a repeated true does not stack dialogs.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Set once and never reset, so at most one location send happens per process.
     */
    private var isLocationSendCompleted = false
    /**
     * Stays null until AWSMobileClient's initialize callback succeeds in initPinpoint.
     */
    var pinpointManager: PinpointManager? = null

    /**
     * The setter is private and renamed on the JVM; otherwise its signature would clash with the
     * public setCurrentActivity function, which has the same JVM name and parameter type.
     */
    var currentActivity: AppCompatActivity? = null
        @JvmName("assignCurrentActivity") private set

    /**
     * Moves the lifecycle observer from the previous activity to the new one. The false is posted
     * and the loading observer is detached right away, so the false reaches the observer when the
     * new activity's onResume re-attaches it, and that dismisses any dialog still open.
     */
    fun setCurrentActivity(activity: AppCompatActivity) {
        currentActivity?.lifecycle?.removeObserver(currentActivityLifecycleObserver)
        currentActivity = activity
        applicationViewModel.isShowLoadingDialog().postValue(false)
        applicationViewModel.isShowLoadingDialog().removeObserver(isShowLoadingDialogObserver)
        activity.lifecycle.addObserver(currentActivityLifecycleObserver)
    }

    /**
     * MultiDex.install must run here, before onCreate, so that classes in secondary dex files can
     * be loaded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Order matters: the view model first, then the SDKs, then the process lifecycle registration
     * and the location manager. onAppResume uses both the lifecycle registration and the location
     * manager.
     */
    override fun onCreate() {
        super.onCreate()
        applicationViewModel = ApplicationViewModel(this)

        setAdjustConfig()

        // Firebase Analytics
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)

        // ライフサイクル
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // 位置情報生成
        locationManager = MyLocationManager(this, object : MyLocationManager.OnLocationResultListener {
            // Runs for each location fix delivered by MyLocationManager.
            override fun onLocationResult(result: LocationResult) {
                // A result without a last location is dropped, with nothing stored and nothing
                // posted.
                result?.lastLocation?.let { location ->
                    if (
                        Settings.getLatitude(this@SLApplication) != location.latitude ||
                        Settings.getLongitude(this@SLApplication) != location.longitude
                    ) {
                        // 前回値から緯度経度が変化していたら更新
                        Settings.setLatitude(this@SLApplication, location.latitude)
                        // The stored coordinates are rewritten only when a value differs exactly
                        // as a double from the saved one.
                        Settings.setLongitude(this@SLApplication, location.longitude)
                    }
                    // Posted on every fix, changed or not, so that listeners such as the one-time
                    // location send still receive a result.
                    applicationViewModel.locationResult.postValue(result)
                }
            }
        })

        // Amplitudeの初期化
        initAmplitude()

        // AWS
        setAwsUserStateChangeListener()

        // ユーザーステータスが変化したときに取得する
        observeIsLoginLiveData()
        // observeAlliances and observeUserSettings each try to resolve the sports-team alliance,
        // so whichever of the two values arrives second completes the match.
        observeAlliances()
        observeUserSettings()

        account = c6(this)
        applicationViewModel.initializeWalletConnect()
    }


    /**
     * Ties the loading observer to the foreground activity: attached with the activity as owner on
     * ON_RESUME and removed on ON_PAUSE, so only a resumed activity shows the dialog.
     */
    private val currentActivityLifecycleObserver: LifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            currentActivity?.let { activity ->
                applicationViewModel.isShowLoadingDialog()
                    .observe(activity, isShowLoadingDialogObserver)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            applicationViewModel.isShowLoadingDialog()
                .removeObserver(isShowLoadingDialogObserver)
        }
    }
    /**
     * true builds and shows the dialog once, and a later true while it is showing does nothing.
     * false dismisses it and clears the reference. If an exception is thrown, the stack trace is
     * printed and the reference is dropped, so the next true builds a fresh dialog.
     */
    private val isShowLoadingDialogObserver = Observer { isShow: Boolean ->
        // ProgressDialogを表示/非表示にします。
        val activity = currentActivity ?: return@Observer
        try {
            if (isShow) {
                if (progressDialog == null) {
                    progressDialog = ProgressDialog(activity, R.style.AppCompatAlertDialogStyle)
                    progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    progressDialog?.setMessage(getString(R.string.common_loading))
                    progressDialog?.setCancelable(false)
                    progressDialog?.setOwnerActivity(activity)
                    progressDialog?.show()
                }
            } else {
                progressDialog?.dismiss()
                progressDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            progressDialog = null
        }
    }

    /**
     * Runs each time the app comes to the foreground. The block below runs only while
     * isFirstOpenCompleted is false, and it sets that flag first, so its observers are registered
     * once instead of on every resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppResume() {
        if (!applicationViewModel.isFirstOpenCompleted()) {
            applicationViewModel.setFirstOpenCompleted(true)
            initPinpoint()
            applicationViewModel.initialize()
            val owner = ProcessLifecycleOwner.get()
            // Waits until initialization reports true, then writes account.u() into
            // isLoginLiveData with a synchronous setValue. That triggers observeIsLoginLiveData,
            // which now gets past its initialization check.
            applicationViewModel.isInitializationCompleted().observe(owner, Observer {
                if (!it) {
                    return@Observer
                }
                // ユーザーがログイン済みか判定する
                val isLogin = account.u()
                applicationViewModel.isLoginLiveData().value = isLogin
                // Amplitudeのユーザー情報を更新
                if (isLogin) {
                    AmplitudeUtils.setAmplitudeProfile(this)
                }
            })
            applicationViewModel.onReadyToSendPushToken.observe(owner, Observer {
                // getContentIfNotHandled yields null once an event has been consumed, so a
                // redelivered event does not send the same token again; the same guard applies to
                // the three observers below.
                val registrationId = it.getContentIfNotHandled() ?: return@Observer
                SynchroUtils.sendRegistrationToServer(this, registrationId)
            })
            applicationViewModel.onReadyToSendEndpointId.observe(owner, Observer {
                val endpointId = it.getContentIfNotHandled() ?: return@Observer
                sendPinpointEndpoint(endpointId)
            })
            applicationViewModel.onReadyToCheckForceUpdate.observe(owner, Observer {
                it.getContentIfNotHandled() ?: return@Observer
                checkForceUpdate()
            })
            applicationViewModel.onReadyToSendLocation.observe(owner, Observer {
                val locationResult = it.getContentIfNotHandled() ?: return@Observer
                sendLocationIfNeeded(locationResult)
            })
        }
        // Analyticsへ計測
        FireBaseAnalyticsUtils.sendEvent(
            this,
            oh0.v.ACTION_APPLAUNCH
        )
        // 位置情報の更新開始
        startLocationUpdates()
        // Adjustへ計測
        vd.onResume()
        // Badgeカウントとクーポン数を更新
        if (applicationViewModel.isInitializationCompleted().value == true) {
            // On the very first resume initialization is not yet complete, so the counts come
            // instead from the login observer once initialization finishes.
            getBadgeCount()
            getShopCouponBadgeCount()
        }

        // Wrapped in a LiveDataEvent so that each resume is consumed once by whoever listens.
        applicationViewModel.onAppResume.postValue(LiveDataEvent(Unit))
    }


    /**
     * On a successful AWSMobileClient initialize, builds the PinpointManager from the client's
     * configuration, starts a session, submits queued events and posts the current endpoint id to
     * the view model.
     */
    private fun initPinpoint() {
        AWSMobileClient.getInstance()
            .initialize(this, object : Callback<UserStateDetails> {
                override fun onResult(userStateDetails: UserStateDetails) {
                    val pinpointConfig: PinpointConfiguration =
                        PinpointConfiguration(
                            applicationContext,
                            AWSMobileClient.getInstance(),
                            AWSMobileClient.getInstance().configuration
                        )
                    pinpointManager = PinpointManager(pinpointConfig)
                    pinpointManager?.sessionClient?.startSession()
                    pinpointManager?.analyticsClient?.submitEvents()

                    // EndpointIdの取得
                    pinpointManager?.targetingClient?.currentEndpoint()?.endpointId?.let { id ->
                        applicationViewModel.endpointId.postValue(id)
                    }
                }

                override fun onError(e: Exception) {
                }
            })
    }

    /**
     * observeForever is never removed, so this runs for every login-state change for the life of
     * the process, but only after initialization is complete. Both branches post the profile and
     * alliances; settings and badge counts are fetched in either case.
     */
    private fun observeIsLoginLiveData() {
        applicationViewModel.isLoginLiveData().observeForever {
            //初期化されていなければreturn
            if (applicationViewModel.isInitializationCompleted().value != true) {
                return@observeForever
            }
            // ログイン済みのユーザー情報取得
            if (it) {
                // When account.r() returns null, -1 is passed as the user id.
                getUser(account.r() ?: -1) { user ->
                    FireBaseAnalyticsUtils.setProfile(this, user)
                    applicationViewModel.userProfile.postValue(user)
                    // A null user or null alliance list becomes an empty list, which
                    // observeAlliances turns into a cleared sports-team alliance.
                    setAlliances(user?.alliances ?: emptyList())
                }
            } else {
                // Runs before the temporary user is fetched. The id-token regenerate time is also
                // reset to 0L.
                account.f()
                // 期限切れリセット
                Settings.setLatestIdTokenRegenerateTime(this, 0L)
                // 仮登録ユーザーを取得
                getTemporaryUser { user ->
                    // 計測タグ
                    FireBaseAnalyticsUtils.setProfile(this, user)
                    applicationViewModel.userProfile.postValue(user)
                    setAlliances(user?.alliances ?: emptyList())
                }
            }

            // ユーザー設定状況を取得
            fetchUserSettingStatus { userSetting ->
                applicationViewModel.userSettings.postValue(userSetting)
            }
            // アイコンバッジカウント取得
            getBadgeCount()
            // クーポンカウント取得
            getShopCouponBadgeCount()
        }
    }

    private fun setAwsUserStateChangeListener() {
        AWSMobileClient.getInstance().addUserStateListener { details ->
            when (details.userState) {
                UserState.SIGNED_IN -> return@addUserStateListener
                else -> return@addUserStateListener
            }
        }
    }

    /**
     * An empty list clears the sports-team alliance. Otherwise, if user settings are loaded, the
     * first alliance whose allianceId matches is chosen; for example, alliances with ids 3 and 5
     * and a setting of 5 select the second. No match yields null, which clears it.
     */
    private fun observeAlliances() {
        applicationViewModel.alliances.observeForever { alliances ->
            if (alliances.isEmpty()) {
                setSportsTeamAlliance(null)
                return@observeForever
            }
            val userSettings = applicationViewModel.userSettings.value
            if (userSettings != null) {
                // If user settings have not arrived yet, nothing is set here; observeUserSettings
                // resolves the match when they arrive.
                val sportsTeamAlliance =
                    alliances.firstOrNull { it.allianceId == userSettings.allianceId }
                setSportsTeamAlliance(sportsTeamAlliance)
            }
        }
    }

    private fun observeUserSettings() {
        applicationViewModel.userSettings.observeForever { userSettings ->
            applicationViewModel.alliances.value?.takeIf {
                it.isNotEmpty()
            }?.let { alliances ->
                val sportsTeamAlliance =
                    alliances.firstOrNull { it.allianceId == userSettings.allianceId }
                setSportsTeamAlliance(sportsTeamAlliance)
            }

        }
    }

    /**
     * The request runs on the io scheduler and the callback runs on the main thread. On failure
     * only a log is written and the callback is skipped, so the posted profile keeps its previous
     * value.
     */
    private fun getUser(id:Long, os: (entity: UserEntity?) -> Unit) {
        z86(this)
            .service
            .user(id)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe(
                { os(it) },
                { Log.e("SLApplication", "Failed to get user.", it) }
            )
    }

    private fun getTemporaryUser(os: (entity: UserEntity?) -> Unit) {
        TemporaryUserApi(this)
            .service
            .temporaryUserWithRx()
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .subscribe(
                { os(it) },
                { Log.e("SLApplication", "Failed to get user.", it) }
            )
    }

    /**
     * A failure is logged and userSettings is left unchanged.
     */
    private fun fetchUserSettingStatus(os: (userSetting: UserApi.UserSettingResponse) -> Unit) {
        UserApi(this)
            .service
            .getUserSetting()
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe(
                { os(it) },
                { Log.e("SLApplication", "***** Failed to get user status.", it) }
            )
    }

    /**
     * When account.u() is false, posts an empty badge entity and makes no request. Otherwise the
     * fetch is throttled to one per 10 seconds unless force is true.
     */
    fun getBadgeCount(force: Boolean = false) {
        if (!account.u()) {
            applicationViewModel.badgeCount.postValue(NotificationBadgeEntity())
            return
        }

        val ts = System.currentTimeMillis() / 1000
        // Seconds since epoch. For example, with the last fetch at 1000, a call at 1009 is skipped
        // (1009 < 1010) and a call at 1010 proceeds.
        if (!force && ts < applicationViewModel.fetchedBadgeCountAt + 10) {
            return
        }
        // Stamped before the request, so a failed request still counts toward the 10-second
        // window.
        applicationViewModel.fetchedBadgeCountAt = ts
        js3(this)
            .service
            .badge()
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .doOnSubscribe {
                // noop
            }
            .doFinally {
                // noop
            }
            .subscribe(object : ux3<NotificationBadgeEntity?> {
                override fun onSubscribe(d: Disposable) {
                    // noop
                }

                override fun onNext(badge: NotificationBadgeEntity) {
                    // Errors are swallowed, so badgeCount keeps its last value when the request
                    // fails.
                    applicationViewModel.badgeCount.postValue(badge)
                }

                override fun onError(e: Throwable) {
                    // noop
                }

                override fun onComplete() {
                    // noop
                }
            })
    }

    private fun getShopCouponBadgeCount() {

        // Same gate as getBadgeCount, but without throttling: every call with account.u() true
        // makes a request.
        if (!account.u()) {
            applicationViewModel.shopCouponBadgeCount.postValue(0)
            return
        }

        // Only unused coupons within their valid period are counted, and the response's unread
        // value becomes the badge.
        ShopCouponApi(this)
            .fetchCouponCount(isOnlyUnused = true, isOnlyValidPeriod = true)
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .doFinally {
                // noop
            }
            .doOnSubscribe {
                // noop
            }
            .subscribe(object : ux3<ShopCouponApi.ShopCouponCountResponse?> {
                override fun onSubscribe(d: Disposable) {
                    // noop
                }

                override fun onNext(badge: ShopCouponApi.ShopCouponCountResponse) {
                    applicationViewModel.shopCouponBadgeCount.postValue(badge.unread)
                }

                override fun onError(e: Throwable) {
                    // noop
                }

                override fun onComplete() {
                    // noop
                }
            })
    }

    private fun checkForceUpdate() {
        ow5(this)
            .service
            .system()
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .subscribe(object : ux3<SystemEntity?> {
                override fun onSubscribe(d: Disposable) {
                    // noop
                }

                override fun onNext(system: SystemEntity) {
                    // A forced update restarts the app at the splash screen with a deep link built
                    // from two string resources in the form "<domain>://<deeplink_update>".
                    if (system.update.force) {
                        // With no current activity, nothing is launched, though the URLs are still
                        // updated below.
                        currentActivity?.let { activity ->
                            val context: Context = this@SLApplication
                            // The splash activity is addressed by class name, which matches the
                            // SPLASH_ACTIVITY constant used in the check below.
                            val intent = Intent().setClassName(this@SLApplication, SPLASH_ACTIVITY)
                            val deeplink = String.format(
                                "%s://%s",
                                context.getString(R.string.domain),
                                context.getString(R.string.deeplink_update)
                            )
                            intent.data = Uri.parse(deeplink)
                            // Skipped when the activity is destroyed or is already the splash
                            // activity, so a screen reached through the update link is not
                            // relaunched in a loop.
                            if (!activity.isDestroyed && activity.javaClass.name != SPLASH_ACTIVITY) {
                                activity.startActivity(intent)
                                // finishAffinity closes every activity of this task below the
                                // current one, so the user cannot navigate back past the update
                                // screen.
                                activity.finishAffinity()
                            }
                        }
                    }
                    // Runs whether or not an update is forced, storing the server-provided URLs in
                    // Settings.
                    updateUrls(system)
                }

                override fun onError(e: Throwable) {
                    LogUtils.d(e.toString())
                }

                override fun onComplete() {
                    // noop
                }
            })
    }

    /**
     * Registers the Pinpoint endpoint id with the server; the response and any error are ignored.
     */
    private fun sendPinpointEndpoint(endpointId: String) {
        ow5(this)
            .service
            .endpoint(endpointId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .subscribe(object : ux3<Unit> {
                override fun onSubscribe(d: Disposable) {
                    // noop
                }

                override fun onNext(system: Unit) {
                }

                override fun onError(e: Throwable) {
                    // noop
                }

                override fun onComplete() {
                    // noop
                }
            })

    }

    // ユーザー設定をセット
    fun setUserSettings(userSettings: UserApi.UserSettingResponse) {
        // Skips posting when the new settings equal the current value, so the alliance resolution
        // in observeUserSettings does not run again. The value reflects only delivered posts, so
        // two quick calls with equal settings can both post.
        if (applicationViewModel.userSettings.value == userSettings) {
            return
        }
        applicationViewModel.userSettings.postValue(userSettings)
    }

    // アライアンスを更新
    // Function and property forms that other screens use.
    @JvmName("applicationViewModelOf")
    fun getApplicationViewModel(): ApplicationViewModel = applicationViewModel
    /**
     * Renamed on the JVM to avoid a clash with the getter generated for the account property.
     */
    @JvmName("accountOf")
    fun getAccount(): c6 = account
    /**
     * Reads return an empty list when nothing is stored. The setter is renamed on the JVM so it
     * does not clash with the setAlliances function it delegates to.
     */
    var alliances: List<Alliance>
        get() = applicationViewModel.alliances.value ?: emptyList()
        @JvmName("updateAlliances") set(value) = setAlliances(value)

    fun setAlliances(alliances: List<Alliance>) {
        // Elvis binds tighter than ==, so a null stored value compares as an empty list, and
        // passing an empty list when nothing is stored posts nothing.
        if (applicationViewModel.alliances.value ?: emptyList() == alliances) {
            return
        }
        applicationViewModel.alliances.postValue(alliances)
    }

    //スポーツチームのアライアンスをセットする
    fun setSportsTeamAlliance(alliance: Alliance?) {
        // Posting only on a change keeps sportsTeamAlliance observers from firing again for the
        // same value.
        if (applicationViewModel.sportsTeamAlliance.value == alliance) {
            return
        }
        applicationViewModel.sportsTeamAlliance.postValue(alliance)
    }

    // ウォレット残高をセット（整数部と小数部に分けて保持する）
    fun setWalletBalance(balance: WalletUserApi.BalanceResponse) {
        // BigDecimal throws NumberFormatException for a non-numeric string before anything is
        // posted; the same holds for point below.
        val sycAmount = BigDecimal(balance.syc)
        // Splits the string form into an integer part and a dotted fraction; for example,
        // "1234.56" gives 1234 and ".56", and "10" gives 10 and "".
        val sycParts = balance.syc.split(".")
        var sycInteger = "0"
        var sycDecimal = ""
        if (sycParts.isNotEmpty()) {
            sycInteger = sycParts[0]
            sycDecimal = if (sycParts.size > 1) "." + sycParts[1] else ""
        }
        // toInt throws when the integer part exceeds the Int range, even though BigDecimal
        // accepted the value.
        val sycBalance = cf3.c(sycAmount, sycInteger.toInt(), sycDecimal)

        val pointAmount = BigDecimal(balance.point)
        val pointParts = balance.point.split(".")
        var pointInteger = "0"
        var pointDecimal = ""
        if (pointParts.isNotEmpty()) {
            pointInteger = pointParts[0]
            if (pointParts.size > 1) {
                pointDecimal = "." + pointParts[1]
            }
        }
        val pointBalance = cf3.d(pointAmount, pointInteger.toInt(), pointDecimal)

        // Starts from the current myWalletBalance value when one exists, otherwise from cf3.a.a(),
        // applies every field from the response and posts the result.
        val walletBalance = applicationViewModel.myWalletBalance.value ?: cf3.a.a()
        walletBalance.t(sycBalance)
        walletBalance.s(pointBalance)
        walletBalance.D(balance.review_point)
        walletBalance.E(balance.review_point_expires_at)
        walletBalance.v(balance.old_review_point)
        walletBalance.F(balance.review_point_total)
        walletBalance.A(balance.return_point)
        walletBalance.B(balance.return_point_expires_at)
        walletBalance.u(balance.old_return_point)
        walletBalance.C(balance.return_point_total)
        walletBalance.z(balance.recentExpiringCampaignPoint)
        walletBalance.y(balance.recentCampaignPointExpiresAt)
        walletBalance.p(balance.campaignPointTotal)
        walletBalance.w(balance.waitingForExchangePoint)
        walletBalance.q(balance.campaignPoints)
        walletBalance.G(balance.specialCampaignPoints)
        applicationViewModel.myWalletBalance.postValue(walletBalance)
    }

    // ウォレット設定をセットし、残高表示状態を更新
    fun setWalletSetting(setting: WalletUserApi.SettingResponse) {
        applicationViewModel.walletSettings.postValue(setting)
        // A positive visible_balance_time puts the wallet in a lock state, while zero or a
        // negative value keeps the balance always visible.
        if (setting.visible_balance_time > 0) {
            // balanceVisibleUntil is compared with currentTimeMillis, so it is epoch milliseconds.
            // A value already past, including 0, shows the hidden state; a future value such as
            // now plus 30000 shows the visible lock state.
            if (applicationViewModel.balanceVisibleUntil < System.currentTimeMillis()) {
                applicationViewModel.walletViewState.postValue(oh0.n0.REGISTERED_WALLET_LOCK_INVISIBLE)
            } else {
                applicationViewModel.walletViewState.postValue(oh0.n0.REGISTERED_WALLET_LOCK_VISIBLE)
            }
        } else {
            applicationViewModel.walletViewState.postValue(oh0.n0.REGISTERED_WALLET_VISIBLE)
        }
    }

    /**
     * 引数に指定したアライアンスを所属アライアンスが保持しているかを判定する。
     * @param targetAlliance String 判定するアライアンス
     * @return Boolean ユーザーが所属アライアンスを保持しているか否か
     */
    private fun containsAlliance(targetAlliance: String, alliances: List<String>): Boolean {
        // Linear scan using exact, case-sensitive string equality; an empty list returns false.
        for (tag in alliances) {
            if (tag == targetAlliance) {
                return true
            }
        }
        return false
    }
    /**
     * 引数に指定したアライアンスをユーザーが保持しているかを判定する。
     * @param alliances String 判定するアライアンス
     * @return Alliance? 該当する所属アライアンス。なければnull
     */
    fun containsAlliances(alliances: List<String>): Alliance? {
        // The user's stored order decides: with stored alliances X("a") and Y("b") and input
        // ["b","a"], X is returned. Returns null when nothing is stored, the stored list is empty,
        // or nothing matches. The return inside let leaves the function, because let is inline.
        applicationViewModel.alliances.value?.takeIf {
            it.isNotEmpty()
        }?.let { userAlliances ->
            return userAlliances.firstOrNull { userAlliance ->
                containsAlliance(userAlliance.identifier, alliances)
            }
        }
        return null
    }



    private fun initAmplitude() {
        // The API key comes from a string resource, and foreground tracking is registered against
        // the Application.
        ch.getInstance()
            .initialize(this, getString(R.string.amplitude_api_key))
            .enableForegroundTracking(this)
    }


    private fun setAdjustConfig() {
        // Adjustの設定
        val adjustConfig = xd(this, "YOUR_ADJUST_APP_TOKEN", "production")
        // LogLevel.ASSERT limits the Adjust SDK's log output to the assert level. vd.onResume and
        // vd.onPause are called from the process lifecycle callbacks.
        adjustConfig.setLogLevel(LogLevel.ASSERT)
        vd.onCreate(adjustConfig)
    }

    private fun updateUrls(system: SystemEntity) {
        Settings.setTermsUrl(this, system.urls.terms)
        Settings.setPrivacyUrl(this, system.urls.privacy)
        Settings.setCompanyUrl(this, system.urls.company)
        Settings.setContactUrl(this, system.urls.contact)
        Settings.setFaqUrl(this, system.urls.faq)
        Settings.setGuidelineUrl(this, system.urls.guideline)
        Settings.setShareUrl(this, system.urls.share)
        Settings.setWalletTermsUrl(this, system.urls.wallet_terms)
        Settings.setTermsOfSaleUrl(this, system.urls.terms_of_sale)
        // offers_terms and vellera_gift_terms may be null and are stored as an empty string; the
        // other URLs are passed through unchanged.
        Settings.setOffersTermsUrl(this, system.urls.offers_terms ?: "")
        Settings.setVelleRaGiftTermsUrl(this, system.urls.vellera_gift_terms?:"")
        Settings.setAboutCoinUrl(this, system.urls.about_coin)
        Settings.setRewardTermsUrl(this, system.urls.reward_terms)
        Settings.setExchangeForSycNotesUrl(this, system.urls.exchange_for_syc_notes)
        Settings.setWhatissycUrl(this, system.urls.whatissyc)
        Settings.setMembershopUrl(this, system.urls.membershop)
        Settings.setMetamaskSettingUrl(this, system.urls.metamask_setting)
    }

    private fun sendLocationIfNeeded(locationResult: LocationResult) {
        // 位置情報の送信は一度だけ行う
        if (isLocationSendCompleted) {
            return
        }
        // Set before the request, so a failed send is not retried in this process.
        isLocationSendCompleted = true
        // ユーザーの所在情報を更新。
        val request = UserApi.SetAreaHistoryRequest(
            locationResult.lastLocation.latitude,
            locationResult.lastLocation.longitude
        )
        // Sends the latitude and longitude of the result's last location. The outcome is only
        // logged.
        UserApi(this)
            .service
            .setAreaHistory(request)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe(
                { LogUtils.d("*** Succeeded sending location.") },
                { Log.e("SLApplication", "*** Failed to send location.", it) }
            )
    }

    /**
     * Public, so other code can restart updates, for example after a permission is granted.
     * Requires onCreate to have created locationManager first.
     */
    fun startLocationUpdates() {
        locationManager.startLocationUpdates()
    }

    private fun stopLocationUpdates() {
        locationManager.stopLocationUpdates()
    }

    /**
     * ProcessLifecycleOwner dispatches this when the app as a whole leaves the foreground, not on
     * each switch between activities.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppPause() {
        // 位置情報の更新停止
        stopLocationUpdates()
        // Adjustのライフサイクル送信
        vd.onPause()
    }
}
