/*
 * Backs a screen where one gift item is bought with points, exposing the item's price, the user's
 * available points and the balance left after purchase as LiveData, each split into grouped
 * whole-number text, a decimal suffix and a singular or plural unit. The item is put into
 * itemDetail by the caller, and loadItem can refresh it by id. The item's id, together with resume
 * events from onResume, drives loadAvailablePoints through switchMap. remainingPoints recalculates
 * from the price and the available points. purchase sends the item's id and price and publishes
 * either the response or a parsed error body.
 */
package jp.co.vellera.synchrolifegift

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.walletconnect.oh0.GiftType
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.combineLatest2
import jp.co.vellera.webapi.error.ErrorWithDetail
import jp.co.vellera.webapi.walletApiService.WalletGiftApi
import jp.co.vellera.webapi.walletApiService.WalletGiftApi.VelleRaGiftItemDetail
import jp.co.vellera.webapi.walletApiService.WalletGiftApi.VelleRaGiftItemRequest
import jp.co.vellera.webapi.walletApiService.WalletGiftPurchaseApi
import jp.co.vellera.webapi.walletApiService.WalletGiftPurchaseApi.VelleRaGiftItemPurchaseRequest
import jp.co.vellera.webapi.walletApiService.WalletGiftPurchaseApi.VelleRaGiftItemPurchaseResponse
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import retrofit2.HttpException
import java.math.BigDecimal

class VelleRaGiftPurchaseByPointViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {
    /**
     * Throws ClassCastException if the application object is not an SLApplication.
     */
    private val app = application as SLApplication
    private val walletUserApi = WalletUserApi(app)
    private val walletGiftApi = WalletGiftApi(app)
    private val walletGiftPurchaseApi = WalletGiftPurchaseApi(app)

    private val resumeEvent = MutableLiveData<LiveDataEvent<Unit>>()

    /**
     * loadItem and purchase both return without sending a request while this is null, so the
     * screen must set it first.
     */
    var itemDetail = MutableLiveData<VelleRaGiftItemDetail>()

    /**
     * For a price of "1234.5" this gives "1,234", and decimalSuffix gives ".5"; a price with no
     * dot leaves the suffix null.
     */
    val formattedPoints = itemDetail.map {
        formatIntegerPart(it.point)
    }
    val decimalSuffix = itemDetail.map {
        extractDecimalSuffix(it.point)
    }
    val pointUnit = itemDetail.map {
        pointUnitFor(it.point)
    }

    val pointsInput = MutableLiveData("1")

    // Reloads the available points on every resume and whenever the item changes
    val quantityPoints = combineLatest2(resumeEvent, itemDetail) { _, detail ->
        detail?.id
    }.switchMap(this::loadAvailablePoints)

    /**
     * Unlike formatIntegerPart, a whole part that is empty, not numeric or beyond Int range shows
     * as "0" instead of null; "12345.67" becomes "12,345".
     */
    val integerText = quantityPoints.map {
        String.format("%,d", it.split(".").firstOrNull()?.toIntOrNull() ?: 0)
    }
    /**
     * Gives an empty string, not null, when the value has no fractional part.
     */
    val decimalText = quantityPoints.map {
        it.split(".").getOrNull(1)?.let { point -> ".$point" }.orEmpty()
    }
    val unitText = quantityPoints.map {
        pointUnitFor(it)
    }

    // Points left over after paying for the item
    val remainingPoints = MediatorLiveData<String>().also {
        // Each source reads the other's latest value, so null is posted until both the item and
        // the available points are known.
        it.addSource(itemDetail) { detail ->
            it.postValue(subtractPoints(quantityPoints.value, detail))
        }
        it.addSource(quantityPoints) { quantity ->
            it.postValue(subtractPoints(quantity, itemDetail.value))
        }
    }
    val remainingText = remainingPoints.map {
        formatIntegerPart(it)
    }
    val remainingDecimal = remainingPoints.map {
        extractDecimalSuffix(it)
    }
    val remainingUnit = remainingPoints.map {
        pointUnitFor(it)
    }
    val purchaseCompleted = MutableLiveData<LiveDataEvent<Unit>>()

    val busy = MutableLiveData(false)
    val enabled = busy.map {
        !it
    }
    var purchaseResponse = MutableLiveData<VelleRaGiftItemPurchaseResponse>()
    var errorEvent = MutableLiveData<LiveDataEvent<ErrorWithDetail>>()

    /**
     * The new item replaces itemDetail, which re-runs the price formatting, the points lookup and
     * the balance. On failure only a toast appears, and the old item stays in place.
     */
    fun loadItem() {
        itemDetail.value?.let { item ->
            val request = VelleRaGiftItemRequest(item.id)
            walletGiftApi.service.itemByVelleRa(request)
                .subscribeOn(Schedulers.io())
                .observeOn(gi.mainThread())
                .doOnSubscribe {
                    processing.postValue(true)
                }
                .doFinally {
                    processing.postValue(false)
                }
                .subscribe({
                    itemDetail.postValue(it)
                }, {
                    Toast.makeText(
                        app,
                        app.getString(R.string.dialog_network_error_title),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                })
        }
    }

    /**
     * BigDecimal keeps fractional strings exact, so "10.5" minus "3" gives "7.5"; the result can
     * be negative, such as "10" minus "12" giving "-2". Non-numeric, non-empty text makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    fun subtractPoints(availablePoints: String?, itemDetail: VelleRaGiftItemDetail?): String? {
        return if (availablePoints == null || itemDetail?.point == null) {
            null
        } else {
            if (availablePoints.isEmpty()) {
                return null
            }
            val available = BigDecimal(availablePoints)
            val point = BigDecimal(itemDetail.point)
            available.subtract(point).toString()
        }
    }

    fun emitPurchaseCompleted() {
        purchaseCompleted.postValue(LiveDataEvent(Unit))
    }

    /**
     * This runs only if the view model is added as an observer of a lifecycle. Each resume posts a
     * new event, which starts a fresh points load for the current item.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(source: LifecycleOwner) {
        resumeEvent.postValue(LiveDataEvent(Unit))
    }

    /**
     * Returns null for null or non-numeric text, and otherwise formats only the part before the
     * dot; "2500.75" gives "2,500".
     */
    fun formatIntegerPart(numberText: String?): String? {
        return numberText?.toDoubleOrNull()?.let {
            val intPart = numberText.split(".").firstOrNull()
            intPart?.let { String.format("%,d", it.toInt()) }
        }
    }

    fun extractDecimalSuffix(numberText: String?): String? {
        return numberText?.toDoubleOrNull()?.let {
            val decimal = numberText.split(".").getOrNull(1)
            decimal?.let { ".$it" }
        }
    }

    /**
     * Exactly 1.0 selects the quantity-1 plural form, while every other number, including 0 and
     * 1.5, passes 2.
     */
    fun pointUnitFor(numberText: String?): String? {
        return numberText?.toDoubleOrNull()?.let {
            val plurals = if (it == 1.0) 1 else 2
            app.resources.getQuantityString(R.plurals.common_point_plural, plurals)
        }
    }

    /**
     * On success the response goes to purchaseResponse; purchaseCompleted is posted only when
     * emitPurchaseCompleted is called.
     */
    fun purchase() {
        val detail = itemDetail.value ?: return
        val request = VelleRaGiftItemPurchaseRequest(detail.id, detail.point)
        walletGiftPurchaseApi.service.purchaseVelleRaItem(request)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe {
                processing.postValue(true)
            }
            .doFinally {
                processing.postValue(false)
            }
            .subscribe({
                purchaseResponse.postValue(it)
            }, {
                it.printStackTrace()
                // An error body is decoded into ErrorWithDetail only for HTTP failures that carry
                // one that parses; other failures are only printed, and busy and enabled are never
                // set.
                if (it is HttpException && it.response()?.errorBody() != null) {
                    val response = runCatching { Gson().fromJson(it.response()?.errorBody()?.string(), ErrorWithDetail::class.java) }.getOrNull()
                        ?: return@subscribe
                    errorEvent.postValue(LiveDataEvent(response))
                }
            })
    }

    /**
     * Returns a new LiveData on each call, so switchMap stops observing the previous one. A null
     * id gives a LiveData that never receives a value, and a failed request shows a toast and
     * leaves it empty.
     */
    fun loadAvailablePoints(itemId: Int?): LiveData<String> {
        val data = MutableLiveData<String>()
        itemId?.let {
            walletUserApi.availablePoints(GiftType.VELLERA_GIFT, it)
                .subscribeOn(Schedulers.io())
                .observeOn(gi.mainThread())
                .subscribe({
                    data.postValue(it.point)
                }, {
                    Toast.makeText(app, R.string.common_network_error, Toast.LENGTH_LONG).show()
                })
        }
        return data
    }

    /**
     * Set to true when loadItem or purchase subscribes, and back to false when either one finishes
     * or fails.
     */
    var processing = MutableLiveData(false)
}
