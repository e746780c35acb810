/*
 * Holds the state of one item's point-purchase screen and drives three network flows: loading the
 * item detail with the user's available points, converting the item price to points, and buying
 * the item with points. itemState must be set first, because every flow returns early when it
 * holds no value. loadItemDetail hands its result to VipOffersDetailCallback, which fills in the
 * detail and calls convertYenToPoint. The conversion callback then posts the updated state back
 * into itemState. canPurchase is derived from itemState and completedEvent, and is true only when
 * point text exists and no completed purchase is recorded.
 */
package com.walletconnect

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.walletconnect.oh0 as AppConstants
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.VipOffersApi
import jp.co.vellera.webapi.error.ErrorWithDetail
import jp.co.vellera.webapi.walletApiService.WalletPointApi
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import jp.co.vellera.webapi.walletApiService.WalletVipOffersApi
import retrofit2.HttpException

class PurchaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Throws ClassCastException if the application is not an SLApplication; every API client here
     * is built from this instance.
     */
    val slApplication: SLApplication = application as SLApplication
    var itemState: MutableLiveData<ItemDetailState> = MutableLiveData()
    val message: MutableLiveData<String> = MutableLiveData()
    var loading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts with false, so computeCanPurchase sees no completed purchase before any event
     * arrives.
     */
    var completedEvent = MutableLiveData<LiveDataEvent<Boolean>>(LiveDataEvent(false))
    var purchaseResult = MutableLiveData<WalletVipOffersApi.PurchaseResponse>()

    var errorEvent = MutableLiveData<LiveDataEvent<ErrorWithDetail>>()
    /**
     * True while a purchase request is in flight: set on subscribe and cleared in doFinally on
     * both purchase paths.
     */
    var processing = MutableLiveData(false)

    /**
     * Each source's observer recomputes from both LiveData values, so a change to either one
     * yields a consistent result. MediatorLiveData only observes its sources while it has an
     * active observer itself.
     */
    val canPurchase = MediatorLiveData<Boolean>().apply {
        addSource(itemState, CanPurchaseItemObserver(this, this@PurchaseViewModel))
        addSource(completedEvent, PurchaseEventObserver(this, this@PurchaseViewModel))
    }

    /**
     * Marks the purchase as finished, which turns canPurchase false through PurchaseEventObserver.
     */
    fun postCompleted() {
        completedEvent.postValue(LiveDataEvent(true))
    }

    /**
     * Does nothing when itemState holds no value. The request carries the item id, shop id, price
     * and converted point text. Mobile-order items go to a separate endpoint.
     */
    fun purchase() {
        val item = itemState.value ?: return
        val detail = item.detail
        val request = WalletVipOffersApi.PurchaseByPointRequest(
            detail.id,
            detail.shop.id,
            detail.price,
            item.pointsText
        )
        if (item.mobileOrder) {
            WalletVipOffersApi(slApplication).purchaseMobileOrderItemByPointWithRx(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { processing.postValue(true) }
                .doFinally { processing.postValue(false) }
                .subscribe(object : Observer<WalletVipOffersApi.PurchaseResponse> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(value: WalletVipOffersApi.PurchaseResponse) {
                        purchaseResult.postValue(value)
                        val value1 = itemState.value
                        val itemDetail = value1?.detail
                        // Only mobile-order purchases report a revenue event, priced in JPY with
                        // the response id as order id. The item state is reread when the response
                        // arrives, not taken from the request.
                        if (value1 != null && itemDetail?.isMobileOrder == true) {
                            val revenue = itemState.value?.detail?.price ?: 0.0
                            val orderId = value.id.toString()
                            Log.d(
                                "VipOffersPurchaseByPoin",
                                "*** Adjust Revenue Event token: ADJUST_EVENT_TOKEN, $revenue JPY, orderId: $orderId"
                            )
                            val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
                            adjustEvent.setRevenue(itemState.value?.detail?.price?.toDouble() ?: 0.0, "JPY")
                            adjustEvent.setOrderId(orderId)
                            Adjust.trackEvent(adjustEvent)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        // Only HTTP errors carrying a JSON body become an error event; network failures
                        // just reset the flags.
                        if (e is HttpException && e.response()?.errorBody() != null) {
                            try {
                                val errorDetail = Gson().fromJson(e.response()?.errorBody()?.string(), ErrorWithDetail::class.java)
                                errorEvent.postValue(LiveDataEvent(errorDetail))
                            } catch (ex: JsonParseException) {
                                ex.printStackTrace()
                            }
                        }
                        // Posting false keeps computeCanPurchase from treating the item as bought,
                        // so a retry stays possible while point text is present.
                        loading.postValue(false)
                        completedEvent.postValue(LiveDataEvent(false))
                    }

                    override fun onComplete() {}
                })
        } else {
            WalletVipOffersApi(slApplication).purchaseByPointWithRx(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { processing.postValue(true) }
                .doFinally { processing.postValue(false) }
                .subscribe(object : Observer<WalletVipOffersApi.PurchaseResponse> {
                    override fun onSubscribe(d: Disposable) {}
                    // Unlike the mobile-order path, a successful regular purchase only publishes
                    // the response.
                    override fun onNext(value: WalletVipOffersApi.PurchaseResponse) {
                        purchaseResult.postValue(value)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        if (e is HttpException && e.response()?.errorBody() != null) {
                            try {
                                val errorDetail = Gson().fromJson(e.response()?.errorBody()?.string(), ErrorWithDetail::class.java)
                                errorEvent.postValue(LiveDataEvent(errorDetail))
                            } catch (ex: JsonParseException) {
                                ex.printStackTrace()
                            }
                        }
                        loading.postValue(false)
                        completedEvent.postValue(LiveDataEvent(false))
                    }

                    override fun onComplete() {}
                })
        }

    }

    /**
     * Example: pointsText "120" with completedEvent holding false gives true. An empty pointsText,
     * a null itemState, or a completed event holding true each gives false.
     */
    fun computeCanPurchase(): Boolean {
        val isReceiptCodeFilled: Boolean = itemState.value?.pointsText?.isNotEmpty() ?: false
        val isPurchased: Boolean = completedEvent.value?.peekContent() == true
        return isReceiptCodeFilled && !isPurchased
    }

    /**
     * Returns without a request when itemState or its detail is null. The service type and item id
     * come from the current itemState, but the price comes from info. ConvertPointCallback writes
     * its results into info and then posts info as the new itemState.
     */
    fun convertYenToPoint(info: ItemDetailState, onComplete: () -> Unit = EmptyAction) {
        val type = itemState.value?.let {
            if (it.mobileOrder) AppConstants.ServiceType.MOBILE_ORDER else AppConstants.ServiceType.VIP_OFFERS
        } ?: return
        itemState.value?.let {
            it.detail?.let { detail ->
                val id = detail.id
                val request = WalletPointApi.ConvertYenToPointRequest(info.detail.price, true, type.c(), id)
                WalletPointApi(slApplication).convertYenToPointWithRx(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ConvertPointCallback(info, this, onComplete))
            }
        }
    }


    /**
     * Does nothing when itemState is null. The loading dialog flag is raised before subscribing.
     * VipOffersDetailCallback lowers it on error, and on success it passes convertYenToPoint a
     * completion that lowers it.
     */
    fun loadItemDetail() {
        itemState.value?.let {
            it.detail.let { detail ->
                val request = VipOffersApi.GetVipOffersItemDetailRequest(detail.id, detail.shop.id)
                // Both the detail request and the points query choose the mobile-order or regular
                // variant from the same mobileOrder flag.
                val single = if (it.mobileOrder)
                    VipOffersApi(slApplication).service.getMobileOrderItemDetail(request)
                else
                    VipOffersApi(slApplication).service.getVipOffersItemDetail(request)
                val type = if (it.mobileOrder) AppConstants.ServiceType.MOBILE_ORDER else AppConstants.ServiceType.VIP_OFFERS

                // Each available-points response is pushed to message as a side effect.
                val rx: Observable<WalletUserApi.AvailablePointsResponse> =
                    WalletUserApi(slApplication).availablePoints(type, detail.id)
                        .doOnNext { response ->
                            message.postValue(
                                response.point
                            )
                        }
                slApplication.applicationViewModel
                    .isShowLoadingDialog
                    .postValue(true)

                // Emits the item detail once the available points have arrived as well
                val detailSingle: Observable<VipOffersApi.VipOffersItemDetail> =
                    Observable.zip(single, rx) { itemDetail: VipOffersApi.VipOffersItemDetail, _: WalletUserApi.AvailablePointsResponse ->
                        itemDetail
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())


                // zip fails if either request fails, and then the callback's onError runs. So the
                // detail is applied only when both requests succeed.
                detailSingle.doFinally { }
                    .subscribe(VipOffersDetailCallback(it, this))
            }
        }

    }

}
