package com.walletconnect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * View model of GiftMainActivity: the wallet balance shown above the gift tabs, and the tabs.
 */
class vx1(application: Application) : AndroidViewModel(application) {

    private val app = application as SLApplication

    private val balance = MutableLiveData<WalletUserApi.BalanceResponse>()

    private val tabs = MutableLiveData<ArrayList<oh0.z>>()

    /** Reloads the balance; the tabs are set once. */
    fun a() {
        // Runs on every call, so each call fetches the balance again. The application's
        // loading-dialog flag is passed along.
        WalletUserApi(app).balance(balance, app.applicationViewModel.isShowLoadingDialog, null)
        // A repeat call keeps the existing list rather than setting a new one and notifying
        // observers again.
        if (tabs.value == null) {
            // Holds every oh0.z constant, in declaration order.
            tabs.value = arrayListOf(*oh0.z.values())
        }
    }

    fun b(): LiveData<WalletUserApi.BalanceResponse> = balance

    fun c(): LiveData<ArrayList<oh0.z>> = tabs
}
