/*
 * Handles sign-up and login with an SNS account. Each call runs on the IO dispatcher, toggles
 * isLoading and turns the backend outcome into one-shot LiveData events for the UI. Login first
 * sorts the server reply into a LoginResult. On a NotLoggedIn answer it refreshes the temporary
 * user's tokens and retries once. Registration reports HTTP 409 through conflictEvent. Both paths
 * end on the main thread by calling saveAccount, sending the push token and setting the app-wide
 * login flag.
 */
package jp.co.vellera.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.amplitude.api.Amplitude as Analytics
import com.walletconnect.oh0.AnalyticsEvent
import com.walletconnect.oh0.AnalyticsKey
import com.walletconnect.oh0.FireBaseEvent
import com.walletconnect.oh0.RequestCodes
import com.walletconnect.oh0.SnsType
import com.walletconnect.EmailInUseInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorLogger
import com.adjust.sdk.Adjust as EventTracker
import com.walletconnect.GuestIdTokenRefreshUtil
import com.walletconnect.AuthApiClient as LoginApi
import com.walletconnect.LoginResult
import com.walletconnect.so as RegisterApi
import com.adjust.sdk.AdjustEvent as TrackEvent
import com.walletconnect.parseErrorBody
import com.walletconnect.report
import jp.co.vellera.R
import jp.co.vellera.entity.auth.AuthLoginEntity
import jp.co.vellera.entity.auth.AuthRegisterEntity
import jp.co.vellera.utils.AmplitudeUtils
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.webapi.error.AppErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

/**
 * SNSアカウントでの会員登録・ログインを行うViewModel
 */
class RegisterViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    /**
     * Built lazily, so the API client is only created on the first register or login call;
     * getApplication() can already be used inside the initializer.
     */
    private val registerApiLazy = lazy {
        RegisterApi(getApplication())
    }

    private val loginApiLazy = lazy {
        LoginApi(getApplication())
    }

    /**
     * Used only by login, to renew the temporary user's tokens after a 401 whose body is not
     * INVALID_AUTH.
     */
    private val temporaryUserRepository = GuestIdTokenRefreshUtil()

    /**
     * API通信用のオブジェクト
     */
    private val registerApi: RegisterApi
        get() = registerApiLazy.value
    private val loginApi: LoginApi
        get() = loginApiLazy.value

    /**
     * プログレスを表示するかどうか
     */
    val isLoading = MutableLiveData(false)

    /**
     * 登録・ログインに失敗したときのエラーメッセージイベント
     */
    val errorMessageEvent = MutableLiveData<LiveDataEvent<String>>()
    /**
     * Fires on HTTP 409 from registration and carries the SNS type, token and secret, so the
     * screen can continue with the account that already uses that email.
     */
    val conflictEvent = MutableLiveData<LiveDataEvent<EmailInUseInfo>>()
    val registerSuccessEvent = MutableLiveData<LiveDataEvent<Unit>>()
    /**
     * Carries the server's isRegistrationComplete flag after a successful login;
     * registerSuccessEvent is the matching signal for a new registration.
     */
    val registrationCompleteEvent = MutableLiveData<LiveDataEvent<Boolean>>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {

    }

    /**
     * Never throws; every outcome is mapped to a LoginResult. For example, a 401 whose body
     * message is "INVALID_AUTH" gives InvalidCredentials. Any other 401, including a body that
     * cannot be parsed (errorResponse null), gives NotLoggedIn. A 500 or a network failure gives
     * Error.
     */
    private suspend fun loginWithSns(snsType: SnsType, email: String, accessToken: String, secret: String?): LoginResult {
        return try {
            val entity: AuthLoginEntity = loginApi.service.login(
                snsType.value, email, accessToken, secret ?: "")
            LoginResult.Success(entity)
        } catch (e: HttpException) {
            if (e.code() != 401) {
                LoginResult.Error(e)
            } else {
                val errorResponse = e.parseErrorBody(AppErrorResponse::class.java)
                when {
                    errorResponse?.message == "INVALID_AUTH" -> LoginResult.InvalidCredentials
                    else -> LoginResult.NotLoggedIn
                }
            }
        } catch (e: Throwable) {
            LoginResult.Error(e)
        }
    }

    /**
     * The work runs on Dispatchers.IO, so isLoading and the events are updated with postValue
     * rather than setValue.
     */
    fun login(snsType: SnsType, accessToken: String, secret: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val application = getApplication<SLApplication>()

                isLoading.postValue(true)

                // The email argument is always empty for SNS login; the access token and secret
                // identify the user.
                var result: LoginResult = loginWithSns(snsType, "", accessToken, secret)

                // 未ログインの場合は仮ユーザーのトークンを取り直してから再度ログインする
                if (result is LoginResult.NotLoggedIn) {
                    val account = application.getAccount()
                    val userInfo = try {
                        // A null uuid throws here and is caught below, so it ends up as
                        // LoginResult.Error rather than crashing.
                        temporaryUserRepository.refresh(application, account.uuid!!)
                    } catch (e: Throwable) {
                        result = LoginResult.Error(e)
                        null
                    }
                    // The login is retried only once; if the retry is still NotLoggedIn, the
                    // credential error message is shown.
                    if (userInfo != null) {
                        account.C(userInfo.uuid, userInfo.authResult.idToken, userInfo.authResult.accessToken)
                        result = loginWithSns(snsType, "", accessToken, secret)
                    }
                }

                // Progress is hidden before the branches below run, so no outcome leaves the
                // spinner visible.
                isLoading.postValue(false)

                when (result) {
                    is LoginResult.Success -> {
                        val entity = result.entity
                        // Saving the account and the broadcasts run on the main thread, after the
                        // network work has finished.
                        withContext(Dispatchers.Main) {
                            saveAccount(entity.user_id, entity.token, snsType, entity.cognitoAuth.idToken, entity.cognitoAuth.accessToken, entity.cognitoAuth.refreshToken)

                            val token = Settings.getPushToken(application)
                            SynchroUtils.sendRegistrationToServer(application, token)

                            application.getApplicationViewModel().isLoginLiveData.postValue(true)
                            AmplitudeUtils.setAmplitudeProfile(application, true)

                            // The flag is stored in Settings and also emitted, so later launches
                            // and the current screen see the same value.
                            Settings.setRegistrationComplete(application, entity.isRegistrationComplete)
                            registrationCompleteEvent.postValue(LiveDataEvent(entity.isRegistrationComplete))

                            SynchroUtils.broadcastRefreshMyPageFragment(application)
                        }
                    }
                    is LoginResult.InvalidCredentials,
                    is LoginResult.NotLoggedIn -> {
                        // Both credential failures show the same message to the user.
                        errorMessageEvent.postValue(LiveDataEvent(application.getString(R.string.login_information_incorrect)))
                    }
                    is LoginResult.Error -> {
                        val e = result.error

                        if (e is HttpException) {
                            // HTTP errors other than 403 show a generic error and are reported
                            // with their status code; a 403 shows nothing.
                            if (e.code() != 403) { // TODO: HTTP 403でのエラーハンドリング
                                errorMessageEvent.postValue(LiveDataEvent(application.getString(R.string.common_error)))

                                report(ErrorLogger.getInstance(), e, "Failed to call /auth/login. code: ${e.code()}")
                            }
                        } else {
                            // Network failures show the network message and are not reported; any
                            // other throwable is reported to Crashlytics.
                            if (e is IOException) {
                                errorMessageEvent.postValue(LiveDataEvent(application.getString(R.string.common_network_error)))
                            } else {
                                errorMessageEvent.postValue(LiveDataEvent(application.getString(R.string.common_error)))

                                report(ErrorLogger.getInstance(), e, "Failed to call /auth/login.")

                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Unlike login, registration does not refresh or retry. Any failure returns before the account
     * is saved.
     */
    fun register(snsType: SnsType, accessToken: String, secret: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val application = getApplication<SLApplication>()

                // Runs before the API call, so it happens even when registration later fails.
                if (snsType == SnsType.TWITTER && secret != null) {
                    application.getAccount().M(accessToken, secret)
                }

                val entity: AuthRegisterEntity = try {
                    // Progress is switched on inside the try, and each exit below (both catches
                    // and success) switches it off again.
                    isLoading.postValue(true)
                    // blockingFirst rethrows a network error (IOException) wrapped in a
                    // RuntimeException, so it is caught below as an Exception.
                    registerApi.service.register(snsType.value, "", accessToken, secret ?: "").blockingFirst()
                } catch (e: HttpException) {
                    isLoading.postValue(false)

                    // For example, 409 leads to conflictEvent and 403 shows nothing. Any other
                    // HTTP code, such as 500, shows the network error message.
                    when (e.code()) {
                        409 -> conflictEvent.postValue(LiveDataEvent(EmailInUseInfo(snsType, accessToken, secret)))
                        403 -> {} // TODO: HTTP 403でのエラーハンドリング
                        else -> errorMessageEvent.postValue(LiveDataEvent(application.getString(R.string.common_network_error)))
                    }
                    // Leaves the IO block without running the success steps that follow.
                    return@withContext
                } catch (e: Exception) {
                    isLoading.postValue(false)
                    // Any non-HTTP exception, including a wrapped IOException, shows the network
                    // error message and is not reported.
                    errorMessageEvent.postValue(LiveDataEvent(application.getString(R.string.common_network_error)))
                    return@withContext
                }

                isLoading.postValue(false)

                // Analytics are sent before the account is saved. registerSuccessEvent is posted
                // last, after the token is sent and the login flag is set.
                withContext(Dispatchers.Main) {
                    sendRegisterAnalytics(snsType)
                    trackSignUpSource(snsType)
                    // Also records the registration as an Adjust event.
                    EventTracker.trackEvent(TrackEvent(RequestCodes.REGISTER.c()))
                    saveAccount(entity.user_id, entity.token, snsType, entity.cognitoAuth.idToken, entity.cognitoAuth.accessToken, entity.cognitoAuth.refreshToken)

                    val token = Settings.getPushToken(application)
                    SynchroUtils.sendRegistrationToServer(application, token)
                    application.getApplicationViewModel().isLoginLiveData.postValue(true)

                    // アカウント登録成功イベントを通知する
                    registerSuccessEvent.postValue(LiveDataEvent(Unit))
                }
            }

        }

    }

    /**
     * Only Facebook, Twitter and Google are mapped to a sign-up source label; any other SnsType
     * returns without logging an Amplitude event.
     */
    private fun trackSignUpSource(snsType: SnsType) {
        val source = when (snsType) {
            SnsType.FACEBOOK -> "Facebook"
            SnsType.TWITTER -> "Twitter"
            SnsType.GOOGLE -> "Google"
            else -> return
        }
        val analytics = Analytics.getInstance()
        val eventName = AnalyticsEvent.USER_SIGN_UP.eventName
        val properties = JSONObject().apply {
            put(AnalyticsKey.SIGN_UP_SOURCE.key, source)
        }
        analytics.logEvent(eventName, properties)
    }

    /**
     * Uses the same three-type mapping for Firebase; other SnsType values send nothing.
     */
    private fun sendRegisterAnalytics(snsType: SnsType) {
        val firebaseAnalyticsEvent = when (snsType) {
            SnsType.FACEBOOK -> FireBaseEvent.REGISTER_FACEBOOK
            SnsType.TWITTER -> FireBaseEvent.REGISTER_TWITTER
            SnsType.GOOGLE -> FireBaseEvent.REGISTER_GOOGLE
            else -> return
        }
        FireBaseAnalyticsUtils.sendEvent(getApplication(), firebaseAnalyticsEvent)
    }

    /**
     * アカウントの情報を保存する
     */
    private fun saveAccount(userId: Long, token: String, snsType: SnsType, idToken: String, accessToken: String, refreshToken: String) {
        // Called on the main thread by both login and register. It passes the user id, the server
        // token, the SNS type value and the three cognitoAuth tokens to the account object
        // returned by getAccount(), in that order.
        val application = getApplication<SLApplication>()
        val account = application.getAccount()
        account.O(userId)
        account.K(token)
        account.I(snsType.value)
        account.e()
        account.E(idToken, accessToken, refreshToken)
    }
}
