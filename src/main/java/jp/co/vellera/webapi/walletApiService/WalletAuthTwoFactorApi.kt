/*
 * Wraps three two-factor authentication endpoints of the wallet API and reports their results
 * through LiveData instead of callbacks. Each public method launches a coroutine on GlobalScope
 * and gets the Retrofit service from init with the caller's loading and error holders. It then
 * enqueues the call and posts to the result LiveData only when the HTTP response is successful.
 * Unsuccessful responses and network failures leave the result LiveData untouched.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.walletconnect.CognitoAuthInterceptor as AccessTokenAdder
import com.walletconnect.ApiClient2
import retrofit2.http.Body
import retrofit2.Call
import retrofit2.Callback
import retrofit2.http.POST as Post
import retrofit2.Response
import com.walletconnect.TokenAuthenticator as TokenRefresher
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Takes its base URL from the wallet_api_url string resource and attaches the token interceptor
 * and authenticator to every call made through this client.
 */
class WalletAuthTwoFactorApi(application: SLApplication) :
    ApiClient2<WalletAuthTwoFactorApi.WalletAuthTwoFactorApiService>(
        application = application,
        urlId = R.string.wallet_api_url,
        serviceClass = WalletAuthTwoFactorApiService::class.java,
        authInterceptor = AccessTokenAdder(application, true),
        authenticator = TokenRefresher(application, true)
    ) {

    /**
     * Every endpoint is a POST. The secret_key call sends no body, and the other two return
     * Call<Unit>, so only their HTTP status matters.
     */
    interface WalletAuthTwoFactorApiService {
        @Post("/auth/two_factor/secret_key")
        fun twoFactorSecretKey(): Call<TwoFactorSecretKeyResponse>

        @Post("/auth/two_factor/change_status")
        fun twoFactorChangeStats(
            @Body body: TwoFactorChangeStatusRequest
        ): Call<Unit>

        @Post("/auth/two_factor/verify")
        fun twoFactorVerify(
            @Body body: TwoFactorVerifyRequest
        ): Call<Unit>
    }

    @Keep
    data class TwoFactorSecretKeyResponse(val key: String)

    @Keep
    data class TwoFactorChangeStatusRequest(
        val onetime: String,
        val enable: Int
    )

    @Keep
    data class TwoFactorVerifyRequest(
        val onetime: String
    )

    /**
     * 2FA有効化状態の変更
     */
    fun twoFactorChangeStats(
        request: TwoFactorChangeStatusRequest,
        responseLiveData: MutableLiveData<Boolean>,
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?
    ) {
        /**
         * The coroutine is not tied to any lifecycle, so the request still runs and posts after
         * the caller is gone.
         */
        GlobalScope.launch {
            val service = init(isLoading, error)
            service.twoFactorChangeStats(request)
                .enqueue(object : Callback<Unit> {
                    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                        // A non-2xx status returns here without posting anything, so observers
                        // never see a false value.
                        if (!response.isSuccessful()) {
                            return
                        }
                        // postValue works from any thread, so the callback thread does not matter.
                        responseLiveData.postValue(true)
                    }

                    // Network or conversion failures are ignored, so responseLiveData gets no
                    // value.
                    override fun onFailure(call: Call<Unit>, t: Throwable) = Unit
                })
        }
    }

    /**
     * 認証用シークレットキーの取得
     */
    fun twoFactorSecretKey(
        responseLiveData: MutableLiveData<TwoFactorSecretKeyResponse>,
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?
    ) {
        GlobalScope.launch {
            val service = init(isLoading, error)
            service.twoFactorSecretKey()
                .enqueue(object : Callback<TwoFactorSecretKeyResponse> {
                    override fun onResponse(
                        call: Call<TwoFactorSecretKeyResponse>,
                        response: Response<TwoFactorSecretKeyResponse>
                    ) {
                        if (!response.isSuccessful()) {
                            return
                        }
                        // body() is null when no body was returned, and that null is posted as is.
                        responseLiveData.postValue(response.body())
                    }

                    // Failures are ignored, so responseLiveData receives nothing.
                    override fun onFailure(
                        call: Call<TwoFactorSecretKeyResponse>,
                        t: Throwable
                    ) = Unit
                })
        }
    }

    /**
     * 2FAの検証
     */
    fun twoFactorVerify(
        request: TwoFactorVerifyRequest,
        responseLiveData: MutableLiveData<Boolean>,
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?
    ) {
        GlobalScope.launch {
            val service = init(isLoading, error)
            service.twoFactorVerify(request)
                .enqueue(object : Callback<Unit> {
                    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                        if (!response.isSuccessful()) {
                            return
                        }
                        // Only success is signalled, always as true.
                        responseLiveData.postValue(true)
                    }

                    // Failures post nothing to responseLiveData.
                    override fun onFailure(call: Call<Unit>, t: Throwable) = Unit
                })
        }
    }
}
