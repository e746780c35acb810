/*
 * Loads the detail of one gift by giftId and publishes it in giftDetail. From giftDetail come an
 * expiry label, a status label and a usability flag, each recomputed whenever a new detail is
 * posted. The use flow runs in order: onUseButtonClick posts qrEvent, then the screen calls
 * useGift with the scanned shop key and token. On success, used and usedAt are merged into
 * giftDetail, after which finishIfUsed can post finishEvent. Both requests run on the io
 * scheduler, are observed on the main thread, and switch the application-wide loading dialog on
 * and off. Failures become errorMessage events or a generic network toast.
 */
package com.walletconnect

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorWithDetail
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import jp.co.vellera.webapi.walletApiService.WalletUserApi.MyVelleRaGiftItemDetail
import jp.co.vellera.webapi.walletApiService.WalletUserApi.MyVelleRaGiftItemDetailRequest
import jp.co.vellera.webapi.walletApiService.WalletUserApi.MyVelleRaGiftUseRequest
import jp.co.vellera.webapi.walletApiService.WalletUserApi.MyVelleRaGiftUseResponse
import retrofit2.HttpException
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.schedulers.Schedulers

class GiftDetailViewModel(application: Application) : AndroidViewModel(application) {
    val slApplication = (application as SLApplication)
    private val walletUserApi = WalletUserApi(slApplication)
    /**
     * Both requests send this id, so it must be set before requestGiftDetail or useGift is called.
     * Otherwise they send 0.
     */
    var giftId: Int = 0
    val giftDetail = MutableLiveData<MyVelleRaGiftItemDetail>()
    val finishEvent = MutableLiveData<LiveDataEvent<Unit>>()
    /**
     * Holds the raw response of the last successful use call, posted before giftDetail is updated.
     */
    val giftUseResponse = MutableLiveData<MyVelleRaGiftUseResponse?>()
    val errorMessage = MutableLiveData<LiveDataEvent<String>>()
    /** Asks the screen to scan the shop's QR code, to use the gift. */
    val qrEvent = MutableLiveData<LiveDataEvent<Unit>>()

    /**
     * The formatter classes below implement the function type, so an instance can be passed
     * straight to map.
     */
    val expiryText: LiveData<String?> =
        giftDetail.map(ExpiryLabelFormatter(application))
    val statusText: LiveData<String?> =
        giftDetail.map(StatusLabelFormatter(application))
    /**
     * The pattern letter Z expects a numeric offset such as +0900 after the seconds.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    val isUsable: LiveData<Boolean> = giftDetail.map { detail ->
        val expiresDate = dateFormat.parse(detail.expiresAt) ?: return@map false
        val now = Date()
        // The gift is usable only while it is unused and the current time is not after the expiry.
        // At the exact expiry instant, after returns false, so the gift still counts as usable.
        !detail.used && !now.after(expiresDate)
    }

    fun requestGiftDetail() {
        // doOnSubscribe shows the loading dialog, and doFinally hides it after either success or
        // error.
        walletUserApi.myVelleraGiftItemDetail(MyVelleRaGiftItemDetailRequest(giftId))
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe { slApplication.applicationViewModel.isShowLoadingDialog.postValue(true) }
            .doFinally { slApplication.applicationViewModel.isShowLoadingDialog.postValue(false) }
            .subscribe({
                giftDetail.postValue(it)
            }, {
                // On failure, giftDetail keeps its previous value, so the derived labels do not
                // change.
                Toast.makeText(
                    slApplication,
                    slApplication.getString(R.string.dialog_network_error_title),
                    Toast.LENGTH_SHORT
                ).show()
            })
    }

    fun onUseButtonClick() {
        // Each tap posts a fresh LiveDataEvent, even when a scan is already in progress.
        qrEvent.postValue(LiveDataEvent(Unit))
    }

    fun finishIfUsed() {
        // Returns when no detail is loaded yet (null) or used is false, so the event is posted only
        // for a loaded detail with used == true.
        if (giftDetail.value?.used != true)
            return
        finishEvent.postValue(LiveDataEvent(Unit))
    }

    fun useGift(shopKey: String, qrToken: String) {
        // doFinally is empty here, so each callback below hides the loading dialog itself.
        walletUserApi.useMyVelleRaGift(
            MyVelleRaGiftUseRequest(
                giftId,
                shopKey,
                qrToken
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe { slApplication.applicationViewModel.isShowLoadingDialog.postValue(true) }
            .doFinally { }
            .subscribe({
                slApplication.applicationViewModel.isShowLoadingDialog.postValue(false)
                giftUseResponse.postValue(it)
                // copy keeps every other field of the loaded detail and replaces only used and
                // usedAt. This triggers isUsable and statusText to recompute.
                giftDetail.postValue(giftDetail.value?.copy(used = it.used, usedAt = it.usedAt))
            }) { error ->
                slApplication.applicationViewModel.isShowLoadingDialog.postValue(false)
                handleError(error)
            }
    }

    private fun handleError(error: Throwable) {
        // Only HTTP errors have their body parsed. Any other throwable, such as a connection
        // failure, goes straight to the generic toast.
        if (error is HttpException) {
            // Any null step (no response, no body, empty body, body that is not JSON) leaves
            // errorResponse null, which falls through to the generic toast.
            val errorResponse = error.response()?.errorBody()?.string()?.let {
                runCatching {
                    Gson().fromJson(
                        it,
                        ErrorWithDetail::class.java
                    )
                }.getOrNull()
            }
            // For example, a body whose detail.errorCode is "INVALID_SHOP" posts the
            // invalid-shop-key message. An unknown or missing code shows the toast instead.
            when (errorResponse?.detail?.errorCode) {
                "ALREADY_USED_QR_TOKEN" -> errorMessage.postValue(
                    LiveDataEvent(
                        slApplication.getString(
                            R.string.wallet_qr_already_used
                        )
                    )
                )
                "ALREADY_USED" -> errorMessage.postValue(
                    LiveDataEvent(
                        slApplication.getString(
                            R.string.common_already_used_message
                        )
                    )
                )
                "INVALID_SHOP" -> errorMessage.postValue(
                    LiveDataEvent(
                        slApplication.getString(
                            R.string.vellera_gift_shop_key_invalid
                        )
                    )
                )
                else -> Toast.makeText(
                    slApplication,
                    slApplication.getString(R.string.dialog_network_error_title),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else Toast.makeText(
            slApplication,
            slApplication.getString(R.string.dialog_network_error_title),
            Toast.LENGTH_SHORT
        ).show()
    }

    class ExpiryLabelFormatter(private val app: Application) :
        (MyVelleRaGiftItemDetail) -> String? {
        override fun invoke(detail: MyVelleRaGiftItemDetail): String? {
            val expiryDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(detail.expiresAt)

            // The date is formatted in the default locale's LONG style and then inserted into the
            // common_limited_time string.
            return if (expiryDate != null) app.getString(
                R.string.common_limited_time,
                DateFormat.getDateInstance(DateFormat.LONG).format(expiryDate)
            ) else null
        }
    }

    class StatusLabelFormatter(private val app: Application) :
        (MyVelleRaGiftItemDetail) -> String? {
        override fun invoke(detail: MyVelleRaGiftItemDetail): String? {
            // A used gift with usedAt gives "<LONG date> <used text>". A used gift without usedAt
            // gives only the used text, and an unused gift gives the vip_offers_use label.
            return if (detail.used) {
                val status = app.getString(R.string.coupon_list_already_used_text)
                val useDate = detail.usedAt?.let {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(it)
                }
                if (useDate != null) DateFormat.getDateInstance(DateFormat.LONG)
                    .format(useDate) + " " + status else status
            } else app.getString(R.string.vip_offers_use)
        }
    }
}
