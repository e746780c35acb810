/*
 * Holds the state of the gift detail screen in LiveData and chains it together. A posted item id
 * triggers loadItem, whose response fills itemLiveData, and each response's want field is copied
 * into wantLiveData. sendWant writes to a separate response LiveData whose want_status also lands
 * in wantLiveData, so that flag shows whichever result arrived last. Nothing in this chain runs
 * until observeLifecycle has been called, because the observers are attached only on the ON_CREATE
 * event it listens for.
 */
package jp.co.vellera.wallet.gifts

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletGiftApi

class GiftDetailViewModel(application: Application) : AndroidViewModel(application) {

    private val app = application as SLApplication

    private val itemIdLiveData = MutableLiveData<Int>()
    fun getItemIdLiveData(): MutableLiveData<Int> {
        return itemIdLiveData
    }

    private val itemLiveData = MutableLiveData<WalletGiftApi.ItemResponse>()
    fun getItemLiveData(): MutableLiveData<WalletGiftApi.ItemResponse> {
        return itemLiveData
    }

    private val wantLiveData = MutableLiveData<Boolean>()
    fun getWantLiveData(): MutableLiveData<Boolean> {
        return wantLiveData
    }

    /**
     * Has no getter; only observeWant reads it, to update the want flag.
     */
    private val wantResponseLiveData = MutableLiveData<WalletGiftApi.WantResponse>()

    fun observeItemId(lifecycleOwner: LifecycleOwner) {
        itemIdLiveData.observe(lifecycleOwner) {
            loadItem(it)
        }
    }

    fun observeItem(lifecycleOwner: LifecycleOwner) {
        itemLiveData.observe(lifecycleOwner) {
            wantLiveData.postValue(it.want)
        }
    }

    fun observeWant(lifecycleOwner: LifecycleOwner) {
        wantResponseLiveData.observe(lifecycleOwner) {
            wantLiveData.postValue(it.want_status)
        }
    }

    /**
     * Builds a new WalletGiftApi for each call. The response goes to itemLiveData, and the
     * application's loading-dialog flag is passed along with the request.
     */
    fun loadItem(id: Int) {
        WalletGiftApi(app).item(
            WalletGiftApi.ItemRequest(id),
            itemLiveData,
            app.applicationViewModel.isShowLoadingDialog,
            null
        )
    }

    /**
     * Uses the same request type as loadItem, but passes no loading flag.
     */
    fun sendWant(id: Int) {
        WalletGiftApi(app).want(
            WalletGiftApi.ItemRequest(id),
            wantResponseLiveData,
            null,
            null
        )
    }

    /**
     * Does nothing when there is no current activity. A member is sent to GiftPurchaseActivity
     * with the id under "giftItemId", and this screen is finished. Anyone else goes to
     * registration, which needs the current activity to be a BaseActivity.
     */
    fun openPurchase(itemId: Int) {
        val activity = app.currentActivity ?: return
        val isMember = (getApplication() as SLApplication).account.isMember()
        if (isMember) {
            val intent = Intent(activity, GiftPurchaseActivity::class.java).apply {
                this.putExtra("giftItemId", itemId)
            }
            activity.startActivity(intent)
            activity.finish()
        } else {
            (activity as BaseActivity).startRegistration()
        }
    }
    fun wantItem(itemId:Int){
        sendWant(itemId)
    }

    fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate(lifecycleOwner: LifecycleOwner) {
                observeItemId(lifecycleOwner)
                observeWant(lifecycleOwner)
                observeItem(lifecycleOwner)
            }
        })
    }
}
