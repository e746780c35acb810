package com.walletconnect

import android.content.Context
import androidx.lifecycle.MutableLiveData
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.utils.Utils
import jp.co.vellera.webapi.error.ErrorBase
import jp.co.vellera.webapi.error.ErrorResponse

open class ApiClient2<T> constructor(
    val application: SLApplication,
    urlId: Int,
    serviceClass : Class<T>,
    private val authInterceptor: fb2 = AuthInterceptor(application),
    private val authenticator: fp = ApiAuthenticator(application)
) {
    private val baseUrl = application.getString(urlId)

    private val service = getRetrofit(serviceClass, baseUrl, getHttpClient(application))

    private fun getLoggingInterceptor(): s22 {
        val logging = s22()
        logging.b(s22.a.NONE)
        return logging
    }
    private var error: MutableLiveData<ErrorResponse>? = null
    private var isLoading: MutableLiveData<Boolean>? = null

    private fun createHeader(context: Context, request: mr4): mr4 {
        val uuid = try {
            SynchroUtils.getUuid(context)
        } catch (e: Exception) {
            al1.a().c("url: " + request.j())
            // The request URL is logged before rethrowing, so the request is never sent without a
            // uuid header.
            throw e
        }
        val builder = request.h()
            .a("Accept", "application/json")
            .a("X-Suuid", SynchroUtils.getSuuid(context))
            .a("X-Uuid", uuid)
            .a("X-Version", SynchroUtils.getVersionName(context))
            .a("X-Language", LocaleUtils.getCurrentLanguage(context).toString())
            .a("X-Locale", LocaleUtils.getCountryCode(context).toString())
            .a("X-Timezone", LocaleUtils.getCurrentTimezone(context))
            .a("X-Os", "2")
            .a("X-Timestamp", Utils.getUnixTimestamp().toString())
            .b()
        return builder
    }

    private fun getHttpClient(context: Context): zx3 {

        val authHeaderInterceptor = fb2 { chain ->
            val request = chain.a()
            val newRequest = createHeader(context, request)
            val response = chain.b(newRequest)
            // Every response other than 200 has its body copied into an error posted to the
            // observer, and the response is still returned unchanged.
            if (response.i() != p91.HTTP_OK_200.c()) {
                try {
                    val responseBody = response.a()
                    val source = responseBody?.s()
                    // Requesting Long.MAX_VALUE buffers the whole body, and reading from a clone
                    // leaves the original buffer unread for the caller.
                    source?.request(java.lang.Long.MAX_VALUE)
                    val buffer = source?.c()
                    val bufferClone = buffer?.clone()
                    val stringBuffer = bufferClone?.Q(Charset.forName("UTF-8"))
                    val jsonError = stringBuffer.toString()
                    val error = tz1().k(jsonError, ErrorBase::class.java)
                    this.error?.postValue(ErrorResponse(response.i(), error))
                } catch (e: Exception) {
                    // If the body is missing or is not parseable JSON, a generic error is posted
                    // so observers still receive the status code.
                    this.error?.postValue(ErrorResponse(response.i(), ErrorBase("Unknown Error", null)))
                }
            }
            response
        }
        // The header interceptor is added first, so the auth interceptor and logging both see the
        // added headers.
        return zx3.a()
            .a(authHeaderInterceptor)
            .a(authInterceptor)
            .a(getLoggingInterceptor())
            .b(authenticator)
            .g(object : ua1() {
                // Loading is switched on at call start and off at call end, so overlapping calls
                // can clear the flag while others are still running.
                override fun c(call: r30) {
                    isLoading?.postValue(false)
                    super.c(call)
                }

                override fun e(call: r30) {
                    isLoading?.postValue(true)
                    super.e(call)
                }


            }).M(60, TimeUnit.SECONDS)
            .e(60, TimeUnit.SECONDS)
            .c()
    }

    private fun getConverter(): hj0.a {
        return vz1.f(
            uz1().c(jj1.LOWER_CASE_WITH_UNDERSCORES)
                .b()
        )
    }

    private fun getRetrofit(serviceClass: Class<T>, baseUrl: String, httpClient: zx3): T {
        val retrofitBuilder = fu4.b()
            .d(baseUrl)
            .b(getConverter())
            .a(qw4.d())
            .g(httpClient)
            .e()
        return retrofitBuilder.b(serviceClass)
    }

    /**
     * Both LiveData arguments are optional, and if they are left null, errors and loading state
     * are silently dropped.
     */
    fun init(isLoading: MutableLiveData<Boolean>? = null, error: MutableLiveData<ErrorResponse>?) : T {
        this.isLoading = isLoading
        this.error = error
        return service
    }

}
