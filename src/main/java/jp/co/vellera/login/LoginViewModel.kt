/*
 * Handles sign-in for a login screen. Email logins first fetch a server nonce and build an HMAC
 * from that nonce, a fresh random string and a PBKDF2 value of the credentials, while third-party
 * provider logins pass their token straight on. Both paths end in requestLogin, which calls the
 * auth API on the IO dispatcher and turns the outcome into a LoginResult. On a 401 that is not
 * INVALID_AUTH, it refreshes a temporary user and retries once. Outcomes reach the screen only
 * through the three LiveData fields, which are updated with postValue.
 */
package jp.co.vellera.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.walletconnect.LoginResult
import com.walletconnect.RandomStrings
import com.walletconnect.report
import com.walletconnect.oh0
import com.walletconnect.p22
import com.walletconnect.so
import com.walletconnect.AuthApiClient
import com.walletconnect.GuestIdTokenRefreshUtil
import java.io.IOException
import jp.co.vellera.R
import jp.co.vellera.entity.auth.AuthLoginEntity
import jp.co.vellera.utils.AmplitudeUtils
import jp.co.vellera.utils.CryptUtils
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.webapi.error.AppErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class LoginViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    /**
     * Both clients are built lazily on first use, so creating the view model creates neither;
     * appApi serves the nonce call and authApi serves the login call.
     */
    private val appApi by lazy { so(getApplication()) }
    private val authApi by lazy { AuthApiClient(getApplication()) }
    /**
     * Used only on the NotLoggedIn path of requestLogin, to get a temporary user's uuid and tokens
     * before the single retry.
     */
    private val cognitoAuthHelper = GuestIdTokenRefreshUtil()

    /**
     * Starts false, is set true when a request begins, and returns to false after a failed nonce
     * call or at the end of every login attempt.
     */
    val loadingLiveData = MutableLiveData(false)
    /**
     * Receives network, generic and incorrect-credentials messages; a successful login posts
     * nothing here.
     */
    val messageLiveData = MutableLiveData<LiveDataEvent<String>>()
    /**
     * Posted only after a successful login, carrying the server's isRegistrationComplete flag.
     */
    val registrationLiveData = MutableLiveData<LiveDataEvent<Boolean>>()

    fun loginWithEmail(mail: String, password: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val app = getApplication() as SLApplication
                val nonceEntity = try {
                    loadingLiveData.postValue(true)
                    // The loading flag is raised before this request so the loading state also
                    // covers the nonce fetch; blockingFirst holds the IO thread until the first
                    // value arrives.
                    appApi.service.nonce().blockingFirst()
                } catch (e: Exception) {
                    loadingLiveData.postValue(false)
                    messageLiveData.postValue(
                        LiveDataEvent(
                            app.getString(
                                R.string.common_network_error
                            )
                        )
                    )
                    // Any failure from the nonce call, including wrapped I/O errors, ends the
                    // attempt with a network error message.
                    return@withContext
                }

                // nonce・ランダム文字列・PBKDF2 の結果から HMAC を作る
                val salt = "HMAC_KEY_PLACEHOLDER"
                // Only the HMAC built below is passed on to requestLogin, not the password itself.
                val rawPassword = CryptUtils.getPbkdf2SHA512(mail, password)
                // A new 64-character alphanumeric value is made on every attempt; it goes into the
                // HMAC input and is also passed to requestLogin as its secret argument.
                val pw = RandomStrings.randomString(
                    64,
                    "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
                )
                // For a nonce N and random string R, the input is N + R + the PBKDF2 value, keyed
                // by salt, and the resulting hash is sent in the access-token position.
                val hashPassword = CryptUtils.getHmacSHA512(
                    salt,
                    nonceEntity.nonce + pw + rawPassword
                )
                // Already inside IO here; requestLogin switches to IO on its own as well, so
                // callers on the main thread can also use it.
                requestLogin(
                    oh0.l0.MAIL,
                    mail,
                    hashPassword,
                    pw
                )
            }
        }
    }

    /**
     * Unlike email login, this path has no nonce step and sends the given token as it is.
     */
    fun loginWithThirdPartyIDProvider(
        snsType: oh0.l0,
        accessToken: String,
        secret: String?
    ) {
        viewModelScope.launch {
            // The token pair goes to the account object first only for the TWITTER type with a
            // non-null secret; other providers skip this step.
            if (snsType == oh0.l0.TWITTER) {
                if (secret != null) {
                    (getApplication() as SLApplication).account.M(accessToken, secret)
                }
            }
            requestLogin(snsType, "", accessToken, secret)
        }
    }

    /**
     * ログインを行い、結果に応じてアカウント情報の保存や画面へのメッセージ通知をする
     */
    suspend fun requestLogin(
        snsType: oh0.l0,
        email: String,
        accessToken: String,
        secret: String?
    ) = withContext(Dispatchers.IO) {
        val app = getApplication() as SLApplication

        // Turns one authenticate call into a LoginResult and never throws. A 401 whose parsed
        // message is INVALID_AUTH means InvalidCredentials. Any other 401, including one where the
        // parsed error is null, means NotLoggedIn. Every other failure becomes Error.
        suspend fun process(): LoginResult {
            return try {
                val entity = authenticate(snsType, email, accessToken, secret)
                LoginResult.Success(entity)
            } catch (e: HttpException) {
                if (e.code() != 401) {
                    LoginResult.Error(e)
                } else {
                    val appError = p22.a(e, AppErrorResponse::class.java)
                    if (appError?.message == "INVALID_AUTH") LoginResult.InvalidCredentials else LoginResult.NotLoggedIn
                }
            } catch (e: Throwable) {
                LoginResult.Error(e)
            }
        }

        // Wraps process with the loading flag and retries at most once: only NotLoggedIn starts a
        // temporary-user refresh, and only a non-null refresh result leads to a second process
        // call, whose result is final.
        suspend fun login(): LoginResult {
            loadingLiveData.postValue(true)

            var result = process()
            if (result is LoginResult.NotLoggedIn) {
                // 失敗したら仮ユーザーをログインして再挑戦
                val account = app.account
                val temporaryUserAuth = try {
                    // If account.s() is null, the !! throws here and the catch turns that into an
                    // Error result, so no retry happens.
                    cognitoAuthHelper.refresh(app, account.s()!!)
                } catch (e: Throwable) {
                    result = LoginResult.Error(e)
                    null
                }
                if (temporaryUserAuth != null) {
                    val cognitoAuth = temporaryUserAuth.authResult
                    // The new uuid and tokens are handed to account.C before the retry, so the
                    // second process call comes after them.
                    account.C(
                        temporaryUserAuth.uuid,
                        cognitoAuth.idToken,
                        cognitoAuth.accessToken
                    )
                    result = process()
                }
            }
            // Reached on every outcome, because neither process nor the refresh lets an exception
            // escape.
            loadingLiveData.postValue(false)
            return result
        }

        when (val result = login()) {
            is LoginResult.Success -> {
                val authEntity = result.entity
                // The success steps run on the main dispatcher in this order: store the account
                // data, register the push token, mark the user as logged in, update the profile
                // and the registration flag, then notify the screen and send the broadcast.
                withContext(Dispatchers.Main) {
                    // ログイン成功
                    saveAccountInfo(
                        authEntity.user_id,
                        authEntity.token,
                        snsType,
                        authEntity.cognitoAuth.idToken,
                        authEntity.cognitoAuth.accessToken,
                        authEntity.cognitoAuth.refreshToken
                    )
                    SynchroUtils.sendRegistrationToServer(app, Settings.getPushToken(app))
                    app.applicationViewModel.isLoginLiveData().postValue(true)
                    AmplitudeUtils.setAmplitudeProfile(app, true)
                    Settings.setRegistrationComplete(
                        app,
                        authEntity.isRegistrationComplete
                    )
                    registrationLiveData.postValue(LiveDataEvent(authEntity.isRegistrationComplete))

                    // 他の画面のユーザー情報を更新するためにブロードキャストを投げる
                    SynchroUtils.broadcastRefreshMyPageFragment(app)
                }
            }

            is LoginResult.Error -> {
                // Errors are split by exception type. HTTP errors other than 403, and failures
                // that are neither HTTP nor IO, show the generic message and are reported to
                // Crashlytics. IO failures only show the network message.
                when (val e = result.error) {
                    is HttpException -> {
                        when (e.code()) {
                            // 403 のときはメッセージを出さない
                            403 -> {
                            }

                            else -> {
                                messageLiveData.postValue(
                                    LiveDataEvent(
                                        app.getString(
                                            R.string.common_error
                                        )
                                    )
                                )
                                val al = FirebaseCrashlytics.getInstance()
                                // The status code is included in the report text; for example, a
                                // 500 reads "code: 500".
                                report(al, e, "Failed to call /auth/login. code: ${e.code()}")
                            }

                        }
                    }

                    is IOException -> {
                        // 通信系の例外を区別・ネットワークエラーとして通知
                        messageLiveData.postValue(
                            LiveDataEvent(
                                app.getString(R.string.common_network_error)
                            )
                        )
                    }

                    else -> {
                        messageLiveData.postValue(
                            LiveDataEvent(
                                app.getString(
                                    R.string.common_error
                                )
                            )
                        )
                        val al = FirebaseCrashlytics.getInstance()
                        report(al, e, "Failed to call /auth/login.")
                    }

                }
            }

            is LoginResult.InvalidCredentials, is LoginResult.NotLoggedIn -> {
                // Both outcomes show the same message; NotLoggedIn lands here when the refresh
                // returned null or the retried call was again not logged in.
                messageLiveData.postValue(
                    LiveDataEvent(
                        app.getString(
                            R.string.login_information_incorrect
                        )
                    )
                )
            }
        }
    }

    private suspend fun authenticate(
        snsType: oh0.l0,
        email: String,
        accessToken: String,
        secret: String?
    ): AuthLoginEntity {
        // A suspend API call, so HTTP and I/O failures arrive as thrown exceptions, which process
        // catches.
        return authApi.service.login(snsType.c(), email, accessToken, secret ?: "")
    }

    /**
     * 個人情報を保存する
     */
    private fun saveAccountInfo(
        userId: Long,
        token: String,
        snsType: oh0.l0,
        idToken: String,
        accessToken: String,
        refreshToken: String
    ) {
        // Called only from the success branch on the main dispatcher; it writes the user id,
        // token, provider value and the three Cognito tokens to the shared account in this fixed
        // sequence.
        val app = getApplication() as SLApplication
        app.account.O(userId)
        app.account.K(token)
        app.account.I(snsType.c())
        app.account.e()
        app.account.E(idToken, accessToken, refreshToken)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }
}
