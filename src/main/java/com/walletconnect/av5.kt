package com.walletconnect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import jp.co.vellera.webapi.walletApiService.WalletGiftPurchaseApi

/**
 * View model of VelleRaGiftPurchaseCompleteActivity: holds the purchase answer that the purchase
 * screen handed over, for the layout to show.
 */
class av5(application: Application) : AndroidViewModel(application) {
    private val response = MutableLiveData<WalletGiftPurchaseApi.VelleRaGiftItemPurchaseResponse>()

    /**
     * This hands out the mutable holder itself, so the screen that sets the answer and the layout
     * that observes it share one instance.
     */
    fun a(): MutableLiveData<WalletGiftPurchaseApi.VelleRaGiftItemPurchaseResponse> = response
}
