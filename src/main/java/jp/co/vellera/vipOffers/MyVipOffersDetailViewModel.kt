/*
 * Drives a detail screen for one VIP offer or mobile-order item. loadDetail fetches the item into
 * the detail LiveData, and every derived LiveData (code label, visibility, use-enabled, usage
 * text, usable) is mapped from it. requestUse turns a tap into a QR or mobile-order event.
 * useVipOffersItem and useMobileOrder2 call the use API, copy used and usedAt into the current
 * detail object, and repost it so all derived values refresh. Callers must set itemId and the
 * mobile-order mode before loadDetail.
 */
package jp.co.vellera.vipOffers

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import io.reactivex.Observer

import java.text.SimpleDateFormat
import java.util.Date

import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorWithDetail
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import jp.co.vellera.webapi.walletApiService.WalletUserApi.MyMobileOrderUseRequest
import jp.co.vellera.webapi.walletApiService.WalletUserApi.MyVipOffersItemDetail
import jp.co.vellera.webapi.walletApiService.WalletUserApi.MyVipOffersItemDetailRequest
import jp.co.vellera.webapi.walletApiService.WalletUserApi.MyVipOffersItemUseRequest
import jp.co.vellera.webapi.walletApiService.WalletUserApi.MyVipOffersItemUseResult

import retrofit2.HttpException

class MyVipOffersDetailViewModel(
    application: Application
) : AndroidViewModel(application), DefaultLifecycleObserver {

    /**
     * The cast throws ClassCastException unless the app's Application is an SLApplication; it
     * gives access to the shared loading-dialog flag.
     */
    val slApplication = application as SLApplication

    /**
     * Defaults to 0 until setItemId runs; loadDetail and useVipOffersItem send whatever value is
     * set when they are called.
     */
    private var itemId: Int = 0
    fun setItemId(id: Int) {
        itemId = id
    }

    /**
     * Chooses which detail endpoint loadDetail calls and is read by useEnabled, so it must be set
     * before loadDetail.
     */
    private var mobileOrderMode: Boolean = false
    fun isMobileOrderMode(): Boolean = mobileOrderMode
    fun setMobileOrderMode(enabled: Boolean) {
        mobileOrderMode = enabled
    }

    /**
     * Collects loadDetail's subscriptions so onDestroy can dispose them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Single source for every mapped LiveData below; the use calls mutate the object it holds and
     * repost it, so the mappers rerun with the new used state.
     */
    private val detail = MutableLiveData<MyVipOffersItemDetail>()
    /**
     * Each property ending in 2 returns the same object as its counterpart, so a post to either
     * one reaches the same observers.
     */
    val detail2: MutableLiveData<MyVipOffersItemDetail> get() = detail

    val qrEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val qrEvent2: MutableLiveData<LiveDataEvent<Unit>> get() = qrEvent

    val mobileOrderEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val mobileOrderEvent2: MutableLiveData<LiveDataEvent<Unit>> get() = mobileOrderEvent

    val shopEvent = MutableLiveData<LiveDataEvent<MyVipOffersItemDetail.Shop>>()
    val shopEvent2: MutableLiveData<LiveDataEvent<MyVipOffersItemDetail.Shop>> get() = shopEvent

    /**
     * Mapped values are computed only while observed, and they rerun each time detail emits.
     */
    private val codeLabel: LiveData<String> =
        detail.map(CodeLabelMapper(application))
    val codeLabel2: LiveData<String> get() = codeLabel

    private val visibility: LiveData<Int> =
        detail.map(VisibilityMapper)
    val visibility2: LiveData<Int> get() = visibility

    /**
     * Enabled only when the item has reservation text and the mode flag is off. The flag is read
     * when detail emits, so a later mode change has no effect until detail is posted again.
     */
    private val useEnabled: LiveData<Boolean> = detail.map {
        !it.reservationText.isNullOrEmpty() && !isMobileOrderMode()
    }
    val useEnabled2: LiveData<Boolean> get() = useEnabled

    private val usageText: LiveData<String> =
        detail.map(UsageTextMapper(application))
    val usageText2: LiveData<String> get() = usageText

    /**
     * Pattern Z expects a numeric offset such as +0900.
     */
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    private val usable: LiveData<Boolean> = detail.map {
        // A null parse result yields false. Otherwise the item is usable only if it is unused and
        // the current time is not after expiresAt: an unused item expiring an hour from now gives
        // true, and one that expired a second ago gives false.
        val date = isoDateFormat.parse(it.expiresAt) ?: return@map false
        val now = Date()
        val expired = now.after(date)
        !it.used && !expired
    }
    val usable2: LiveData<Boolean> get() = usable

    val errorMessage = MutableLiveData<LiveDataEvent<String>>()
    val errorMessage2: MutableLiveData<LiveDataEvent<String>> get() = errorMessage

    /**
     * Posts the shop as an event only when detail and its shop are both present, which gives the
     * same result as openShop.
     */
    fun openShopDetail() {
        detail2.value?.shop?.let {
            shopEvent2.postValue(LiveDataEvent(it))
        }
    }

    /**
     * Does nothing before the detail loads or once it is used. Otherwise the item kind picks which
     * event the screen receives: mobile-order flow or QR display.
     */
    fun requestUse() {
        val detail = detail2.value ?: return
        if (detail.used) return
        if (detail.isMobileOrder) {
            mobileOrderEvent2.postValue(LiveDataEvent(Unit))
        } else {
            qrEvent2.postValue(LiveDataEvent(Unit))
        }
    }

    /**
     * Sends itemId; on success the used fields are copied into whatever detail holds when the
     * result arrives.
     */
    fun useVipOffersItem() {
        val requestBody = MyVipOffersItemUseRequest(itemId)
        // The loading dialog is shown on subscribe and hidden in doFinally, which runs on success,
        // error or disposal.
        WalletUserApi(slApplication).vipOffersItemUseWithRx(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe {
                slApplication.applicationViewModel.isShowLoadingDialog.postValue(true)
            }
            .doFinally {
                slApplication.applicationViewModel.isShowLoadingDialog.postValue(false)
            }
            .subscribe(object : Observer<MyVipOffersItemUseResult> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(value: MyVipOffersItemUseResult) {
                    // Mutates the current object in place and reposts it; if detail is still
                    // empty, the result is dropped.
                    detail2.value?.let { detail ->
                        detail.used = value.used
                        detail.usedAt = value.usedAt
                        detail2.postValue(detail)
                    }
                }

                // Errors from this call are only logged and toasted; they do not go through
                // reportError.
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
            })
    }

    /**
     * Returns without a request if detail is not loaded. code may be null and is passed on as is,
     * and server error codes are turned into messages by reportError.
     */
    fun useMobileOrder2(shopKey: String, code: String?) {
        val detail = detail2.value ?: return
        val requestBody = MyMobileOrderUseRequest(detail.id, shopKey, code)
        WalletUserApi(slApplication).useMobileOrder(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe {
                slApplication.applicationViewModel.isShowLoadingDialog.postValue(true)
            }
            .doFinally {
                slApplication.applicationViewModel.isShowLoadingDialog.postValue(false)
            }
            .subscribe({
                // Updates the detail captured at call time, then reposts it so the usage text and
                // usable state recompute.
                detail.used = it.used
                detail.usedAt = it.usedAt
                detail2.postValue(detail)
            }, {
                reportError(it)
            })
    }

    fun openShop() {
        val detail = detail2.value ?: return
        val shop = detail.shop ?: return
        shopEvent2.postValue(LiveDataEvent(shop))
    }

    // Known server error codes become a message event; anything else falls back to a generic toast.
    private fun reportError(throwable: Throwable) {
        if (throwable is HttpException) {
            // Reading the error body consumes it. A missing body, or JSON that Gson can't parse,
            // leaves errorCode null and falls through to the toast. A body whose detail.errorCode
            // is ALREADY_USED posts the already-used message instead.
            val errorBody = throwable.response()?.errorBody()?.string()
            val errorCode = errorBody?.let {
                val gson = Gson()
                val errorWithDetail =
                    runCatching { gson.fromJson(it, ErrorWithDetail::class.java) }.getOrNull()
                errorWithDetail?.detail?.errorCode
            }
            when (errorCode) {
                "INVALID_SHOP" -> {
                    errorMessage2.postValue(
                        LiveDataEvent(
                            slApplication.getString(R.string.vellera_gift_shop_key_invalid)
                        )
                    )
                }
                "ALREADY_USED" -> {
                    errorMessage2.postValue(
                        LiveDataEvent(
                            slApplication.getString(R.string.common_already_used_message)
                        )
                    )
                }
                "ALREADY_USED_QR_TOKEN" -> {
                    errorMessage2.postValue(
                        LiveDataEvent(
                            slApplication.getString(R.string.wallet_qr_already_used)
                        )
                    )
                }
                else -> {
                    Toast.makeText(
                        slApplication,
                        slApplication.getString(R.string.dialog_network_error_title),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            // Any non-HTTP throwable gets the same generic network toast.
            Toast.makeText(
                slApplication,
                slApplication.getString(R.string.dialog_network_error_title),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Picks the endpoint from mobileOrderMode. Both branches post the result to detail, log and
     * toast on error, and register the subscription for disposal.
     */
    fun loadDetail() {
        val requestBody = MyVipOffersItemDetailRequest(itemId)

        if (mobileOrderMode) {
            val disposable = WalletUserApi(slApplication).mobileOrderItemDetailWithRx(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(gi.mainThread())
                .doOnSubscribe {
                    slApplication.applicationViewModel.isShowLoadingDialog.postValue(true)
                }
                .doFinally {
                    slApplication.applicationViewModel.isShowLoadingDialog.postValue(false)
                }
                .subscribe({
                    detail2.postValue(it)
                }, {
                    it.printStackTrace()
                    Toast.makeText(
                        slApplication,
                        slApplication.getString(R.string.dialog_network_error_title),
                        Toast.LENGTH_SHORT
                    ).show()
                })
            disposables.add(disposable)
        } else {
            val disposable = WalletUserApi(slApplication).vipOffersItemDetailWithRx(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(gi.mainThread())
                .doOnSubscribe {
                    slApplication.applicationViewModel.isShowLoadingDialog.postValue(true)
                }
                .doFinally {
                    slApplication.applicationViewModel.isShowLoadingDialog.postValue(false)
                }
                .subscribe({
                    detail2.postValue(it)
                }, {
                    it.printStackTrace()
                    Toast.makeText(
                        slApplication,
                        slApplication.getString(R.string.dialog_network_error_title),
                        Toast.LENGTH_SHORT
                    ).show()
                })
            disposables.add(disposable)
        }
    }

    /**
     * Runs only if this view model is added as an observer of a lifecycle; clear disposes pending
     * loadDetail requests but leaves the container usable.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }
}
