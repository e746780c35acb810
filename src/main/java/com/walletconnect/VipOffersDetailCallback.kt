/*
 * Applies a freshly loaded item detail to the screen's item state, then chains into the point
 * conversion. The conversion gets a completion that hides the application-wide loading dialog when
 * the conversion callback finishes. On failure, this callback hides the dialog itself and shows a
 * short network error toast.
 */
package com.walletconnect

import android.widget.Toast
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import jp.co.vellera.R
import jp.co.vellera.webapi.appApi.VipOffersApi

class VipOffersDetailCallback(
    private val item: ItemDetailState,
    private val viewModel: PurchaseViewModel
) : Observer<VipOffersApi.VipOffersItemDetail> {

    override fun onNext(value: VipOffersApi.VipOffersItemDetail) {
        // Mutates the shared state object in place; convertYenToPoint posts it to itemState once
        // the points are known.
        item.detail = value
        viewModel.convertYenToPoint(item, HideLoadingAction(viewModel))
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.slApplication.applicationViewModel.isShowLoadingDialog()
            .postValue(false)
        Toast.makeText(
            viewModel.slApplication,
            viewModel.slApplication.getString(R.string.dialog_network_error_title),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {

    }

    private class HideLoadingAction(
        private val viewModel: PurchaseViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.slApplication.applicationViewModel.isShowLoadingDialog()
                .postValue(false)
        }
    }
}
