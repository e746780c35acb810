/*
 * Builds one Retrofit service of type T on an OkHttp client. The client stamps every request with
 * device, locale and time headers, parses non-200 bodies into ErrorResponse values and reports
 * when calls start and end. The service is built once, at construction. init or executeCoroutine
 * then points the shared error and loading LiveData at new targets, and the interceptor and event
 * listener read those fields each time a call runs. executeCoroutine runs one call on the IO
 * dispatcher and returns its body or null.
 */
package com.walletconnect

import android.content.Context
import androidx.lifecycle.MutableLiveData
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.utils.Utils
import jp.co.vellera.webapi.error.ErrorBase
import jp.co.vellera.webapi.error.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Authenticator as fp
import okhttp3.Call as r30
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * authInterceptor and authenticator default to instances built from application, and callers can
 * pass others in their place.
 */
open class ApiClient2<T> constructor(
    val application: SLApplication,
    urlId: Int,
    serviceClass : Class<T>,
    private val authInterceptor: Interceptor = AuthInterceptor(application),
    private val authenticator: fp = ApiAuthenticator(application)
) {
    /**
     * urlId is a string resource id, and its text becomes the Retrofit base URL, which Retrofit
     * requires to end in a slash.
     */
    private val baseUrl = application.getString(urlId)

    /**
     * This is built during construction, before error and isLoading below are set to null. The
     * interceptor and listener read those fields only once a request runs.
     */
    private val service = getRetrofit(serviceClass, baseUrl, getHttpClient(application))

    private fun getLoggingInterceptor(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        // Level NONE means this interceptor logs nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE)
        return logging
    }
    /**
     * Every call made through this client shares these fields, and each init replaces them. Posts
     * therefore go to whichever targets were set last when a call's hooks run.
     */
    private var error: MutableLiveData<ErrorResponse>? = null
    private var isLoading: MutableLiveData<Boolean>? = null

    private fun createHeader(context: Context, request: Request): Request {
        // If the uuid lookup throws, the request URL is logged to Crashlytics and the exception
        // propagates out of the interceptor, failing the call.
        val uuid = try {
            SynchroUtils.getUuid(context)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("url: " + request.url)
            throw e
        }
        // X-Os is the fixed value 2. X-Timestamp is read from Utils.getUnixTimestamp each time a
        // request is built.
        val builder = request.newBuilder()
            .addHeader("Accept", "application/json")
            .addHeader("X-Suuid", SynchroUtils.getSuuid(context))
            .addHeader("X-Uuid", uuid)
            .addHeader("X-Version", SynchroUtils.getVersionName(context))
            .addHeader("X-Language", LocaleUtils.getCurrentLanguage(context).toString())
            .addHeader("X-Locale", LocaleUtils.getCountryCode(context).toString())
            .addHeader("X-Timezone", LocaleUtils.getCurrentTimezone(context))
            .addHeader("X-Os", "2")
            .addHeader("X-Timestamp", Utils.getUnixTimestamp().toString())
            .build()
        return builder
    }

    private fun getHttpClient(context: Context): OkHttpClient {

        val authHeaderInterceptor = Interceptor { chain ->
            val request = chain.request()
            val newRequest = createHeader(context, request)
            val response = chain.proceed(newRequest)
            // Every status other than p91.HTTP_OK_200.code is treated as carrying an error body.
            if (response.code != p91.HTTP_OK_200.code) {
                try {
                    val responseBody = response.body
                    val source = responseBody?.source()
                    // The whole body is buffered and a clone is read, which leaves the original
                    // buffer unread so the body still reaches the caller intact.
                    source?.request(java.lang.Long.MAX_VALUE)
                    val buffer = source?.buffer
                    val bufferClone = buffer?.clone()
                    val stringBuffer = bufferClone?.readString(Charset.forName("UTF-8"))
                    val jsonError = stringBuffer.toString()
                    // Any read or parse failure lands in the catch, which posts the status code
                    // with a generic "Unknown Error".
                    val error = Gson().fromJson(jsonError, ErrorBase::class.java)
                    this.error?.postValue(ErrorResponse(response.code, error))
                } catch (e: Exception) {
                    this.error?.postValue(ErrorResponse(response.code, ErrorBase("Unknown Error", null)))
                }
            }
            // The response is passed on unchanged, whatever was posted.
            response
        }
        // Interceptors run in the order they are added: headers first, then authInterceptor, then
        // logging. The authenticator is asked for credentials when the server answers 401. Read
        // and connect timeouts are 60 seconds each.
        return OkHttpClient.Builder()
            .addInterceptor(authHeaderInterceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(getLoggingInterceptor())
            .authenticator(authenticator)
            .eventListener(object : EventListener() {
                // callEnd and callFailed both post false, so the loading flag is cleared whether
                // the call succeeds or fails.
                override fun callEnd(call: r30) {
                    isLoading?.postValue(false)
                    super.callEnd(call)
                }

                override fun callStart(call: r30) {
                    isLoading?.postValue(true)
                    super.callStart(call)
                }

                override fun callFailed(call: r30, ioe: IOException) {
                    isLoading?.postValue(false)
                    super.callFailed(call, ioe)
                }


            }).readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * With this policy, a field userId maps to the JSON key user_id in both directions.
     */
    private fun getConverter(): Converter.Factory {
        return GsonConverterFactory.create(
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
        )
    }

    /**
     * Both the RxJava 2 and RxJava 3 adapters are registered, so service methods may return either
     * library's types, while plain Call methods need neither.
     */
    private fun getRetrofit(serviceClass: Class<T>, baseUrl: String, httpClient: OkHttpClient): T {
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(getConverter())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(httpClient)
            .build()
        return retrofitBuilder.create(serviceClass)
    }

    /**
     * Stores the given LiveData, where null turns that kind of posting off, and returns the
     * service built at construction.
     */
    fun init(isLoading: MutableLiveData<Boolean>? = null, error: MutableLiveData<ErrorResponse>? = null) : T {
        this.isLoading = isLoading
        this.error = error
        return service
    }

    /**
     * Runs one call with the given loading and error LiveData, and gives its body, or null when the
     * call failed (the error has then been posted: by the interceptor, or as -1 when no response
     * came).
     */
    suspend fun <R> executeCoroutine(
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?,
        call: suspend () -> Call<R>
    ): R? {
        init(isLoading, error)
        // execute blocks, so it runs on the IO dispatcher and the caller resumes with its result.
        return withContext(Dispatchers.IO) {
            try {
                val response = call().execute()
                // A non-2xx response yields null, and the interceptor has already posted its
                // error.
                if (response.isSuccessful) response.body() else null
            } catch (e: IOException) {
                error?.postValue(ErrorResponse(-1, null))
                null
            }
        }
    }

}
