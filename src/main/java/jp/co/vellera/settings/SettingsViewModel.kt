/*
 * Builds the settings screen's menu as a list of te5 entries and turns taps on those entries into
 * one-shot LiveData events, network calls or a logout. menuItems is a MediatorLiveData that is
 * rebuilt through buildMenuItems whenever the shared login flag or the application-wide alliance
 * status list changes, so the menu follows both. The alliance list is filled by
 * fetchAllianceStatus, which runs when an observed lifecycle reaches ON_CREATE, and its result
 * feeds back into the menu. The RxJava calls share one CompositeDisposable that is cleared at
 * ON_DESTROY. Logout runs in viewModelScope and reports progress through loadingState and
 * errorEvent.
 */
package jp.co.vellera.settings

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.amplitude.api.Amplitude as ch
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import com.walletconnect.oh0
import io.reactivex.schedulers.Schedulers
import com.walletconnect.re5
import com.walletconnect.so
import com.walletconnect.te5
import com.walletconnect.z86
import jp.co.vellera.R
import jp.co.vellera.entity.auth.AuthLogoutEntity
import jp.co.vellera.entity.setting.GetAuthTypesEntity
import jp.co.vellera.entity.user.UserDetailEntity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.LoginUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.webapi.appApi.SettingApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * The class is a LifecycleObserver, so a screen must add it as an observer of its lifecycle.
 * Without that step onCreate and onDestroy never run, and the alliance list is never fetched from
 * here.
 */
class SettingsViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    /* LiveData */
    val menuItems: MediatorLiveData<List<te5>> = MediatorLiveData()
    val profileEditEvent: MutableLiveData<LiveDataEvent<Unit>> = MutableLiveData()
    val emailChangeEvent: MutableLiveData<LiveDataEvent<Unit>> = MutableLiveData()
    val passwordChangeEvent: MutableLiveData<LiveDataEvent<Unit>> = MutableLiveData()
    val emailEvent: MutableLiveData<LiveDataEvent<String?>> = MutableLiveData()
    val notificationEvent: MutableLiveData<LiveDataEvent<Unit>> = MutableLiveData()
    val snsEvent: MutableLiveData<LiveDataEvent<Unit>> = MutableLiveData()
    val urlEvent: MutableLiveData<LiveDataEvent<String?>> = MutableLiveData()
    val contactEvent: MutableLiveData<LiveDataEvent<Unit>> = MutableLiveData()
    val prCodeEvent: MutableLiveData<LiveDataEvent<Unit>> = MutableLiveData()
    val sportsTeamModeEvent: MutableLiveData<LiveDataEvent<Unit>> = MutableLiveData()
    val sportsTeamDesignEvent: MutableLiveData<LiveDataEvent<Unit>> = MutableLiveData()
    val accountDeleteEvent: MutableLiveData<LiveDataEvent<Unit>> = MutableLiveData()

    val profileDetailEvent: MutableLiveData<LiveDataEvent<Unit>> = MutableLiveData()
    val walletInfoEvent: MutableLiveData<LiveDataEvent<Unit>> = MutableLiveData()

    val teamDesignEvent: MutableLiveData<LiveDataEvent<Unit>> = MutableLiveData()
    val logoutCompleteEvent: MutableLiveData<LiveDataEvent<Unit>> = MutableLiveData()
    /**
     * Starts at false. Only logOut changes it: it is set to true before the request and back to
     * false on both the success and the failure path.
     */
    val loadingState = MutableLiveData(false)
    /**
     * Carries a localized message text. Only logOut posts to it.
     */
    val errorEvent = MutableLiveData<LiveDataEvent<String?>>()

    /**
     * Each service is wrapped in lazy and read through .value. It is therefore built on its first
     * use by a tap or a fetch, not when the ViewModel is created.
     */
    private val authService = lazy { z86(application).service }
    private val userService = lazy { re5(application).service }
    private val settingApiService = lazy { SettingApi(application).service }
    private val repository = lazy { so(application) }

    /**
     * Holds the subscriptions of fetchAuthTypes, fetchUserEmail and fetchAllianceStatus. clear()
     * in onDestroy disposes them but, unlike dispose(), leaves the container able to accept later
     * adds.
     */
    private val disposables = CompositeDisposable()

    init {
        /* 設定リストの生成と更新 */
        menuItems.apply {
            // Both sources call buildMenuItems, which reads the current login flag and alliance
            // list rather than the value handed to the lambda. loginLiveData is a getter with no
            // backing field, so it can be used here even though it is declared below init.
            // MediatorLiveData only forwards source changes while menuItems has an active
            // observer.
            addSource(loginLiveData) { this@SettingsViewModel.menuItems.postValue(this@SettingsViewModel.buildMenuItems()) }
            // Casting application to SLApplication throws a ClassCastException if the app's
            // Application class is any other type.
            addSource((application as SLApplication).applicationViewModel.allianceStatusList) {
                this@SettingsViewModel.menuItems.postValue(this@SettingsViewModel.buildMenuItems())
            }
        }
    }

    /**
     * ログインフラグ監視
     * @return LiveData<Boolean>
     */
    private val loginLiveData: LiveData<Boolean> get() = (getApplication<SLApplication>()).applicationViewModel.isLoginLiveData()

    /**
     * Fires only when the owner lifecycle reaches ON_CREATE after this object has been added as
     * its observer.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        this.fetchAllianceStatus()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.clear()
    }

    /**
     * Wired to the setting_change_email entry. If GetAuthTypesEntity.email is true it posts
     * emailChangeEvent, otherwise passwordChangeEvent. Errors are only logged, so a failed request
     * leaves the tap with no visible effect.
     */
    private fun fetchAuthTypes() {
        disposables.add(userService.value.getAuthTypes()
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe(
                { entity: GetAuthTypesEntity ->
                    /* メール認証の有無でイベントを切り替えます */
                    if (entity.email) emailChangeEvent.postValue(LiveDataEvent(Unit))
                    else passwordChangeEvent.postValue(LiveDataEvent(Unit))
                },
                { t: Throwable -> Log.e("SettingsViewModel", "Failed to get auth type.", t) }
            ))
    }

    /**
     * Wired to the setting_password entry. It returns with no event when account.u() is false.
     * Only an account.m() equal to the MAIL code requests the user detail. The FACEBOOK, TWITTER
     * and GOOGLE codes show a toast, and any other value falls through the when with no effect.
     */
    private fun fetchUserEmail() {
        val application = getApplication<SLApplication>()
        val account = application.account

        /* ログイン中以外はユーザ情報を取得できない */
        if (!account.u()) return

        /* ログインタイプを判定 */
        when (account.m()) {
            /* メールアドレスでログイン時 */
            oh0.l0.MAIL.c() -> {
                // observeOn(mainThread) makes both callbacks run on the main thread, which the
                // Toast in the error branch needs. An empty email returns from the subscriber
                // without posting emailEvent.
                disposables.add(
                    authService.value.detail()
                        .subscribeOn(Schedulers.io())
                        .observeOn(gi.mainThread())
                        .subscribe(
                            { entity: UserDetailEntity ->
                                if (entity.email.isEmpty()) return@subscribe
                                emailEvent.postValue(LiveDataEvent(entity.email))
                            },
                            { throwable: Throwable ->
                                Log.e("SettingsViewModel", "Failed to get user detail.", throwable)
                                Toast.makeText(application, R.string.common_error, Toast.LENGTH_LONG).show()
                            }
                        )
                )
            }
            /* Facebook/Twitter/Googleでログイン時 */
            oh0.l0.FACEBOOK.c(),
            oh0.l0.TWITTER.c(),
            oh0.l0.GOOGLE.c() ->
                Toast.makeText(
                    application,
                    R.string.user_has_not_registered_with_email_and_password,
                    Toast.LENGTH_LONG
                ).show()
        }
    }

    /**
     * Writes into the application-wide allianceStatusList rather than a field of this ViewModel.
     * The addSource in init therefore sees the result and rebuilds the menu.
     */
    private fun fetchAllianceStatus() {
        val application = getApplication<SLApplication>()

        disposables.add(
            settingApiService.value.getAllianceStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(gi.mainThread())
                .subscribe(
                    { response: SettingApi.AllianceStatusResponse ->
                        application.applicationViewModel.allianceStatusList.postValue(response.status)
                    },
                    { error: Throwable ->
                        application.applicationViewModel.allianceStatusList.postValue(emptyList())
                        // The empty list posted just above hides the whole team section in
                        // buildMenuItems, because that section depends on teams.isNotEmpty().
                        Log.e("SettingsViewModel", "Failed to fetch alliance status list.", error)
                    }
                )
        )
    }

    /**
     * Returns early when account.u() is false or account.o() is null. Otherwise the server logout
     * must succeed before the local LoginUtils.logout runs.
     */
    private fun logOut() {
        val application = getApplication<SLApplication>()
        val account = application.account

        /* ログイン中でなければ、ログアウトできない */
        if (!account.u()) return

        val token = account.o() ?: return
        // Any error, including the RuntimeException for a false status, is caught, so the local
        // app logout below does not run and loadingState is cleared.
        viewModelScope.launch {
            // The Rx logout call is consumed with blockingFirst inside Dispatchers.IO. The
            // coroutine waits for it without blocking the main thread, and an Rx error is rethrown
            // there and lands in the catch.
            try {
                // Posted before the request so the UI can show progress. Both exits below set it
                // back to false.
                loadingState.postValue(true)

                /* Repositoryのログアウト */
                val result: AuthLogoutEntity = withContext(Dispatchers.IO) { repository.value.getService().logout().blockingFirst() }
                if (!result.status) throw RuntimeException("Unexpectedly logout result status is false.")
            } catch (e: Exception) {
                loadingState.postValue(false)
                // Records the exception to Crashlytics and posts the unexpected_error_message
                // text. logoutCompleteEvent is not posted on this path.
                FirebaseCrashlytics.getInstance().recordException(e)
                errorEvent.postValue(LiveDataEvent(application.getString(R.string.unexpected_error_message)))
                return@launch
            }

            /* アプリ用のログアウト */
            LoginUtils.logout(application)

            // The Amplitude event and the completion event are sent only after LoginUtils.logout
            // returns, so observers of logoutCompleteEvent act after the local logout.
            ch.getInstance().logEvent(oh0.d.LOGOUT.c())
            loadingState.postValue(false)
            logoutCompleteEvent.postValue(LiveDataEvent(Unit))
        }
    }

    /**
     * Assembles a fresh list on each call from loginLiveData.value and allianceStatusList.value. A
     * null login value counts as logged out and a null list as no teams. For example, logged out
     * with no teams gives 15 entries. Logging in adds four account entries plus the logout entry
     * and its trailing te5.b(), for 21. A non-empty team list then adds two team entries and one
     * te5.b(), for 24.
     */
    private fun buildMenuItems(): List<te5> {
        val items: MutableList<te5> = ArrayList()
        val application = getApplication<SLApplication>()
        // 1.区切り線
        items.add(te5.b())

        // ログインしている場合のみ、以下の項目を表示する
        if (loginLiveData.value == true) {
            // 2.プロフィール編集
            items.add(
                te5.a(
                    application.getString(R.string.setting_profile_edit),
                    onClick = { profileEditEvent.postValue(LiveDataEvent(Unit)) }
                )
            )

            // 3.メールアドレス変更
            items.add(
                te5.a(
                    application.getString(R.string.setting_change_email),
                    onClick = ::fetchAuthTypes
                )
            )
            // 4.パスワード変更
            items.add(
                te5.a(
                    application.getString(R.string.setting_password),
                    onClick = ::fetchUserEmail
                )
            )
            // 5.SNS連携設定
            items.add(
                te5.a(
                    application.getString(R.string.setting_sns),
                    onClick = { snsEvent.postValue(LiveDataEvent(Unit)) }
                )
            )
        }
        // 6.あなたのPRコード
        items.add(
            te5.a(
                application.getString(R.string.common_pr_code),
                onClick = { prCodeEvent.postValue(LiveDataEvent(Unit)) }
            )
        )
        // 7.通知設定
        items.add(
            te5.a(
                application.getString(R.string.setting_notification),
                onClick = { notificationEvent.postValue(LiveDataEvent(Unit)) }
            )
        )
        // 8.区切り線
        items.add(te5.b())

        // チームに所属しているか否かを判定
        val teams = application.applicationViewModel.allianceStatusList.value ?: emptyList()
        if (teams.isNotEmpty()) {
            // チームに所属している場合は以下2つの項目を表示する
            items.add(
                te5.a(
                    application.getString(R.string.sports_team_mode_settings),
                    onClick = { sportsTeamModeEvent.postValue(LiveDataEvent(Unit)) }
                )
            )

            // 有効なチームが1つでもある場合のみ、有効化状態の項目を表示する。
            val enableTeams = teams.any { it.isEnable }
            // With teams present, the design entry is added either way: active, or built with
            // disabled = true and an empty onClick. For example, two teams that both have isEnable
            // false give the disabled form.
            if (enableTeams) {
                // 項目を有効化する
                items.add(
                    te5.a(
                        application.getString(R.string.sports_team_design_settings),
                        onClick = { sportsTeamDesignEvent.postValue(LiveDataEvent(Unit)) }
                    )
                )
            } else {
                // 項目を無効化する
                items.add(
                    te5.a(
                        application.getString(R.string.sports_team_design_settings),
                        disabled = true,
                        onClick = {}
                    )
                )
            }

            items.add(te5.b())
        }

        // 9.サポート
        items.addAll(
            listOf(
                te5.a(
                    application.getString(R.string.setting_faq),
                    onClick = { urlEvent.postValue(LiveDataEvent(Settings.getFaqUrl(application))) }
                ),
                te5.a(
                    application.getString(R.string.setting_guideline),
                    onClick = {
                        ch.getInstance().logEvent(oh0.d.VIEW_RANKING_GUIDELINE.c())
                        /* ANALYTICS・ログ送信 */
                        FireBaseAnalyticsUtils.sendEvent(
                            application,
                            oh0.v.ACTION_SETTINGS_CLICK_GUIDELINES
                        )
                        urlEvent.postValue(LiveDataEvent(Settings.getGuidelineUrl(application)))
                    }
                ),
                te5.a(
                    application.getString(R.string.setting_contact),
                    onClick = { contactEvent.postValue(LiveDataEvent(Unit)) }
                )
            )
        )
        // 10.区切り線
        items.add(te5.b())

        /* サイトリンク */
        items.addAll(
            listOf(
                te5.a(
                    application.getString(R.string.setting_terms),
                    onClick = { urlEvent.postValue(LiveDataEvent(Settings.getTermsUrl(application))) }
                ),
                te5.a(
                    application.getString(R.string.setting_privacy),
                    onClick = { urlEvent.postValue(LiveDataEvent(Settings.getPrivacyUrl(application))) }
                ),
                te5.a(
                    application.getString(R.string.setting_company),
                    onClick = { urlEvent.postValue(LiveDataEvent(Settings.getCompanyUrl(application))) }
                ),
                te5.a(
                    application.getString(R.string.setting_terms_of_sale),
                    onClick = { urlEvent.postValue(LiveDataEvent(Settings.getTermsOfSaleUrl(application))) }
                )
            )
        )

        // 11.区切り線
        items.add(te5.b())

        // ログインしている場合のみ、以下の項目を表示する
        if (loginLiveData.value == true) {
            // 12.ログアウト
            items.add(
                te5.a(
                    application.getString(R.string.setting_logout),
                    onClick = ::logOut
                )
            )

            items.add(te5.b())
        }

        // 13.アカウント削除の申請
        items.add(
            te5.a(
                application.getString(R.string.account_delete_request),
                onClick = { accountDeleteEvent.postValue(LiveDataEvent(Unit)) }
            )
        )
        items.add(te5.b())

        // A new ArrayList is returned on each call. The init sources hand it to menuItems through
        // postValue.
        return items
    }
}
