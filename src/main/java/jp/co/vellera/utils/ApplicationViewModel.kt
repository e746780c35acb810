/*
 * Holds app-wide state in LiveData and runs the startup sequence that prepares the account and its
 * tokens before anything else depends on them. initialize launches one async job that calls
 * account.x(), then createTemporaryUser, then regenerateIDTokenIfNeeded in that order, and sets
 * isInitializationCompleted to true only if all of them succeed. The MediatorLiveData fields key
 * off that flag, so endpointId, pushToken, resume events and location results are held back until
 * startup finishes and are then replayed. Any startup failure is logged, recorded to Crashlytics
 * and posted as a localized network error, and retryInitialization starts the sequence again.
 */
package jp.co.vellera.utils

import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.location.LocationResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.walletconnect.cf3
import com.walletconnect.oh0
import com.google.gson.Gson
import com.walletconnect.RefreshTokenApi as vo
import io.reactivex.subjects.PublishSubject
import com.walletconnect.WalletConnectManager
import com.walletconnect.GuestIdTokenRefreshUtil

import java.util.Date

import jp.co.vellera.R
import jp.co.vellera.entity.alliance.Alliance
import jp.co.vellera.entity.banners.BannersEntity
import jp.co.vellera.entity.notification.NotificationBadgeEntity
import jp.co.vellera.entity.search.SearchShopEntity
import jp.co.vellera.entity.shop.ShopEntity
import jp.co.vellera.entity.shop.ShopReviewsEntity
import jp.co.vellera.entity.user.UserEntity
import jp.co.vellera.webapi.appApi.SettingApi
import jp.co.vellera.webapi.appApi.TemporaryUserCreateApi
import jp.co.vellera.webapi.appApi.UserApi
import jp.co.vellera.webapi.cognitoTokenApiService.TokenApi
import jp.co.vellera.webapi.walletApiService.WalletUserApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

import retrofit2.HttpException

/**
 * Bound to SLApplication, so getApplication<SLApplication>() and slApplication refer to the same
 * object.
 */
class ApplicationViewModel(
    val slApplication: SLApplication,
) : AndroidViewModel(slApplication) {
    val shopReviewsEntityLiveData: MutableLiveData<ShopReviewsEntity> = MutableLiveData()

    val searchShopEntityLiveData: MutableLiveData<SearchShopEntity> = MutableLiveData()
    val shopEntityLiveData: MutableLiveData<ShopEntity> = MutableLiveData()

    val isShowLoadingDialog: MutableLiveData<Boolean> = MutableLiveData()

    val badgeCount = MutableLiveData<NotificationBadgeEntity>()

    /**
     * clearBadgeCount resets this to 0 together with the badge values.
     */
    var fetchedBadgeCountAt = 0L

    val banner = MutableLiveData<BannersEntity.Banner>()

    val walletSettings = MutableLiveData<WalletUserApi.SettingResponse>()

    /**
     * Set only by initializeWalletConnect; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var walletConnect: WalletConnectManager
    val myWalletBalance = MutableLiveData<cf3.a>()
    var balanceVisibleUntil = 0L
    val walletViewState = MutableLiveData<oh0.n0>()

    val userProfile = MutableLiveData<UserEntity>()
    val userSettings = MutableLiveData<UserApi.UserSettingResponse>()
    val alliances = MutableLiveData<List<Alliance>>()
    val allianceStatusList = MutableLiveData<List<SettingApi.AllianceStatus>>()
    /**
     * 応援球団
     */
    val sportsTeamAlliance: MutableLiveData<Alliance> = MutableLiveData()

    /**
     * ログインが完了しているかどうかを表す。
     */
    val isLoginLiveData = MutableLiveData<Boolean>().apply { value = false }

    val shopCouponBadgeCount: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Gate for all four mediators below: they forward their source only once this is true.
     */
    val isInitializationCompleted = MutableLiveData(false)
    /**
     * Receives the common_network_error string when initialize fails, wrapped in a LiveDataEvent.
     */
    val initializationErrorMessage = MutableLiveData<LiveDataEvent<String>>()

    /**
     * 通知に用いられる endpointId。
     */
    val endpointId = MutableLiveData<String>()
    /**
     * If endpointId is set before startup finishes, nothing is posted then; once
     * isInitializationCompleted turns true, the second source replays the latest endpointId. If it
     * is set after, the first source posts it at once.
     */
    val onReadyToSendEndpointId = MediatorLiveData<LiveDataEvent<String>>().apply {
        addSource(endpointId) { endpointId ->
            if (isInitializationCompleted.value == true) {
                postValue(LiveDataEvent(endpointId))
            }
        }
        // Also fires with the initial false value, which the early return ignores.
        addSource(isInitializationCompleted) { isCompleted ->
            if (!isCompleted) return@addSource
            endpointId.value?.let { postValue(LiveDataEvent(it)) }
        }
    }

    val pushToken = MutableLiveData<String>()
    /**
     * Same gating as onReadyToSendEndpointId, applied to the push token.
     */
    val onReadyToSendPushToken = MediatorLiveData<LiveDataEvent<String>>().apply {
        addSource(pushToken) { token ->
            if (isInitializationCompleted.value == true) {
                postValue(LiveDataEvent(token))
            }
        }
        addSource(isInitializationCompleted) { isCompleted ->
            if (!isCompleted) return@addSource
            pushToken.value?.let { postValue(LiveDataEvent(it)) }
        }
    }

    val onAppResume = MutableLiveData<LiveDataEvent<Unit>>()
    /**
     * Unlike the other mediators, this one reads contentIfNotHandled on the resume event and posts
     * nothing when that is null.
     */
    val onReadyToCheckForceUpdate = MediatorLiveData<LiveDataEvent<Unit>>().apply {
        addSource(onAppResume) { onResume ->
            if (isInitializationCompleted.value != true) return@addSource
            // Only the non-null check matters; the content is Unit, and a fresh Unit event is
            // posted in its place.
            onResume.contentIfNotHandled ?: return@addSource
            postValue(LiveDataEvent(Unit))
        }
        addSource(isInitializationCompleted) { isCompleted ->
            if (!isCompleted) return@addSource
            // Covers a resume that arrived before startup completed: it is read here when the flag
            // turns true.
            onAppResume.value?.contentIfNotHandled ?: return@addSource
            postValue(LiveDataEvent(Unit))
        }
    }

    val locationResult = MutableLiveData<LocationResult>()
    /**
     * Same gating as the endpoint mediator; the LocationResult is forwarded inside a new
     * LiveDataEvent.
     */
    val onReadyToSendLocation = MediatorLiveData<LiveDataEvent<LocationResult>>().apply {
        addSource(locationResult) { locationResult ->
            if (isInitializationCompleted.value != true) return@addSource
            postValue(LiveDataEvent(locationResult))
        }
        addSource(isInitializationCompleted) { isCompleted ->
            if (!isCompleted) return@addSource
            locationResult.value?.let { postValue(LiveDataEvent(it)) }
        }
    }
    /**
     * As an RxJava PublishSubject it has no replay, so subscribers only receive emissions made
     * after they subscribe.
     */
    val onBlockStatusChanged: PublishSubject<Unit> = PublishSubject.create()

    /**
     * TemporaryUserCreateApi
     *
     * 仮ユーザーを作成するAPI。
     */
    private val temporaryUserApi = TemporaryUserCreateApi(slApplication)

    private val tokenApi = TokenApi(slApplication)

    private val authIdpApi = vo(slApplication)

    private val guestIdTokenRefreshUtil = GuestIdTokenRefreshUtil()

    /**
     * True for any state other than the two visible registered states, including a null state and
     * REGISTERED_WALLET_LOCK_INVISIBLE.
     */
    val isWalletInVisible: Boolean
        get() = walletViewState.value != oh0.n0.REGISTERED_WALLET_VISIBLE
                && walletViewState.value != oh0.n0.REGISTERED_WALLET_LOCK_VISIBLE

    /**
     * Counts the lock-invisible state as valid, so with REGISTERED_WALLET_LOCK_INVISIBLE both this
     * and isWalletInVisible are true.
     */
    val isValidWallet: Boolean
        get() = walletViewState.value == oh0.n0.REGISTERED_WALLET_VISIBLE
                || walletViewState.value == oh0.n0.REGISTERED_WALLET_LOCK_VISIBLE
                || walletViewState.value == oh0.n0.REGISTERED_WALLET_LOCK_INVISIBLE
    /**
     * A plain field, not LiveData, so changes to it notify no one.
     */
    var isFirstOpenCompleted = false

    // Function forms of the state above, as the application calls them.
    @JvmName("showLoadingDialogLiveData")
    fun isShowLoadingDialog() = isShowLoadingDialog
    @JvmName("initializationCompletedLiveData")
    fun isInitializationCompleted() = isInitializationCompleted
    @JvmName("loginLiveData")
    fun isLoginLiveData() = isLoginLiveData
    @JvmName("firstOpenCompleted")
    fun isFirstOpenCompleted() = isFirstOpenCompleted
    @JvmName("updateFirstOpenCompleted")
    fun setFirstOpenCompleted(completed: Boolean) {
        isFirstOpenCompleted = completed
    }

    /**
     * Returns null when no sports team alliance has been set; otherwise it copies the alliance's
     * images and colour codes.
     */
    fun allianceDesign(): AllianceDesign? {
        return sportsTeamAlliance.value?.let {
            AllianceDesign(
                mascotImage = it.mascotImage,
                thanksImage = it.thanksImage,
                emblemImageS = it.emblemImageS,
                emblemImageL = it.emblemImageL,
                teamColorCode =  it.teamColor,
                gradationStartColorCode = it.gradationStartColor,
                gradationEndColorCode = it.gradationEndColor,
            )
        }
    }

    /**
     * バッジ数を0とする。
     */
    fun clearBadgeCount() {
        // Uses postValue, so the two badge LiveData values change on the main thread later, while
        // this field changes right away.
        fetchedBadgeCountAt = 0
        badgeCount.postValue(NotificationBadgeEntity())
        shopCouponBadgeCount.postValue(0)
    }

    /**
     * Each call launches a new run and does not cancel a run already in progress.
     */
    fun initialize() {
        viewModelScope.launch {
            // supervisorScope keeps a failed child from cancelling this scope, so the exception
            // rethrown by awaitAll reaches the catch below.
            supervisorScope {
                try {
                    listOf(
                        async {
                            // These steps run in sequence. regenerateIDTokenIfNeeded throws in its
                            // first branch if s() is null, and createTemporaryUser runs before it.
                            val account = getApplication<SLApplication>().account
                            account.x()
                            createTemporaryUser()
                            regenerateIDTokenIfNeeded()
                        },
                    ).awaitAll()

                    // Posting true lets the mediators above replay any values they are holding.
                    isInitializationCompleted.postValue(true)
                } catch (e: Exception) {
                    // Any Exception from the three steps ends here, including HTTP codes that
                    // regenerateIDTokenIfNeeded rethrows.
                    Log.e("AppVM", "***** Failed to initialize app.", e)

                    FirebaseCrashlytics.getInstance().recordException(e)

                    initializationErrorMessage.postValue(
                        LiveDataEvent(
                            getApplication<SLApplication>().getString(
                                R.string.common_network_error,
                            ),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Each call builds a new WalletConnectManager and replaces the previous one before
     * initializing it in viewModelScope.
     */
    fun initializeWalletConnect() {
        walletConnect = WalletConnectManager(getApplication())
        viewModelScope.launch {
            walletConnect.initialize()
        }
    }

    /**
     * 初期化を再試行する。
     */
    fun retryInitialization() {
        // Repeats the whole startup sequence, so steps that succeeded before run again and depend
        // on their own checks to skip work.
        initialize()
    }

    /**
     * TemporaryUserCreateApiの仮ユーザー作成リクエストを送信します。
     * uuidが既に存在する場合は何もしません。
     */
    private suspend fun createTemporaryUser() {
        // Runs on the IO dispatcher because it reads a raw resource and makes a blocking service
        // call.
        withContext(Dispatchers.IO) {
            val account = getApplication<SLApplication>().account
            // When s() returns a non-empty value, no request is sent and the account is left
            // unchanged.
            if (!account.s().isNullOrEmpty()) return@withContext
            // Reads the raw JSON configuration and parses it with Gson; only its token goes into
            // the request.
            val temporaryUserCreateApiConfiguration =
                slApplication.resources.openRawResource(R.raw.temporary_user_create_api_configuration).bufferedReader().use { it.readText() }.let { json ->
                    (Gson().fromJson(json, TemporaryUserCreateApiConfiguration::class.java))
                }
            val temporaryUserCreateRequest = TemporaryUserCreateApi.TemporaryUserCreateRequest(
                temporaryUserCreateApiConfiguration.token,
            )
            val response: TemporaryUserCreateApi.TemporaryUserCreateResponse =
                (temporaryUserApi.service as TemporaryUserCreateApi.TemporaryUserCreateApiService).createTemporaryUser(
                    temporaryUserCreateRequest
                )
            // Passes the uuid from the response to the account; a failed request throws before
            // this line, so P is not called.
            account.P(response.uuid)
        }
    }

    /**
     * IDトークンが必要な場合に新たなものを生成する。
     */
    private suspend fun regenerateIDTokenIfNeeded() {
        // Branches on account.u(). When it is false, a guest refresh through
        // GuestIdTokenRefreshUtil stores its uuid and tokens through C. When it is true, it
        // refreshes with j() or falls back to tokenApi with o().
        withContext(Dispatchers.IO) {
            val application = getApplication<SLApplication>()
            val account = application.account
            // This branch needs s(); if s() is null, the RuntimeException fails initialize.
            if (!account.u()) {
                val uuid = account.s() ?: throw RuntimeException("uuid must not be null.")
                guestIdTokenRefreshUtil.refresh(application, uuid).let { guestIdTokenRefreshResult ->
                    val loginResponse = guestIdTokenRefreshResult.authResult
                    account.C(guestIdTokenRefreshResult.uuid, loginResponse.idToken, loginResponse.accessToken)
                }
            } else {
                // A null j() skips the 30-day check and goes straight to the o() fallback below.
                val refreshToken = account.j()
                if (refreshToken != null) {
                    // Example: if the stored time is T, a launch at T + 2,592,000,000 ms does not
                    // refresh, because the comparison is strict, while one at T + 2,592,000,001
                    // does (30 × 86,400,000 ms).
                    val latestIdTokenRegenerateMillis = Settings.getLatestIdTokenRegenerateTime(application)
                    // 前回の再生成から30日を超えた場合のみ再生成する
                    if (Date().time > latestIdTokenRegenerateMillis + 2592000000L) {
                        // Only a successful refresh records a new regenerate time, so after the
                        // 401 fallback the next startup attempts the refresh again.
                        try {
                            (authIdpApi.refreshToken(refreshToken) as TokenApi.GetTokenResponse).authentication_result.apply {
                                account.E(id_token, access_token, refresh_token)
                            }
                            Settings.setLatestIdTokenRegenerateTime(application, Date().time)
                        } catch (e: HttpException) {
                            // Only 401 is handled here; any other HTTP code is rethrown and fails
                            // initialize.
                            when (e.code()) {
                                401 -> {
                                    // Logs the expired refresh token event with r() as a string in
                                    // DETAILS, or an empty string when r() is null.
                                    FireBaseAnalyticsUtils.sendEvent(
                                        application,
                                        oh0.v.COGNITO_REFRESH_TOKEN_EXPIRED,
                                        bundleOf(
                                            oh0.q.DETAILS.c() to (account.r()?.toString()
                                                ?: "")
                                        )
                                    )
                                    // Fallback: if o() is null, account.d() is called. Otherwise
                                    // tokenApi fetches new tokens for that id and stores them
                                    // through E, and a second 401 also ends in d().
                                    val id = account.o()
                                    if (id == null) {
                                        account.d()
                                    } else {
                                        try {
                                            tokenApi.getTokenWithCoroutine(id)
                                                .also { r ->
                                                    account.E(
                                                        r.authentication_result.id_token,
                                                        r.authentication_result.access_token,
                                                        r.authentication_result.refresh_token,
                                                    )
                                                }
                                        } catch (e: HttpException) {
                                            // Any code other than 401 from the fallback request is
                                            // rethrown to initialize.
                                            when (e.code()) {
                                                401 -> account.d()
                                                else -> throw e
                                            }
                                        }
                                    }
                                }
                                else -> throw e
                            }
                        }
                    }
                } else {
                    // Same fallback as after a 401, used when no refresh token is stored.
                    val id = account.o()
                    if (id == null) {
                        account.d()
                    } else {
                        try {
                            tokenApi.getTokenWithCoroutine(id)
                                .also { r ->
                                    account.E(
                                        r.authentication_result.id_token,
                                        r.authentication_result.access_token,
                                        r.authentication_result.refresh_token,
                                    )
                                }
                        } catch (e: HttpException) {
                            when (e.code()) {
                                401 -> account.d()
                                else -> throw e
                            }
                        }
                    }
                }
            }
        }
    }
}
