/*
 * Runs a QR read for a view by choosing an ID token for either a signed-in or a guest account and
 * calling the QR read endpoint. If that call fails with a 400 response carrying error code 801, it
 * refreshes the token and retries once. Results reach the UI only through three LiveData fields:
 * loading covers the whole run, errorMessage carries a one-shot text, and paymentEvent carries the
 * PaymentInfo on success. Each helper posts its own error and returns null or false, so readQr
 * only checks return values and stops. The token helpers throw if they are called for the wrong
 * kind of account.
 */
package com.walletconnect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorReporter
import com.walletconnect.GuestIdTokenRefreshUtil as TemporaryUserApi2
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.cognitoTokenApiService.TokenApi
import jp.co.vellera.webapi.error.CrmErrorResponse
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException

class QrOperationViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The three API clients are built lazily on first use, so a view model that never reads a QR
     * creates none of them.
     */
    private val tokenApi: TokenApi by lazy { TokenApi(getApplication()) }
    private val qrReadApi: QrReadApi by lazy { QrReadApi(getApplication()) }
    private val refreshTokenApi: RefreshTokenApi by lazy { RefreshTokenApi(getApplication()) }
    private val temporaryUserClient: TemporaryUserApi2 = TemporaryUserApi2()
    /**
     * Starts false. readQr sets it to true for a whole run, and its finally block resets it on
     * every exit.
     */
    val loading = MutableLiveData<Boolean>(false)
    val errorMessage: MutableLiveData<LiveDataEvent<String>> = MutableLiveData()
    val paymentEvent: MutableLiveData<LiveDataEvent<PaymentInfo>> = MutableLiveData()

    /**
     * Returns the cached guest token when useCache is true and one is present. Otherwise it logs
     * the guest in through temporaryUserClient with the account uuid and passes the returned uuid
     * and tokens to account.C. Null means an error message has already been posted.
     */
    private suspend fun getGuestIdToken(useCache: Boolean = true): String? {
        val application = getApplication<SLApplication>()
        val account = application.account
        // This throw is outside the try, so it is not turned into an error message and propagates
        // to the caller.
        if (account.isSignedIn) throw RuntimeException("Signed in user must not call this method.")
        if (useCache) account.guestIdToken?.let { return it }

        try {
            // A null uuid throws NullPointerException inside the try, so it ends in the Throwable
            // branch with the generic error message.
            val result = temporaryUserClient.refresh(application, account.uuid!!)
            account.C(
                result.uuid,
                result.authResult.idToken,
                result.authResult.accessToken
            )
            return result.authResult.idToken
        } catch (e: IOException) {
            // Network failures only show the network error title and are not reported. Every other
            // failure is logged and recorded below.
            errorMessage.postValue(
                LiveDataEvent(application.getString(R.string.dialog_network_error_title))
            )
            return null
        } catch (e: Throwable) {
            errorMessage.postValue(LiveDataEvent(application.getString(R.string.common_error)))
            ErrorReporter.getInstance().log("Unexpectedly failed to call /temporary_user/login before /qr/read.")
            ErrorReporter.getInstance().recordException(e)
            return null
        }
    }

    /**
     * This is the signed-in counterpart. It returns the cached idToken if present, otherwise it
     * exchanges the stored refresh token through tokenApi and passes the three returned tokens to
     * account.E. The cache cannot be skipped here; refreshIdToken does that.
     */
    private suspend fun getIdToken(): String? {
        val application = getApplication<SLApplication>()
        val account = application.account
        if (!account.isSignedIn) throw RuntimeException("Guest user must not call this method.")
        account.idToken?.let { return it }

        try {
            val authenticationResult =
                tokenApi.getTokenWithCoroutine(account.refreshToken!!).authentication_result
            account.E(
                authenticationResult.id_token,
                authenticationResult.access_token,
                authenticationResult.refresh_token
            )
            return authenticationResult.id_token
        } catch (e: IOException) {
            errorMessage.postValue(
                LiveDataEvent(application.getString(R.string.dialog_network_error_title))
            )
            return null
        } catch (e: Throwable) {
            errorMessage.postValue(LiveDataEvent(application.getString(R.string.common_error)))
            ErrorReporter.getInstance().log("Unexpectedly failed to call /cognito/convert before /qr/read.")
            ErrorReporter.getInstance().recordException(e)
            return null
        }
    }

    /**
     * The caller gets no return value and only observes the LiveData fields. At most two QR reads
     * happen: the first uses the current token, and a second runs only after the first reports 801
     * and a forced token refresh succeeds.
     */
    fun readQr(
        shopToken: String,
        qrToken: String
    ) {
        viewModelScope.launch {
            loading.postValue(true)
            try {
                val application = getApplication<SLApplication>()
                val account = application.account
                val isSignedIn = account.isSignedIn

                /**
                 * ユーザのステータスに応じて適切なIDトークンを適用する。
                 */
                val idToken = if (isSignedIn) {
                    getIdToken()
                } else {
                    getGuestIdToken()
                }
                if (idToken == null) return@launch // エラー表示済み
                // A null userId is passed to the API unchanged.
                val userId = account.userId?.toInt()
                val isTemporaryUser = !isSignedIn
                val isIdTokenInvalid =
                    readQrAndGetIsIdTokenInvalid(shopToken, userId, isTemporaryUser, qrToken, idToken)
                // false covers both success and every error that has already been shown, so only
                // the 801 case continues.
                if (!isIdTokenInvalid) return@launch // 正常終了やエラー表示

                val newIdToken = if (isSignedIn) {
                    refreshIdToken()
                } else {
                    refreshGuestIdToken()
                }
                if (newIdToken == null) return@launch // エラー表示済み
                // The retry's outcome is posted by the helper, the same as for the first call. A
                // second 801 is only recorded, and no message is posted for it.
                if (readQrAndGetIsIdTokenInvalid(
                        shopToken,
                        userId,
                        isTemporaryUser,
                        qrToken,
                        newIdToken
                    )
                ) {
                    ErrorReporter.getInstance()
                        .recordException(RuntimeException("Failed to call /qr/read 401(800) with a new ID token."))
                }
            } finally {
                // This also runs on the early returns above and on thrown exceptions, so the
                // spinner is cleared whichever way the coroutine ends.
                loading.postValue(false)
            }
        }
    }

    /**
     * 400(801) の場合 true を返す。
     */
    private suspend fun readQrAndGetIsIdTokenInvalid(
        shopToken: String,
        userId: Int?,
        isTemporaryUser: Boolean,
        qrToken: String,
        idToken: String
    ): Boolean {
        val application = getApplication<SLApplication>()
        try {
            val result =
                qrReadApi.readQr(shopToken, userId, isTemporaryUser, qrToken, idToken)
            // A returned result can still report failure through status. In that case the server's
            // own message is shown as is.
            if (result.status) {
                paymentEvent.postValue(
                    LiveDataEvent(
                        PaymentInfo(result.payment_token, result.price, shopToken)
                    )
                )
            } else {
                errorMessage.postValue(LiveDataEvent(result.message))
            }
        } catch (e: HttpException) {
            // Example: a 500 reply shows the invalid-QR message, is reported, and returns false.
            // Only 400 replies go on to inspect the error body.
            if (e.code() != 400) {
                errorMessage.postValue(
                    LiveDataEvent(application.getString(R.string.wallet_qr_invalid))
                )
                ErrorReporter.getInstance().log("Unexpectedly failed to call /qr/read.")
                ErrorReporter.getInstance().recordException(e)
                return false
            }

            // A null parse result, or any code other than 801, falls through to the already-used
            // message.
            val errorCode = e.parseErrorBody(CrmErrorResponse::class.java)?.errorCode
            if (errorCode == 801) return true

            errorMessage.postValue(
                LiveDataEvent(application.getString(R.string.wallet_qr_already_used))
            )
        } catch (e: IOException) {
            errorMessage.postValue(
                LiveDataEvent(application.getString(R.string.dialog_network_error_title))
            )
        } catch (e: Throwable) {
            errorMessage.postValue(LiveDataEvent(application.getString(R.string.common_error)))
            ErrorReporter.getInstance().log("Unexpectedly failed to call /qr/read.")
            ErrorReporter.getInstance().recordException(e)
        }
        // Every path except the 400 with code 801 ends with false, so readQr never retries after
        // success, a shown error or a network failure.
        return false
    }

    /**
     * Unlike getGuestIdToken, this ignores any cached guestIdToken and always calls the login
     * endpoint, so the retry gets a token the server has not just rejected.
     */
    private suspend fun refreshGuestIdToken(): String? = getGuestIdToken(useCache = false)

    /**
     * This is a forced refresh for signed-in accounts. Unlike getIdToken, it ignores the cached
     * idToken and always calls refreshTokenApi with the stored refresh token. It stores the
     * returned tokens through account.E in the same way, so later reads reuse the new token.
     */
    private suspend fun refreshIdToken(): String? {
        val application = getApplication<SLApplication>()
        val account = application.account
        if (!account.isSignedIn) throw RuntimeException("Guest user must not call this method.")

        try {
            val authenticationResult =
                refreshTokenApi.refreshToken(account.refreshToken!!).authentication_result
            account.E(
                authenticationResult.id_token,
                authenticationResult.access_token,
                authenticationResult.refresh_token
            )
            return authenticationResult.id_token
        } catch (e: IOException) {
            errorMessage.postValue(
                LiveDataEvent(application.getString(R.string.dialog_network_error_title))
            )
            return null
        } catch (e: Throwable) {
            errorMessage.postValue(LiveDataEvent(application.getString(R.string.common_error)))
            ErrorReporter.getInstance().log("Unexpectedly failed to call /vellera/refresh after /qr/read 400(801).")
            ErrorReporter.getInstance().recordException(e)
            return null
        }
    }
}
