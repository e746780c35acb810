/*
 * Registers a user's email address with the wallet API and then activates it with a token, using
 * two POST requests. Each public method launches a coroutine in GlobalScope, gets the Retrofit
 * service from init with the caller's loading and error LiveData, and enqueues the call so it runs
 * asynchronously. On a successful HTTP status, the caller's result LiveData receives true.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import retrofit2.Callback
import retrofit2.http.Body
import retrofit2.Response
import retrofit2.Call
import retrofit2.http.POST
import com.walletconnect.ApiClient2
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The base class is given the wallet_api_url string resource and the service interface that
 * Retrofit implements.
 */
class WalletUserEmailApi(application: SLApplication) :
    ApiClient2<WalletUserEmailApi.WalletUserEmailApiService>(
        application,
        R.string.wallet_api_url,
        WalletUserEmailApiService::class.java
    ) {
    @Keep
    data class SendMailRequest(val email: String)

    @Keep
    data class ActivateMailRequest(val token: String)

    interface WalletUserEmailApiService {
        /**
         * These paths begin with "/", so Retrofit resolves them from the host root and drops any
         * path in the base URL.
         */
        @POST("/user/email/register")
        fun sendEmail(@Body body: SendMailRequest): Call<Unit>

        @POST("/user/email/activate")
        fun activateMail(@Body body: ActivateMailRequest): Call<Unit>
    }


    fun activateMail(
        request: ActivateMailRequest,
        responseLiveData: MutableLiveData<Boolean>,
        isLoading: MutableLiveData<Boolean>,
        error: MutableLiveData<ErrorResponse>
    ) {
        GlobalScope.launch {
            init(isLoading, error).activateMail(request)
                .enqueue(object : Callback<Unit> {
                    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                        if (response.isSuccessful) {
                            // postValue is used because the callback is not guaranteed to run on
                            // the main thread; true is the only value ever posted here.
                            responseLiveData.postValue(true)
                        }
                    }

                    override fun onFailure(call: Call<Unit>, t: Throwable) {

                    }
                })
        }
    }

    fun sendEmail(
        request: SendMailRequest,
        responseLiveData: MutableLiveData<Boolean>,
        isLoading: MutableLiveData<Boolean>,
        error: MutableLiveData<ErrorResponse>
    ) {

        GlobalScope.launch {
            init(isLoading, error).sendEmail(request)
                .enqueue(object : Callback<Unit> {
                    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                        if (response.isSuccessful) {
                            // This mirrors activateMail: only a successful response posts true.
                            responseLiveData.postValue(true)
                        }
                    }

                    override fun onFailure(call: Call<Unit>, t: Throwable) {

                    }
                })
        }
    }

}
