/*
 * Queues a campaign's popups and shows them one at a time by posting each to the LiveData for its
 * type, and sends promotion codes to the server. The host must set campaign before the ON_CREATE
 * event, because onCreate builds the queue from it and shows the first entry. Each later
 * showNextPopup call takes the next entry, and noPopupEvent is posted once the queue is empty.
 * requestPromotionCode toggles loading around the request. On success it posts a dialog, the next
 * popup or a URI, and on failure it posts an error and moves the queue on.
 */
package jp.co.vellera.synchropay

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.amplitude.api.Amplitude as ch
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.CompositeDisposable
import com.walletconnect.oh0
import io.reactivex.schedulers.Schedulers
import com.walletconnect.t40
import com.walletconnect.tc4
import jp.co.vellera.webapi.ApiService.PromotionApiService
import jp.co.vellera.R
import jp.co.vellera.entity.shop_crm.payment.ApproveEntity
import jp.co.vellera.entity.shop_crm.payment.MemberShopStatusCardPopup
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.common.AlliancePopup
import jp.co.vellera.webapi.common.CommonPopup
import jp.co.vellera.webapi.common.CouponPopup
import jp.co.vellera.webapi.common.MultiplePrizesPopup
import jp.co.vellera.webapi.common.Roulette
import jp.co.vellera.webapi.common.SelectGiftPopup
import retrofit2.HttpException

class CampaignPopupsHandlerViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {
    lateinit var campaign: ApproveEntity.Campaign
    /**
     * Set only in onCreate, so calling hasPopups or showNextPopup before ON_CREATE throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var popups: List<t40>

    /**
     * The tc4 instance is built on first access to service, using the application context, and is
     * then reused.
     */
    private val serviceLazy = lazy { tc4(getApplication()) }

    val service: tc4
        get() = serviceLazy.value

    val loading = MutableLiveData(false)
    val errorMessage = MutableLiveData<LiveDataEvent<String>>()

    val couponPopup = MutableLiveData<LiveDataEvent<CouponPopup>>()
    val roulettePopup = MutableLiveData<LiveDataEvent<Roulette>>()
    val selectGiftPopup = MutableLiveData<LiveDataEvent<SelectGiftPopup>>()
    val commonPopup = MutableLiveData<LiveDataEvent<CommonPopup>>()
    val alliancePopup = MutableLiveData<LiveDataEvent<AlliancePopup>>()
    val multiplePrizesPopup = MutableLiveData<LiveDataEvent<MultiplePrizesPopup>>()
    val shopStatusCardPopup = MutableLiveData<LiveDataEvent<MemberShopStatusCardPopup>>()
    val dialogData = MutableLiveData<LiveDataEvent<DialogData>>()

    val noPopupEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val uriEvent = MutableLiveData<LiveDataEvent<String>>()

    private val disposables = CompositeDisposable()

    /**
     * The order of addition is the display order. For example, two coupons and one roulette give
     * coupon, coupon, roulette. A null multiplePrizesPopup counts as empty.
     */
    fun buildPopupList(campaign: ApproveEntity.Campaign): List<t40> {
        val list = ArrayList<t40>()
        list.addAll(campaign.coupons)
        list.addAll(campaign.roulette)
        list.addAll(campaign.selectGiftPopup)
        list.addAll(campaign.commonPopup)
        list.addAll(campaign.alliancePopup)
        list.addAll(campaign.multiplePrizesPopup ?: emptyList())
        list.addAll(campaign.shopStatusCards)

        return list
    }

    /**
     * Reflects only the entries still queued, because showNextPopup drops each one it shows.
     */
    fun hasPopups() = popups.isNotEmpty()

    /**
     * Takes the first entry off the list and shows it, so each call shows the next popup. Exactly
     * one event is posted per call: either a popup or noPopupEvent on an empty list.
     */
    fun showNextPopup() {
        val nextPopup = popups.firstOrNull()

        if (nextPopup == null) {
            noPopupEvent.postValue(LiveDataEvent(Unit))
            return
        }
        // drop returns a new list without the head, and reassigning it advances the queue before
        // the event is posted.
        popups = popups.drop(1)
        if (nextPopup is CouponPopup) {
            couponPopup.postValue(LiveDataEvent(nextPopup))
        } else if (nextPopup is Roulette) {
            roulettePopup.postValue(LiveDataEvent(nextPopup))
        } else if (nextPopup is SelectGiftPopup) {
            selectGiftPopup.postValue(LiveDataEvent(nextPopup))
        } else if (nextPopup is CommonPopup) {
            commonPopup.postValue(LiveDataEvent(nextPopup))
        } else if (nextPopup is AlliancePopup) {
            alliancePopup.postValue(LiveDataEvent(nextPopup))
        } else if (nextPopup is MultiplePrizesPopup) {
            multiplePrizesPopup.postValue(LiveDataEvent(nextPopup))
        } else if (nextPopup is MemberShopStatusCardPopup) {
            shopStatusCardPopup.postValue(LiveDataEvent(nextPopup))
        }
    }

    /**
     * Runs when the observer's owner reaches CREATED, so campaign must already be assigned by
     * then.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        popups = buildPopupList(campaign)
        showNextPopup()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes any pending promotion request while keeping the container usable.
        disposables.clear()
    }

    fun requestPromotionCode(promotionCode: String) {
        val context = getApplication<SLApplication>()
        val d = (service.service as PromotionApiService).code(promotionCode)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .doOnSubscribe {
                // loading turns true when the request subscribes. doFinally resets it after
                // success, error or disposal.
                loading.postValue(true)
            }
            .doFinally {
                loading.postValue(false)
            }
            .subscribe({
                // Logs an analytics event through Amplitude for every response that arrives,
                // whatever its status.
                ch.getInstance().logEvent(oh0.d.SEND_PROMOTION_CODE.c())
                // A response that arrives but has a false status is treated as failure: the
                // generic error is shown and the queue advances.
                if (!it.status) {
                    errorMessage.postValue(
                        LiveDataEvent(
                            context.getString(R.string.promotion_error_text)
                        )
                    )
                    showNextPopup()
                    return@subscribe
                }

                // update alliance
                context.alliances = it.alliances

                val deeplink = Uri.parse(it.uri)
                // When the returned URI's host equals the deeplink_dialog string, its title and
                // message query parameters become a dialog. Either one may be null if it is
                // absent.
                if (deeplink.host == (context.getString(R.string.deeplink_dialog))) {
                    dialogData.postValue(LiveDataEvent(DialogData(deeplink.getQueryParameter("title"), deeplink.getQueryParameter("message"))))
                } else {
                    // Remaining popups take priority. The URI event is posted only when the queue
                    // is already empty.
                    if (hasPopups()) {
                        showNextPopup()
                    } else {
                        uriEvent.postValue(LiveDataEvent(it.uri))
                    }
                }
            }, {
                // Only a 400 response gets a specific message. Other errors fall through to the
                // generic text.
                if (it is HttpException && it.response()?.code() == 400) {
                    val errorMessageString = it.response()?.errorBody()?.string() ?: ""
                    val regex = "INVALID_CODE".toRegex()
                    // matches needs the whole body to equal INVALID_CODE. A body of exactly
                    // INVALID_CODE gives the invalid-code message, but a JSON body containing that
                    // word, or an empty body, gives the generic text.
                    if (regex.matches(errorMessageString)) {
                        errorMessage.postValue(LiveDataEvent(context.getString(R.string.invalid_promotion_code_message)))
                    } else {
                        errorMessage.postValue(
                            LiveDataEvent(
                                context.getString(R.string.promotion_error_text)
                            )
                        )
                    }
                } else {
                    errorMessage.postValue(
                        LiveDataEvent(
                            context.getString(R.string.promotion_error_text)
                        )
                    )
                }
                // Every error, whatever its message, still moves on to the next queued popup or
                // posts noPopupEvent.
                showNextPopup()
            })

        // Holding the subscription here lets onDestroy cancel a request that is still running.
        disposables.add(d)
    }

    /**
     * Carries the dialog's title and message query parameters, each null when the URI lacks it.
     */
    data class DialogData(
        val title: String?,
        val message: String?
    )
}
