/*
 * Loads one gift item's detail and lets the user mark it as wanted, publishing results through a
 * LiveData. setItemId has to be called before fetchItemDetail, because the request sends the
 * stored itemId, which starts at 0. wantItem sends the given item's id and republishes that item
 * with the response's wantStatus. Both calls do the network work on the io scheduler and handle
 * results on the main thread, showing a network-error toast on failure.
 */
package com.walletconnect

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletGiftApi

class GiftItemViewModel(application: Application) : AndroidViewModel(application) {
    private val app: SLApplication = application as SLApplication

    private val giftApi = WalletGiftApi(app)

    private val itemDetail = MutableLiveData<WalletGiftApi.VelleRaGiftItemDetail>()

    private var itemId: Int = 0

    fun fetchItemDetail() {
        giftApi.service.itemByVelleRa(WalletGiftApi.VelleRaGiftItemRequest(itemId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    app.applicationViewModel.isShowLoadingDialog().postValue(true)
                }
                .doFinally {
                    // doFinally clears the flag after success, error or disposal, so the dialog
                    // does not stay up.
                    app.applicationViewModel.isShowLoadingDialog().postValue(false)
                }
                .subscribe({
                    itemDetail.postValue(it)
                }, {
                    Toast.makeText(app, app.getString(R.string.dialog_network_error_title), Toast.LENGTH_SHORT).show()
                })
    }


    fun getItemDetail(): MutableLiveData<WalletGiftApi.VelleRaGiftItemDetail> {
        return itemDetail
    }

    fun wantItem(item: WalletGiftApi.VelleRaGiftItemDetail) {
        giftApi.service.wantVelleRaItem(WalletGiftApi.VelleRaGiftItemWantRequest(item.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Every other field keeps the given item's value; only wantStatus comes from
                    // the response.
                    itemDetail.postValue(item.copy(wantStatus = it.wantStatus))
                }, {
                    Toast.makeText(app, app.getString(R.string.dialog_network_error_title), Toast.LENGTH_SHORT).show()
                })
    }

    fun setItemId(d: Int) {
        itemId = d
    }
}
