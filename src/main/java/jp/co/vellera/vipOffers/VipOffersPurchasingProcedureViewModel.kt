/*
 * Backs the VIP offer purchase screen: loadItemDetail fetches the item detail, the wallet setting
 * and the available points in parallel, then publishes the detail into LiveData. Each new detail
 * starts a yen-to-point conversion check, which feeds pointsSufficient. The purchase methods read
 * the loaded detail; for credit card payment they first fetch the user's cards, then publish a zf4
 * purchase state and a one-shot purchase event for the view to act on. offerId, offerNumber and
 * mobileOrder should be set before loading, because every request is built from them. Card
 * subscriptions are gathered in a CompositeDisposable, which is cleared when the observed
 * lifecycle is destroyed.
 */
package jp.co.vellera.vipOffers

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.switchMap
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import com.walletconnect.oh0
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.functions.Function3
import com.walletconnect.wm0
import com.walletconnect.zf4
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.VipOffersApi
import jp.co.vellera.webapi.error.ErrorWithDetail
import jp.co.vellera.webapi.walletApiService.WalletPointApi
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi
import retrofit2.HttpException

/**
 * Acts both as a ViewModel and as a lifecycle observer. onDestroy does the only real work, so the
 * disposables are cleared only if an owner registers this object as an observer.
 */
class VipOffersPurchasingProcedureViewModel(application: Application) :
    AndroidViewModel(application), LifecycleObserver {

    /**
     * The cast assumes the Application is an SLApplication; any other Application type throws a
     * ClassCastException at construction.
     */
    val slApplication = application as SLApplication

    val itemDetail: MutableLiveData<VipOffersApi.VipOffersItemDetail> = MutableLiveData()
    val points: MutableLiveData<String> = MutableLiveData()
    val walletShown: MutableLiveData<Boolean> = MutableLiveData()
    val selectedPaymentMethod: MutableLiveData<oh0.g0> = MutableLiveData()
    val purchaseDetails: MutableLiveData<zf4> = MutableLiveData()
    /**
     * Starts as an event wrapping false, so observers get a non-null value before any purchase;
     * each purchase path posts a new event wrapping true.
     */
    val purchaseEvent: MutableLiveData<LiveDataEvent<Boolean>> =
        MutableLiveData(LiveDataEvent(false))
    /**
     * Each new detail starts a fresh conversion request for its price. A null detail or null price
     * maps to a LiveData that never emits, so pointsSufficient gets no new value.
     */
    val pointsSufficient: LiveData<Boolean> = itemDetail.switchMap {
        this@VipOffersPurchasingProcedureViewModel.convertYenToPoint(it?.price)
    }
    val disposables = CompositeDisposable()

    /**
     * These default to zero and false; callers set them before loadItemDetail, since they pick the
     * endpoint, the points source and the request ids.
     */
    var offerId: Int = 0
    var offerNumber: Int = 0
    var mobileOrder: Boolean = false


    /**
     * Zip combiner: it stores the wallet setting on the application and passes the item detail
     * through as the zipped result. The points are published by the doOnNext upstream instead.
     */
    private fun combineItemDetail(
        itemDetail: VipOffersApi.VipOffersItemDetail,
        walletSetting: WalletUserApi.SettingResponse,
        availablePoints: WalletUserApi.AvailablePointsResponse
    ): VipOffersApi.VipOffersItemDetail {
        slApplication.setWalletSetting(walletSetting)
        return itemDetail
    }

    /**
     * zip waits for one item from each of the three requests, so the detail is published only once
     * all three succeed. If any one fails, onError clears the detail and shows a network error
     * toast.
     */
    fun loadItemDetail() {
        val request = VipOffersApi.GetVipOffersItemDetailRequest(offerId, offerNumber)


        // used to get wallet setting and item detail in parallel
        val itemDetailObservable =
            if (mobileOrder) (VipOffersApi(slApplication).service as VipOffersApi.VipOffersApiService).getMobileOrderItemDetail(request)
            else (VipOffersApi(slApplication).service as VipOffersApi.VipOffersApiService).getVipOffersItemDetail(request)

        val settingObservable =
            WalletUserApi(slApplication).settingWithRx()

        // Uses the same mobileOrder-based source key and offerId as the request in
        // convertYenToPoint.
        val availablePointsObservable = WalletUserApi(slApplication).availablePoints(
            if (mobileOrder) oh0.c0.MOBILE_ORDER else oh0.c0.VIP_OFFERS,
            offerId
        )

        Observable.zip(
            itemDetailObservable,
            settingObservable,
            availablePointsObservable.doOnNext {
                // Points are posted as soon as their response arrives, even if another zipped
                // request later fails.
                points.postValue(it.point)
            },
            Function3(this::combineItemDetail)
        ).subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe {
                // The dialog shown here is hidden in doFinally, which runs on completion, on error
                // and on disposal.
                slApplication.applicationViewModel.isShowLoadingDialog.postValue(true)
            }
            .doFinally {
                slApplication.applicationViewModel.isShowLoadingDialog.postValue(false)
            }.subscribe(object : Observer<VipOffersApi.VipOffersItemDetail> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(value: VipOffersApi.VipOffersItemDetail) {

                    // The visibility is set only on the first successful load, so a reload keeps a
                    // value already set by showWallet.
                    if (walletShown.value == null) {
                        walletShown.postValue(!slApplication.applicationViewModel.isWalletInVisible)
                    }

                    itemDetail.postValue(value)


                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()

                    // Posting null clears any earlier detail; through the switchMap,
                    // pointsSufficient then gets no new value.
                    itemDetail.postValue(null)

                    Toast.makeText(
                        slApplication,
                        slApplication.getString(R.string.dialog_network_error_title),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            })
    }

    /**
     * Returns a new LiveData on each call, and it emits at most once. It emits true when the
     * conversion request succeeds, and false when the server answers with an HTTP error whose body
     * has the INSUFFICIENT_POINT code. On any other error it emits nothing; the error is logged
     * and a toast is shown instead. A null price returns the LiveData without sending any request.
     */
    fun convertYenToPoint(yen: Int?): LiveData<Boolean> {
        val ret = MutableLiveData<Boolean>()

        if (yen == null) {
            return ret
        }

        val request = WalletPointApi.ConvertYenToPointRequest(
            yen,
            true,
            (if (mobileOrder) oh0.c0.MOBILE_ORDER else oh0.c0.VIP_OFFERS).c(),
            offerId
        )

        val walletPointApi = WalletPointApi(slApplication)
        walletPointApi.convertYenToPointWithRx(request)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe({
                ret.postValue(true)

            }, {
                if (it is HttpException) {
                    // The error body is read once and parsed as ErrorWithDetail. A body that fails
                    // to parse gives null, which falls through to the generic error path below.
                    val errorCode = it.response()?.errorBody()?.let { errorBody ->
                        val error = try {
                            Gson().fromJson(
                                errorBody.string(),
                                ErrorWithDetail::class.java
                            )
                        } catch (e: Exception) {
                            null
                        }
                        error?.detail?.errorCode
                    }

                    if (errorCode == "INSUFFICIENT_POINT") {
                        ret.postValue(false)

                        return@subscribe
                    }
                }

                // Reached for non-HTTP failures and for HTTP errors with any other code or no
                // readable body.
                Log.e("VipOffers", "Failed to convert yen to point. error: ", it)

                Toast.makeText(
                    slApplication,
                    R.string.common_error,
                    Toast.LENGTH_LONG,
                )
                    .show()
            })

        return ret
    }

    /**
     * Needs a loaded detail, otherwise it returns at once. It picks the default card, or else the
     * first card. When the user has no cards, neither the state nor the event is posted.
     */
    fun purchaseWithCreditCard() {
        val response = itemDetail.value ?: return

        val walletCardApi = WalletUserVt4gCreditCardsApi(slApplication)
        val subscription = walletCardApi.getCreditCardsWithRx()
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe {
                slApplication.applicationViewModel.isShowLoadingDialog.postValue(true)
            }
            .doFinally {
                slApplication.applicationViewModel.isShowLoadingDialog.postValue(false)
            }
            .subscribe({
                // default card, otherwise the first one
                val defaultCard = it.cards.find { card -> card.isDefault } ?: it.cards.firstOrNull()

                if (defaultCard != null) {
                    val itemDetailState = zf4(
                        response,
                        wm0.b(
                            defaultCard.cardId,
                            defaultCard.cardNumber,
                            defaultCard.expire,
                            defaultCard.icon
                        ),
                        paymentMethod = oh0.g0.CREDIT_CARD,
                        mobileOrder = mobileOrder
                    )

                    // The state is posted before the event, so a view reacting to the event
                    // already sees the matching purchaseDetails value.
                    purchaseDetails.postValue(itemDetailState)
                    purchaseEvent.postValue(LiveDataEvent(true))
                }
            }, {
                it.printStackTrace()

                Toast.makeText(
                    slApplication,
                    slApplication.getString(R.string.dialog_network_error_title),
                    Toast.LENGTH_SHORT
                )
                    .show()
            })

        disposables.add(subscription)
    }

    /**
     * Does nothing until both a detail and a payment method are set. Unlike
     * purchaseWithCreditCard, the credit card branch fires the event even when no card exists. The
     * point branch needs no request at all.
     */
    fun purchase() {
        val detail = itemDetail.value ?: return
        val method = selectedPaymentMethod.value ?: return

        when (method) {
            oh0.g0.CREDIT_CARD -> {
                val walletCardApi = WalletUserVt4gCreditCardsApi(slApplication)
                val subscription = walletCardApi.getCreditCardsWithRx()
                    .subscribeOn(Schedulers.io())
                    .observeOn(gi.mainThread())
                    .doOnSubscribe {
                        slApplication.applicationViewModel.isShowLoadingDialog.postValue(true)
                    }
                    .doFinally {
                        slApplication.applicationViewModel.isShowLoadingDialog.postValue(false)
                    }
                    .subscribe({
                        // default card, otherwise the first one
                        val defaultCard =
                            it.cards.find { card -> card.isDefault } ?: it.cards.firstOrNull()

                        // With no cards, the state is built without card info and the event below
                        // is still fired.
                        if (defaultCard == null) {
                            val itemDetailState = zf4(
                                detail,
                                paymentMethod = oh0.g0.CREDIT_CARD,
                                mobileOrder = mobileOrder
                            )

                            purchaseDetails.postValue(itemDetailState)
                        } else {
                            val itemDetailState = zf4(
                                detail,
                                wm0.b(
                                    defaultCard.cardId,
                                    defaultCard.cardNumber,
                                    defaultCard.expire,
                                    defaultCard.icon
                                ),
                                paymentMethod = oh0.g0.CREDIT_CARD,
                                mobileOrder = mobileOrder
                            )

                            purchaseDetails.postValue(itemDetailState)
                        }

                        purchaseEvent.postValue(LiveDataEvent(true))
                    }, {
                        it.printStackTrace()

                        Toast.makeText(
                            slApplication,
                            slApplication.getString(R.string.dialog_network_error_title),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    })

                disposables.add(subscription)
            }

            // Point payment builds the state straight from the loaded detail and posts the state
            // and then the event, just as the card branch does.
            oh0.g0.POINT -> {
                val itemDetailState = zf4(
                    detail,
                    paymentMethod = oh0.g0.POINT,
                    mobileOrder = mobileOrder
                )

                purchaseDetails.postValue(itemDetailState)
                purchaseEvent.postValue(LiveDataEvent(true))
            }
        }
    }

    fun showWallet() {
        // Once this is true, the first-load check in loadItemDetail does not override it.
        walletShown.postValue(true)
    }

    fun setSelectedPaymentMethod(method: oh0.g0) {
        selectedPaymentMethod.postValue(method)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes the card subscriptions but leaves the container usable, so later purchase
        // calls can still add to it.
        disposables.clear()
    }
}
