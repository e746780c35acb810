/*
 * Loads one mobile order's detail and keeps a clock tick for a screen to observe. loadDetail
 * fetches with orderId and shopId, which must be set first, and posts the result to
 * detailLiveData, from which purchasableAtLiveData derives display text. startTimer posts the
 * epoch second to timeLiveData until cancelTimer stops it. Subscriptions are cleared only when a
 * lifecycle this observer is added to reaches onDestroy.
 */
package jp.co.vellera.mobileorder

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask

import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.MobileOrderApi

class MobileOrderDetailViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {
    var orderId: Int = 0
    var shopId: Int = 0
    var refreshTimer: Timer? = null
    var refreshInterval: Long = 0

    val slApplication: SLApplication = getApplication()
    var detailLiveData: MutableLiveData<MobileOrderApi.MobileOrderItemDetail> = MutableLiveData()
    val purchasableAtLiveData: LiveData<String> = detailLiveData.map {
        // Re-run on every posted detail; a null purchasableAt yields the template filled with an
        // empty string.
        formatPurchaseLimit(it.purchasableAt)
    }
    var timeLiveData: MutableLiveData<Long> = MutableLiveData()
    val disposables = CompositeDisposable()

    fun cancelTimer() {
        refreshTimer?.cancel()
        refreshTimer = null
        refreshInterval = 0
    }

    fun loadDetail() {
        val mobileOrderApi = MobileOrderApi(slApplication)
        // keep the subscription so that it is released in onDestroy
        disposables.add(
            (mobileOrderApi.service as MobileOrderApi.MobileOrderApiService).getMobileOrderItemDetail(MobileOrderApi.MobileOrderItemDetailRequest(orderId, shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(gi.mainThread())
                .doOnSubscribe {
                    // The loading flag goes on at subscription and off in doFinally, which runs
                    // after success, error or disposal, so a finished or disposed request hides
                    // the dialog.
                    slApplication.applicationViewModel.isShowLoadingDialog.postValue(true)
                }
                .doFinally {
                    slApplication.applicationViewModel.isShowLoadingDialog.postValue(false)
                }
                .subscribe({
                    detailLiveData.postValue(it)
                }, {
                    it.printStackTrace()
                    Toast.makeText(slApplication, slApplication.getString(R.string.dialog_network_error_title), Toast.LENGTH_SHORT).show()
                })
        )
    }

    fun formatPurchaseLimit(purchasableAt: String?): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        val d = purchasableAt?.let { sdf.parse(it) }
        val dateFormatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        val formattedDate = d?.let { dateFormatter.format(it) } ?: ""
        return java.lang.String.format(slApplication.getString(R.string.vip_offers_purchase_limit_date_time), formattedDate)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // clear() disposes the current subscriptions but leaves the container usable for later
        // loadDetail calls.
        disposables.clear()
    }

    fun startTimer(interval: Long) {
        // The same interval on a running timer is a no-op, and any other value cancels and
        // restarts. For example, startTimer(1000) twice keeps one timer, and a later
        // startTimer(5000) replaces it.
        if (refreshTimer != null && refreshInterval == interval) {
            return
        }
        cancelTimer()
        val timer = Timer()
        refreshTimer = timer
        refreshInterval = interval
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Runs on the Timer thread, hence postValue; it posts whole seconds, so 12,345 ms
                // posts 12.
                timeLiveData.postValue(System.currentTimeMillis() / 1000)
            }
        }, 0, refreshInterval)
    }
}
