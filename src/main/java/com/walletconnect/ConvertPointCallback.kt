/*
 * Receives the yen-to-point conversion result for one item state and writes the converted figures
 * into that same state object. It then republishes the object through the view model's itemState.
 * onDone runs after both success and failure, so cleanup such as hiding a loading dialog happens
 * either way.
 */
package com.walletconnect

import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.webapi.error.ErrorWithDetail
import jp.co.vellera.webapi.walletApiService.WalletPointApi
import retrofit2.HttpException

class ConvertPointCallback(
    private val info: ItemDetailState,
    private val viewModel: PurchaseViewModel,
    private val onDone: () -> Unit

) : Observer<WalletPointApi.ConvertYenToPointResponse> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(value: WalletPointApi.ConvertYenToPointResponse) {
        info.usedPoints = info.detail.price
        info.pointsText = value.point
        // A missing remaining balance becomes an empty string rather than null.
        info.remainingPoints = value.userRemainingPoint ?: ""
        viewModel.itemState.postValue(info)
        viewModel.loading.postValue(true)
        onDone()
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        if (e is HttpException && e.response()?.errorBody() != null) {
            // A body that fails to parse yields null, so no error event is posted.
            runCatching { Gson().fromJson(e.response()?.errorBody()?.string(), ErrorWithDetail::class.java) }.getOrNull()
                ?.let { errorDetail -> viewModel.errorEvent.postValue(LiveDataEvent(errorDetail)) }
        }
        viewModel.loading.postValue(false)
        onDone()
    }

    override fun onComplete() {}
}
