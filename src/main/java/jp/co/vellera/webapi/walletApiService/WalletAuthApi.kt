/*
 * Declares a Retrofit interface for the SMS send, verify, resend and reset endpoints, the request,
 * response and error classes, and wrapper methods that call them. Each LiveData wrapper launches a
 * GlobalScope coroutine, gets the service from init with the caller's isLoading and error
 * LiveData, enqueues the call, and on a successful status posts either the body or true to
 * responseLiveData. The two WithRx wrappers call init with nulls and return the Observable without
 * subscribing to it. Several requests and responses carry a token field.
 */
package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import retrofit2.Callback
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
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
 * The superclass receives the application, the string resource id for the base URL, and the
 * UserApiService class. Every wrapper below gets its service instance through init rather than
 * building one itself.
 */
class WalletAuthApi(application: SLApplication) : ApiClient2<WalletAuthApi.UserApiService>(
    application,
    R.string.wallet_api_url,
    UserApiService::class.java
) {


    /**
     * Each method maps one path under /auth/sms. The plain variants return Call and the WithRx
     * variants return Observable.
     */
    interface UserApiService {

        // SMS認証リクエスト
        @POST("/auth/sms/send")
        fun smsSend(@Body body: SmsSendRequest): Call<SmsSendResponse>

        /**
         * This uses the same path as smsSend and differs only in return type, which Retrofit's
         * RxJava adapter turns into an Observable. Because the path starts with a slash, Retrofit
         * resolves it from the host root, so any path segment in the base URL is dropped.
         */
        @POST("/auth/sms/send")
        fun smsSendWithRx(@Body body: SmsSendRequest) : Observable<SmsSendResponse>


        // SMS認証
        @POST("/auth/sms/verify")
        fun smsVerify(@Body body: SmsVerifyRequest): Call<Unit>

        // SMS認証
        @POST("/auth/sms/verify")
        fun smsVerifyWithRx(@Body body: SmsVerifyRequest): Observable<Unit>

        // SMS再認証リクエスト
        @POST("/auth/sms/resend")
        fun smsReSend(): Call<SmsReSendResponse>

        // SMS再認証
        @POST("/auth/sms/verify_for_resend")
        fun smsReVerify(@Body body: SmsVerifyRequest): Call<SmsReVerifyResponse>

        // SMS再認証の登録
        @POST("/auth/sms/register_for_resend")
        fun smsRegisterResend(@Body body: SmsRegisterResendRequest): Call<Unit>

        @POST("/auth/sms/reset")
        fun reset(): Call<Unit>

        /**
         * The request has the same five fields in the same order as SmsRegisterResendRequest, but
         * it is a separate type with its own response.
         */
        @POST("/auth/sms/reset/check_user_auth")
        fun resetCheckAuth(@Body body: ResetCheckAuthRequest): Call<ResetCheckAuthResponse>

        @POST("/auth/sms/reset/send")
        fun resetSendPhoneNumber(@Body body: ResetSendPhoneNumberRequest): Call<ResetSendPhoneNumberResponse>

        /**
         * This reuses SmsVerifyRequest, so it sends the same code and token JSON as smsVerify,
         * only to the reset path.
         */
        @POST("/auth/sms/reset/verify")
        fun resetVerify(@Body body: SmsVerifyRequest): Call<Unit>

    }

    @Keep
    data class SmsSendRequest(
        val tel: String
    )

    @Keep
    data class SmsSendResponse(
        val token: String
    )

    @Keep
    data class SmsReSendResponse(
        val token: String
    )

    /**
     * For example, SmsVerifyRequest("123456", "t") serializes under Gson's default naming as
     * {"code":"123456","token":"t"}.
     */
    @Keep
    data class SmsVerifyRequest(
        val code: String,
        val token: String
    )

    /**
     * The snake_case field names match the JSON keys directly. For example,
     * {"error_code":"E","remaining_verify_count":2} gives remaining_verify_count = 2, and under
     * Gson a missing key leaves the Int at 0.
     */
    @Keep
    data class SmsVerifyErrorDetail400(
        val error_code: String,
        val remaining_verify_count: Int
    )

    @Keep
    data class SmsReVerifyResponse(
        val token: String
    )

    /**
     * This has the same shape as SmsVerifyErrorDetail400 but is a distinct type, so the two cannot
     * be used in place of each other.
     */
    @Keep
    data class SmsReVerifyErrorDetail400(
        val error_code: String,
        val remaining_verify_count: Int
    )

    /**
     * type is the only Int field; the other four are Strings and are sent as given.
     */
    @Keep
    data class SmsRegisterResendRequest(
        val token: String,
        val type: Int,
        val email: String,
        val auth: String,
        val secret: String
    )

    @Keep
    data class GiftPurchaseErrorDetail400(
        val error_code: String
    )

	@Keep
    data class ResetErrorDetail400(
        val error_code: String,
    )

    @Keep
    data class ResetCheckAuthRequest(
        val token: String,
        val type: Int,
        val email: String,
        val auth: String,
        val secret: String
    )

    @Keep
    data class ResetCheckAuthResponse(
        val token: String,
    )

    /**
     * Unlike the other request classes, these properties carry explicit SerializedName names, so renaming the
     * Kotlin property does not change the given name.
     */
    @Keep
    data class ResetSendPhoneNumberRequest(
        @SerializedName("token") val token: String,
        @SerializedName("tel") val tel: String
    )
    @Keep
    data class ResetSendPhoneNumberResponse(
        @SerializedName("token") val token: String
    )

    /**
     * The method returns as soon as the coroutine is launched. The result arrives later through
     * responseLiveData, and isLoading and error are handed to init unchanged.
     */
    fun smsVerify(
        request: SmsVerifyRequest,
        responseLiveData: MutableLiveData<Boolean>,
        isLoading: MutableLiveData<Boolean>,
        error: MutableLiveData<ErrorResponse>,
    ) {
        // GlobalScope ties the coroutine to no lifecycle, so leaving a screen does not cancel it.
        // With no dispatcher given, init runs on Dispatchers.Default.
        GlobalScope.launch {
            val service = init(isLoading, error)
            // enqueue does not block, so the coroutine ends right after this line. The callback
            // runs later on Retrofit's callback executor, and postValue is usable from any thread.
            service.smsVerify(request).enqueue(object : Callback<Unit> {
                override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                    // Only when response.isSuccessful holds does the caller get true. Otherwise nothing is
                    // posted to responseLiveData, so observers must not wait on it alone to learn
                    // the outcome.
                    if (response.isSuccessful) {
                        responseLiveData.postValue(true)
                    }
                }

                // A transport failure or an unparsable response arrives here, and this body leaves
                // responseLiveData and the throwable untouched.
                override fun onFailure(call: Call<Unit>, t: Throwable) {}
            })
        }
    }

    fun smsSend(
        request: SmsSendRequest,
        responseLiveData: MutableLiveData<SmsSendResponse>,
        isLoading: MutableLiveData<Boolean>,
        error: MutableLiveData<ErrorResponse>,
    ) {
        GlobalScope.launch {
            val service = init(isLoading, error)
            // This follows the same launch, init and enqueue sequence as smsVerify. The difference
            // is that it posts the parsed SmsSendResponse instead of true.
            service.smsSend(request).enqueue(object : Callback<SmsSendResponse> {
                override fun onResponse(
                    call: Call<SmsSendResponse>,
                    response: Response<SmsSendResponse>
                ) {
                    if (response.isSuccessful) {
                        // The value of response.body() is posted as is, so observers should be ready
                        // for whatever it holds, including null.
                        responseLiveData.postValue(response.body())
                    }
                }

                override fun onFailure(call: Call<SmsSendResponse>, t: Throwable) {}
            })
        }
    }

    /**
     * init is called synchronously on the caller's thread here, not inside a coroutine. No request
     * is sent until the returned Observable is subscribed.
     */
    fun smsSendWithRx(tel: String): Observable<SmsSendResponse> {
        // Passing null for both isLoading and error means this path has no LiveData to update. The
        // caller handles loading and errors through the returned Observable.
        val service = init(null, null)
        return service.smsSendWithRx(SmsSendRequest(tel))
    }

    /**
     * The Observable emits once on a successful response. With Retrofit's RxJava adapter, a
     * non-2xx status reaches subscribers as an error.
     */
    fun smsVerifyWithRx(code:String, token:String): Observable<Unit> {
        val service = init(null, null)
        return service.smsVerifyWithRx(SmsVerifyRequest(code, token))
    }

    /**
     * There is no request parameter because the endpoint takes no body, so repeated calls send
     * identical requests.
     */
    fun smsReSend(
        responseLiveData: MutableLiveData<SmsReSendResponse>,
        isLoading: MutableLiveData<Boolean>,
        error: MutableLiveData<ErrorResponse>,
    ) {
        GlobalScope.launch {
            val service = init(isLoading, error)
            service.smsReSend().enqueue(object : Callback<SmsReSendResponse> {
                override fun onResponse(
                    call: Call<SmsReSendResponse>,
                    response: Response<SmsReSendResponse>
                ) {
                    if (response.isSuccessful) {
                        responseLiveData.postValue(response.body())
                    }
                }

                override fun onFailure(call: Call<SmsReSendResponse>, t: Throwable) {}
            })
        }
    }

    /**
     * smsReVerify sends the same body as smsVerify, but it posts a response carrying a token
     * rather than a bare true.
     */
    fun smsReVerify(
        request: SmsVerifyRequest,
        responseLiveData: MutableLiveData<SmsReVerifyResponse>,
        isLoading: MutableLiveData<Boolean>,
        error: MutableLiveData<ErrorResponse>,
    ) {
        GlobalScope.launch {
            val service = init(isLoading, error)
            service.smsReVerify(request).enqueue(object : Callback<SmsReVerifyResponse> {
                override fun onResponse(
                    call: Call<SmsReVerifyResponse>,
                    response: Response<SmsReVerifyResponse>
                ) {
                    if (response.isSuccessful) {
                        responseLiveData.postValue(response.body())
                    }
                }

                override fun onFailure(call: Call<SmsReVerifyResponse>, t: Throwable) {}
            })
        }
    }


    /**
     * On success this posts true, because the endpoint returns Unit.
     */
    fun smsRegisterResend(
        request: SmsRegisterResendRequest,
        responseLiveData: MutableLiveData<Boolean>,
        isLoading: MutableLiveData<Boolean>,
        error: MutableLiveData<ErrorResponse>,
    ) {
        GlobalScope.launch {
            val service = init(isLoading, error)
            service.smsRegisterResend(request).enqueue(object : Callback<Unit> {
                override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                    if (response.isSuccessful) {
                        responseLiveData.postValue(true)
                    }
                }

                override fun onFailure(call: Call<Unit>, t: Throwable) {}
            })
        }
    }


    fun resetVerify(
        request: SmsVerifyRequest,
        responseLiveData: MutableLiveData<Boolean>,
        isLoading: MutableLiveData<Boolean>,
        error: MutableLiveData<ErrorResponse>,
    ) {
        GlobalScope.launch {
            val service = init(isLoading, error)
            service.resetVerify(request).enqueue(object : Callback<Unit> {
                override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                    // As with smsVerify, true is posted only when response.isSuccessful holds. Nothing is
                    // posted otherwise.
                    if (response.isSuccessful) {
                        responseLiveData.postValue(true)
                    }
                }

                override fun onFailure(call: Call<Unit>, t: Throwable) {}
            })
        }
    }

    /**
     * reset is the only wrapper that takes neither a request nor a body class.
     */
    fun reset(
        responseLiveData: MutableLiveData<Boolean>,
        isLoading: MutableLiveData<Boolean>,
        error: MutableLiveData<ErrorResponse>,
    ) {
        GlobalScope.launch {
            val service = init(isLoading, error)
            service.reset().enqueue(object : Callback<Unit> {
                override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                    if (response.isSuccessful) {
                        // The endpoint takes no body and returns Unit, so the only signal a caller
                        // receives is true on response.isSuccessful.
                        responseLiveData.postValue(true)
                    }
                }

                override fun onFailure(call: Call<Unit>, t: Throwable) {}
            })
        }
    }



    /**
     * On success the ResetCheckAuthResponse body is posted as is, the same way as in smsSend.
     */
    fun resetCheckAuth(
        request: ResetCheckAuthRequest,
        responseLiveData: MutableLiveData<ResetCheckAuthResponse>,
        isLoading: MutableLiveData<Boolean>,
        error: MutableLiveData<ErrorResponse>,
    ) {
        GlobalScope.launch {
            val service = init(isLoading, error)
            service.resetCheckAuth(request).enqueue(object : Callback<ResetCheckAuthResponse> {
                override fun onResponse(
                    call: Call<ResetCheckAuthResponse>,
                    response: Response<ResetCheckAuthResponse>
                ) {
                    if (response.isSuccessful) {
                        responseLiveData.postValue(response.body())
                    }
                }

                override fun onFailure(call: Call<ResetCheckAuthResponse>, t: Throwable) {}
            })
        }
    }

    /**
     * The request's token and tel are serialized through their SerializedName keys.
     */
    fun resetSendPhoneNumber(
        request: ResetSendPhoneNumberRequest,
        responseLiveData: MutableLiveData<ResetSendPhoneNumberResponse>,
        isLoading: MutableLiveData<Boolean>,
        error: MutableLiveData<ErrorResponse>,
    ) {
        GlobalScope.launch {
            val service = init(isLoading, error)
            service.resetSendPhoneNumber(request)
                .enqueue(object : Callback<ResetSendPhoneNumberResponse> {
                    override fun onResponse(
                        call: Call<ResetSendPhoneNumberResponse>,
                        response: Response<ResetSendPhoneNumberResponse>
                    ) {
                        if (response.isSuccessful) {
                            responseLiveData.postValue(response.body())
                        }
                    }

                    // As in the other wrappers, onFailure posts nothing, so responseLiveData
                    // changes only after a successful status.
                    override fun onFailure(call: Call<ResetSendPhoneNumberResponse>, t: Throwable) {}
                })
        }
    }



}
