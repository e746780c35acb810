/*
 * Receives the outcome of an SNS account link request for FollowViewModel. Success sets the flag
 * for the linked SNS type to true. An error becomes an AppErrorResponse posted to the view model's
 * errorResponse.
 */
package com.walletconnect

import com.walletconnect.oh0 as AnalyticsConstants
import jp.co.vellera.webapi.error.AppErrorResponse
import retrofit2.HttpException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * SNS認証のオブザーバ
 */
class SnsAuthObserver(
    private val type: AnalyticsConstants.SnsType,
    private val viewModel: FollowViewModel
) : Observer<Unit> {
    override fun onSubscribe(d: Disposable) {
        // no-op
    }

    override fun onNext(response: Unit) {
        // Types other than Facebook and Twitter leave every flag unchanged.
        when (type) {
            AnalyticsConstants.SnsType.FACEBOOK -> viewModel.facebookSns.postValue(true)
            AnalyticsConstants.SnsType.TWITTER -> viewModel.twitterSns.postValue(true)
            else -> {
                // no-op
            }
        }
    }

    override fun onError(exception: Throwable) {

        val errorResponse = exception.let {
            if (it is HttpException) {
                // An HTTP error with a JSON body is parsed; otherwise only its status code is
                // kept.
                if (it.response()?.errorBody() != null) {
                    val gson = Gson()
                    try {
                        // If the body fails to parse or parses to null, the fallback keeps only
                        // the status, e.g. a 404 gives AppErrorResponse(404, null).
                        gson.fromJson<AppErrorResponse>(it.response()?.errorBody()?.string(), AppErrorResponse::class.java)
                    } catch (e: JsonParseException) {
                        null
                    } ?: AppErrorResponse(it.code(), null)
                } else {
                    AppErrorResponse(it.code(), null)
                }
            } else {
                // Any non-HTTP failure is reported as status 500.
                AppErrorResponse(500, null)
            }
        }

        // postValue lets this run off the main thread.
        viewModel.errorResponse.postValue(errorResponse)
    }

    override fun onComplete() {
        // no-op
    }
}
