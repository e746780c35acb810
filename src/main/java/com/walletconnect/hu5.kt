package com.walletconnect

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.schedulers.Schedulers as q05
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletGiftApi

/**
 * View model of VelleRaGiftItemDetailActivity: loads one VelleRa gift item and toggles its "want"
 * state.
 */
class hu5(application: Application) : AndroidViewModel(application) {

    private val app = application as SLApplication

    private var itemId = 0

    private val detail = MutableLiveData<WalletGiftApi.VelleRaGiftItemDetail>()

    /** Sets the item to show. */
    fun q(itemId: Int) {
        this.itemId = itemId
    }

    /** Loads the item's detail. */
    fun h() {
        WalletGiftApi(app).service.itemByVelleRa(WalletGiftApi.VelleRaGiftItemRequest(itemId))
            .subscribeOn(q05.io())
            .observeOn(gi.mainThread())
            .subscribe(
                { detail.value = it },
                { Toast.makeText(app, R.string.common_network_error, Toast.LENGTH_LONG).show() }
            )
    }

    fun m(): LiveData<WalletGiftApi.VelleRaGiftItemDetail> = detail

    /** Adds the item to the wish list, or removes it, and shows the new state. */
    fun n(item: WalletGiftApi.VelleRaGiftItemDetail) {
        WalletGiftApi(app).service.wantVelleRaItem(WalletGiftApi.VelleRaGiftItemWantRequest(item.id))
            .subscribeOn(q05.io())
            .observeOn(gi.mainThread())
            .subscribe(
                { response -> detail.value = item.copy(wantStatus = response.wantStatus) },
                { Toast.makeText(app, R.string.common_network_error, Toast.LENGTH_LONG).show() }
            )
    }
}
