/*
 * Loads one item's detail for itemId and shopId through VipOffersApi on the io scheduler, posts it
 * into detail, and derives reservation flags, a reservation label and a formatted purchase limit
 * from it with LiveData map. bookmark sends a request for a given detail, copies the returned
 * status into that same object and reposts it, so every derived value recomputes. A Timer posts
 * the current epoch second into currentTime at a chosen period. Set itemId and shopId before
 * loadDetail, since the request reads them at call time.
 */
package com.walletconnect

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.VipOffersApi
import jp.co.vellera.webapi.appApi.VipOffersApi.VipOffersItemBookmarkResult
import jp.co.vellera.webapi.appApi.VipOffersApi.VipOffersItemDetail
import io.reactivex.Observer as Observer2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class VipOffersViewModel2(application: Application) : AndroidViewModel(application) {
    val slApplication = application as SLApplication
    /**
     * loadDetail reads these to build its request, while bookmark uses the item's own ids instead.
     */
    var itemId: Int = 0
    var shopId: Int = 0

    private var refreshTimer: Timer? = null
    /**
     * startTicking compares this against the requested period to decide whether the running timer
     * can be kept; it is zero once stopped.
     */
    private var periodMillis: Long = 0
    val detail = MutableLiveData<VipOffersItemDetail>()

    /**
     * True for NONE and THE_DAY, false for any other reservation type.
     */
    val reservationAvailable = detail.map {
        when (it.reservationType) {
            VipOffersItemDetail.ReservationType.NONE, VipOffersItemDetail.ReservationType.THE_DAY -> true
            else -> false
        }
    }

    /**
     * Empty string for any reservation type other than NONE or THE_DAY.
     */
    val reservationLabel = detail.map {
        when (it.reservationType) {
            VipOffersItemDetail.ReservationType.NONE -> {
                application.getString(R.string.vip_offers_no_reservation_required)
            }
            VipOffersItemDetail.ReservationType.THE_DAY -> {
                application.getString(R.string.vip_offers_same_day_reservation_possible)
            }
            else -> ""
        }
    }

    val hasReservationText = detail.map { !it.reservationText.isNullOrEmpty() }

    val purchaseLimitText = detail.map {
        formatPurchaseLimit(it.purchasableAt)
    }

    val currentTime = MutableLiveData<Long>()

    fun stopTimer() {
        refreshTimer?.cancel()
        // With refreshTimer null, the next startTicking always builds a new timer.
        refreshTimer = null
        periodMillis = 0
    }

    fun loadDetail() {
        VipOffersApi(slApplication)
            .service
            .getVipOffersItemDetail(VipOffersApi.GetVipOffersItemDetailRequest(itemId, shopId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Uses postValue, so the flag can be set from whatever thread subscribes.
                slApplication.applicationViewModel.isShowLoadingDialog.postValue(true)
            }
            .doFinally {
                // doFinally runs after success, error or disposal, so the dialog is hidden in each
                // case.
                slApplication.applicationViewModel.isShowLoadingDialog.postValue(false)
            }
            .subscribe(object : Observer2<VipOffersItemDetail> {
                override fun onNext(value: VipOffersItemDetail) {
                    detail.postValue(value)
                }

                // On failure, detail keeps its previous value and a short toast shows the network
                // error title.
                override fun onError(e: Throwable) {
                    e.printStackTrace()

                    Toast.makeText(
                        slApplication,
                        slApplication.getString(R.string.dialog_network_error_title),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    private fun formatPurchaseLimit(purchasableAt: String?): String {
        // The Z pattern expects a numeric offset such as +0900 with no colon; a string that does
        // not match makes parse throw ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        val date = purchasableAt?.let { sdf.parse(it) }

        // Output follows the device locale, with a medium date style and a short time style.
        val sdfDate =
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

        // A null purchasableAt fills the format string with an empty string rather than a date.
        return String.format(
            slApplication.getString(R.string.vip_offers_purchase_limit_date_time),
            date?.let { sdfDate.format(it) } ?: ""
        )
    }

    fun bookmark(item: VipOffersItemDetail) {
        // These locals shadow the ViewModel's itemId and shopId, so bookmarking leaves those
        // fields untouched.
        val itemId = item.id
        val shopId = item.shop.id

        val request = VipOffersApi.BookmarkVipOffersItemRequest(itemId, shopId)
        VipOffersApi(slApplication)
            .service
            .bookmarkVipOffersItem(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer2<VipOffersItemBookmarkResult> {
                override fun onNext(value: VipOffersItemBookmarkResult) {
                    // Mutates the passed object in place and reposts it, so the map-derived
                    // LiveData recompute from the same instance.
                    item.bookmarkStatus = value.status

                    detail.postValue(item)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    // Posts the current epoch second at the given period; a running timer with the same period is kept.
    fun startTicking(period: Long) {
        // With a live timer at the same period, this returns early so the ticks are not restarted.
        if (refreshTimer != null && periodMillis == period) {
            return
        }

        stopTimer()

        val timer = Timer()
        refreshTimer = timer
        periodMillis = period
        // The initial delay of 0 posts a value at once, and a period of zero or less makes
        // scheduleAtFixedRate throw IllegalArgumentException.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Runs on the timer's own thread, hence postValue; dividing milliseconds by 1000
                // truncates, so 1500 ms becomes 1.
                currentTime.postValue(System.currentTimeMillis() / 1000)
            }
        }, 0, periodMillis)
    }
}
