/*
 * Hosts the QR confirmation screen: it hands the intent's payment token, shop token and price to
 * QrConfirmViewModel and, once canConfirmData turns true, walks the user through a fixed chain of
 * campaign popups. The chain is driven by PopupEvent(step, index) values posted to
 * viewModel.pointExchangeEventData. onPopupEventChanged picks the show function for the step; that
 * function shows the item at index or, past the end of its list, jumps to index 0 of the next
 * step. Each popup's close handler posts the same step with index + 1. The order is coupon,
 * roulette, select gift, common, alliance, multiple prizes, member shop status card, then DONE.
 * Alongside this, the header, status bar, texts and icon follow the sports team alliance, and
 * promotion codes returned by the alliance popup are sent to the server before the chain resumes.
 */
package jp.co.vellera.qr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.walletconnect.ActivityQrConfirmBinding
import com.amplitude.api.Amplitude as Analytics
import com.walletconnect.oh0 as AnalyticsConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import com.walletconnect.ApiClient
import com.walletconnect.be0 as CommonPopupDialog
import com.walletconnect.AlertDialogFragment as ConfirmDialog
import com.walletconnect.CouponGivenPopupFragment
import com.walletconnect.CouponPopupDialogFragment as CouponNotGivenPopupFragment
import com.bumptech.glide.request.target.CustomTarget
import io.reactivex.disposables.Disposable
import com.adjust.sdk.Adjust as EventTracker
import com.walletconnect.MultiplePrizesPopupDialog as MultiplePrizesDialog
import io.reactivex.Observer
import com.walletconnect.PopupEvent
import com.walletconnect.q84 as PopupResultListener
import com.walletconnect.PromotionApi
import io.reactivex.schedulers.Schedulers
import com.walletconnect.bc5 as SelectGiftPopupDialog
import com.walletconnect.gk5 as SimpleDialogFragment
import com.walletconnect.AlertDialogFragment as SimpleMessageDialog
import com.adjust.sdk.AdjustEvent as TrackEvent
import com.bumptech.glide.request.transition.Transition
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.campaign.CampaignRouletteActivity
import jp.co.vellera.entity.alliance.Alliance
import jp.co.vellera.entity.promotion.PromotionCodeEntity
import jp.co.vellera.entity.shop_crm.payment.ApproveEntity
import jp.co.vellera.entity.shop_crm.payment.MemberShopStatusCardPopup
import jp.co.vellera.utils.DeepLinkUtil
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Utils
import jp.co.vellera.webapi.common.AlliancePopup
import jp.co.vellera.webapi.common.CommonPopup
import jp.co.vellera.webapi.common.CouponPopup
import jp.co.vellera.webapi.common.MultiplePrizesPopup
import jp.co.vellera.webapi.common.Roulette
import jp.co.vellera.webapi.common.SelectGiftPopup
import retrofit2.HttpException

class QrConfirmActivity : BaseActivity(),
                          PopupResultListener,
                          SimpleMessageDialog.DialogListener,
                          MultiplePrizesDialog.PrizesPopupListener {

    companion object

    private lateinit var binding: ActivityQrConfirmBinding
    val viewModel: QrConfirmViewModel by viewModels()

    /**
     * Handed to the view model in onCreate. It receives a price string and shows an
     * approve/disapprove dialog whose message is the warning text, a blank line made of two line
     * separators, then the price. Only approving acts, through CouponDialogListener.
     */
    private val priceDialogAction = { priceStr: String ->
        val title = getString(R.string.qr_warning_title)
        val message =
            getString(R.string.qr_warning_message) +
                    System.getProperty("line.separator") +
                    System.getProperty("line.separator") +
                    priceStr
        val approve = getString(R.string.common_approve)
        val disapprove = getString(R.string.common_disapprove)
        val dialog = ConfirmDialog.newInstance(title, message, null, approve, disapprove)
        dialog.setListener(CouponDialogListener(this))
        dialog.show(supportFragmentManager, "dialog")
    }

    /**
     * Passed to bindLifecycle alongside priceDialogAction; invoking it finishes the activity.
     */
    private val finishAction = {
        finish()
    }

    /**
     * Launchers are registered as property initializers so they exist before the activity starts,
     * as registerForActivityResult requires. This one receives the alliance popup's result; see
     * onPromotionResult.
     */
    private val promotionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.onPromotionResult(this)
    }
    /**
     * Receives the member shop status card popup's result; see onDeepLinkResult.
     */
    private val deepLinkLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.onDeepLinkResult(this)
    }

    /**
     * An empty list or an index past the end advances to the step after the current one. For
     * example, index 2 of a 2-item list (lastIndex 1) moves on to the multiple-prizes step.
     */
    private fun showAlliancePopup(data: List<AlliancePopup>, index: Int) {
        if (data.isEmpty() || data.lastIndex < index) {
            advancePopupStep()
            return
        }
        val allianceData = data[index]
        // The popup activity is launched only after the main image has loaded. If the load fails,
        // the sequence moves on to the next alliance popup.
        GlideApp.with(this)
            .load(allianceData.mainImage)
            .into(object : CustomTarget<Drawable>() {
                // The drawable itself is not used; the load only gates the launch of
                // AlliancePopupActivity.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    promotionLauncher.launch(
                        Intent(this@QrConfirmActivity, AlliancePopupActivity::class.java)
                            .putExtra("ALLIANCE_POPUP", allianceData)
                    )
                }

                // requestAlliancePopup posts SHOW_ALLIANCE with the current index + 1, so a failed
                // image skips just that popup.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    requestAlliancePopup()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * The dialog is told through hasPendingPopups whether more popups follow. Its close comes back
     * through h under the common popup request code.
     */
    private fun showCommonPopup(data: List<CommonPopup>, index: Int) {
        if (data.isEmpty() || data.lastIndex < index) {
            advancePopupStep()
            return
        }
        val popupData = data[index]
        CommonPopupDialog.b(
            AnalyticsConstants.RequestCodes.commonPopup(),
            popupData,
            hasPendingPopups()
        )
            .show(supportFragmentManager, "qr_confirm_common_popup")
    }

    /**
     * Which fragment is used depends on given, but both carry the coupon request code, so h
     * advances to the next coupon either way.
     */
    private fun showCouponPopup(data: List<CouponPopup>, index: Int) {
        if (data.isEmpty() || data.lastIndex < index) {
            advancePopupStep()
            return
        }
        val popupData = data[index]
        val popupFragment = if (popupData.given) {
            CouponGivenPopupFragment.newInstance(
                AnalyticsConstants.RequestCodes.couponPopup(),
                popupData
            )
        } else {
            CouponNotGivenPopupFragment.newInstance(
                AnalyticsConstants.RequestCodes.couponPopup(),
                popupData
            )
        }
        popupFragment.show(supportFragmentManager, "qr_confirm_coupon_popup")
    }

    /**
     * The card opens MemberShopStatusCardPopupActivity through deepLinkLauncher. onDeepLinkResult
     * then either follows the card's deep link or moves to the next card.
     */
    private fun showShopStatusCardPopup(data: List<MemberShopStatusCardPopup>, index: Int) {
        if (data.isEmpty() || data.lastIndex < index) {
            advancePopupStep()
            return
        }
        val popupData = data[index]
        deepLinkLauncher.launch(
            Intent(this, MemberShopStatusCardPopupActivity::class.java)
                .putExtra("POPUP", popupData)
        )
    }

    /**
     * The loading dialog stays up while the background bitmap loads, and MultiplePrizeImageTarget
     * hides it. The next prize popup is requested only from onDismissed or onLinkSelected.
     */
    private fun showMultiplePrizesPopup(data: List<MultiplePrizesPopup>, index: Int) {
        if (data.isEmpty() || data.lastIndex < index) {
            advancePopupStep()
            return
        }
        val popupData = data[index]
        val applicationViewModel = (applicationContext as SLApplication).applicationViewModel
        applicationViewModel.isShowLoadingDialog.value = true
        GlideApp
            .with(this@QrConfirmActivity)
            .asBitmap()
            .load(popupData.backgroundImage)
            .into(
                MultiplePrizeImageTarget(
                    applicationViewModel,
                    popupData,
                    this@QrConfirmActivity
                )
            )
    }

    /**
     * The roulette's result returns through onActivityResult under the roulette request code.
     */
    private fun showRouletteCampaign(
        data: List<Roulette>,
        index: Int,
        selectPopupSize: Int,
        commonPopupSize: Int
    ) {
        if (data.isEmpty() || data.lastIndex < index) {
            advancePopupStep()
            return
        }
        // closeOnly is true unless this is the last roulette and no select-gift or common popups
        // follow. With 2 roulettes, index 0 gives true; index 1 with both sizes 0 gives false.
        val closeOnly = data.lastIndex != index || selectPopupSize > 0 || commonPopupSize > 0
        val roulette = data[index]
        val intent = Intent(this, CampaignRouletteActivity::class.java)
        intent.putExtra("campaign_roulette_data", roulette)
        intent.putExtra("campaign_roulette_popup_close_only", closeOnly)
        startActivityForResult(intent, AnalyticsConstants.RequestCodes.roulette())
    }

    private fun showSelectGiftPopup(
        data: List<SelectGiftPopup>,
        index: Int,
        simplePopupSize: Int
    ) {
        if (data.isEmpty() || data.lastIndex < index) {
            advancePopupStep()
            return
        }
        // False only for the last select-gift popup with simplePopupSize 0. The caller passes the
        // common popup count as that size.
        val closeOnly = data.lastIndex != index || simplePopupSize > 0
        val popup = data[index]
        val dialog = SelectGiftPopupDialog.b(
            AnalyticsConstants.RequestCodes.selectGiftPopup(),
            popup,
            closeOnly
        )
        dialog.show(supportFragmentManager, "qr_confirm_select_popup")
    }

    // Whether another popup follows the one shown for the current step.
    private fun hasPendingPopups(): Boolean {
        // With no event or no campaign yet, nothing counts as pending.
        val event = viewModel.pointExchangeEventData.value?.peekContent() ?: return false
        val campaign = viewModel.campaignData.value ?: return false
        // Each step is true if a later item of its own list exists or any list of a later step is
        // non-empty. For example, SHOW_ROULETTE at index 0 with 2 roulettes is true because 0 < 1;
        // at index 1 it depends only on the later lists. NONE, DONE and any other step throw, so
        // this may only be called while a popup step is current.
        return when (event.step) {
            AnalyticsConstants.PopupStep.SHOW_COUPON_POPUP.value -> {
                event.index < campaign.coupons.lastIndex ||
                    (campaign.roulette.size +
                        campaign.selectGiftPopup.size +
                        campaign.commonPopup.size +
                        campaign.alliancePopup.size +
                        (campaign.multiplePrizesPopup?.size ?: 0) +
                        campaign.shopStatusCards.size) > 0
            }
            AnalyticsConstants.PopupStep.SHOW_ROULETTE.value -> {
                event.index < campaign.roulette.lastIndex ||
                    (campaign.selectGiftPopup.size +
                        campaign.commonPopup.size +
                        campaign.alliancePopup.size +
                        (campaign.multiplePrizesPopup?.size ?: 0) +
                        campaign.shopStatusCards.size) > 0
            }
            AnalyticsConstants.PopupStep.SHOW_SELECT_GIFT.value -> {
                event.index < campaign.selectGiftPopup.lastIndex ||
                    (campaign.commonPopup.size +
                        campaign.alliancePopup.size +
                        (campaign.multiplePrizesPopup?.size ?: 0) +
                        campaign.shopStatusCards.size) > 0
            }
            AnalyticsConstants.PopupStep.SHOW_COMMON.value -> {
                event.index < campaign.commonPopup.lastIndex ||
                    (campaign.alliancePopup.size +
                        (campaign.multiplePrizesPopup?.size ?: 0) +
                        campaign.shopStatusCards.size) > 0
            }
            AnalyticsConstants.PopupStep.SHOW_ALLIANCE.value -> {
                event.index < campaign.alliancePopup.lastIndex ||
                    ((campaign.multiplePrizesPopup?.size ?: 0) + campaign.shopStatusCards.size) > 0
            }
            AnalyticsConstants.PopupStep.SHOW_MULTIPLE_PRIZES.value -> {
                // A null prize list makes lastIndex fall back to 0, and index 0 < 0 is false, so
                // only shop status cards can make this true.
                event.index < (campaign.multiplePrizesPopup?.lastIndex ?: 0) ||
                    campaign.shopStatusCards.size > 0
            }
            AnalyticsConstants.PopupStep.SHOW_MEMBER_SHOP_STATUS_CARD.value -> {
                false
            }
            else -> throw RuntimeException("This line shouldn't be reached.")
        }
    }

    /**
     * Posting NONE lets startPopupSequence start the chain again once campaign data arrives.
     */
    private fun resetPopupState() {
        postPopupEvent(AnalyticsConstants.PopupStep.NONE.value)
    }

    private fun advancePopupStep() {
        // Reads the current step without taking the event from its observer; does nothing if no
        // event has been posted yet.
        val event = viewModel.pointExchangeEventData.value?.peekContent() ?: return
        advanceFromStep(event.step)
    }

    // Moves on to the first popup of the step after the given one.
    private fun advanceFromStep(currentStep: Int) {
        // The next step always starts at index 0 (postPopupEvent's default). NONE, DONE and
        // unknown steps post nothing.
        when (currentStep) {
            AnalyticsConstants.PopupStep.SHOW_COUPON_POPUP.value -> {
                postPopupEvent(AnalyticsConstants.PopupStep.SHOW_ROULETTE.value)
            }
            AnalyticsConstants.PopupStep.SHOW_ROULETTE.value -> {
                postPopupEvent(AnalyticsConstants.PopupStep.SHOW_SELECT_GIFT.value)
            }
            AnalyticsConstants.PopupStep.SHOW_SELECT_GIFT.value -> {
                postPopupEvent(AnalyticsConstants.PopupStep.SHOW_COMMON.value)
            }
            AnalyticsConstants.PopupStep.SHOW_COMMON.value -> {
                postPopupEvent(AnalyticsConstants.PopupStep.SHOW_ALLIANCE.value)
            }
            AnalyticsConstants.PopupStep.SHOW_ALLIANCE.value -> {
                postPopupEvent(AnalyticsConstants.PopupStep.SHOW_MULTIPLE_PRIZES.value)
            }
            AnalyticsConstants.PopupStep.SHOW_MULTIPLE_PRIZES.value -> {
                postPopupEvent(AnalyticsConstants.PopupStep.SHOW_MEMBER_SHOP_STATUS_CARD.value)
            }
            AnalyticsConstants.PopupStep.SHOW_MEMBER_SHOP_STATUS_CARD.value -> {
                postPopupEvent(AnalyticsConstants.PopupStep.DONE.value)
            }
        }
    }

    private fun observeApprovalState() {
        // The popup observers are attached only from onApprovalChanged once this value is true.
        viewModel.canConfirmData.observe(this) { result ->
            onApprovalChanged(this, result)
        }
    }

    private fun observeSportsTeamAlliance() {
        val applicationViewModel = (application as SLApplication).applicationViewModel
        applicationViewModel.sportsTeamAlliance.observe(this) {
            setupAllianceTheme(it)
        }
    }

    /**
     * With an alliance, the team color tints the status bar, card shadow and price texts, the
     * header gets a two-color gradient, and the emblem is loaded over a circle background. Without
     * one, the app primary color and a flat header are used, the inverted default icon is shown
     * and the custom icon is cleared.
     */
    private fun setupAllianceTheme(alliance: Alliance?) {
        val primaryColor: Int
        val background: Drawable?

        if (alliance != null) {
            // Color.parseColor throws IllegalArgumentException on strings it cannot parse, so all
            // three alliance colors must be in a form it accepts, such as #RRGGBB.
            primaryColor = Color.parseColor(alliance.teamColor)
            // TR_BL runs the gradient from the top-right (start color) to the bottom-left (end
            // color).
            background = GradientDrawable(
                GradientDrawable.Orientation.TR_BL,
                intArrayOf(
                    Color.parseColor(alliance.gradationStartColor),
                    Color.parseColor(alliance.gradationEndColor)
                )
            )
            val iconBackground = ContextCompat.getDrawable(this, R.drawable.ic_circle_icon_background)
            Glide.with(this)
                .load(alliance.emblemImageL)
                .into(
                    AllianceEmblemTarget(
                        iconBackground,
                        this
                    )
                )
        } else {
            primaryColor = Utils.getColor(this, R.color.colorPrimary)
            background = ColorDrawable(primaryColor)
            val icon = ContextCompat.getDrawable(this, R.drawable.ic_circle_icon_invert)
            // iconData is observed in onCreate and put into iconImage.
            viewModel.iconData.postValue(icon)
            viewModel.setCustomIcon(null)
        }

        window?.statusBarColor = primaryColor

        binding.headerLayout.background = background

        // outlineSpotShadowColor exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.confirmCard.outlineSpotShadowColor = primaryColor
        }

        binding.titleText.setTextColor(primaryColor)
        binding.priceText.setTextColor(primaryColor)
        binding.currencyText.setTextColor(primaryColor)
    }

    /**
     * The three request helpers post their fixed step with the current event's index + 1, whatever
     * step that event holds. With no event yet they post index 1.
     */
    private fun requestAlliancePopup() {
        val currentIndex = viewModel.pointExchangeEventData.value?.peekContent()?.index ?: 0
        postPopupEvent(AnalyticsConstants.PopupStep.SHOW_ALLIANCE.value, currentIndex + 1)
    }

    private fun requestShopStatusPopup() {
        val currentIndex = viewModel.pointExchangeEventData.value?.peekContent()?.index ?: 0
        postPopupEvent(AnalyticsConstants.PopupStep.SHOW_MEMBER_SHOP_STATUS_CARD.value, currentIndex + 1)
    }

    private fun requestMultiplePrizesPopup() {
        val currentIndex = viewModel.pointExchangeEventData.value?.peekContent()?.index ?: 0
        postPopupEvent(AnalyticsConstants.PopupStep.SHOW_MULTIPLE_PRIZES.value, currentIndex + 1)
    }

    /**
     * The request runs on the io scheduler and its answer is handled on the main thread. The
     * loading dialog is shown on subscribe and hidden in doFinally, which runs after success and
     * error alike. Each path ends by requesting the next alliance popup, except the one that opens
     * the returned URI.
     */
    private fun submitPromotionCode(code: String) {
        PromotionApi(this)
            .service
            .code(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                (applicationContext as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true)
            }
            .doFinally {
                (applicationContext as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false)
            }
            .subscribe(object : Observer<PromotionCodeEntity> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(value: PromotionCodeEntity) {
                    Analytics.getInstance().logEvent(AnalyticsConstants.AnalyticsEvent.SEND_PROMOTION_CODE.value)
                    // On a true status, the returned alliances are stored in the application and
                    // the returned uri decides what follows.
                    if (value.status) {
                        val uri = value.uri.toUri()
                        (applicationContext as SLApplication).setAlliances(value.alliances)
                        // A uri whose host equals the deeplink_dialog string is shown in-app as a
                        // dialog built from its title and message query parameters. The lambda
                        // passed to e dismisses it and resumes the alliance popups.
                        if (uri.host == getString(R.string.deeplink_dialog)) {
                            SimpleDialogFragment().apply {
                                h(uri.getQueryParameter("title"))
                                g(uri.getQueryParameter("message"))
                                e { dialog, _ ->
                                    dialog.dismiss()
                                    requestAlliancePopup()
                                }
                            }.show(supportFragmentManager, "simpleDialogFragment")
                        } else {
                            // While popups remain they take precedence, and the uri is not opened
                            // at all.
                            if (hasPendingPopups()) {
                                requestAlliancePopup()
                            } else {
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            }
                        }
                    } else {
                        Toast.makeText(this@QrConfirmActivity, R.string.promotion_error_text, Toast.LENGTH_LONG).show()
                        requestAlliancePopup()
                    }
                }

                override fun onComplete() { }

                // An HTTP 400 whose error body contains INVALID_CODE gets the invalid-code
                // message. Every other error, including a 400 without it, gets the generic
                // promotion error. Both then move on to the next alliance popup.
                override fun onError(e: Throwable) {
                    LogUtils.d(e.toString())
                    var showError = true
                    if (e is HttpException) {
                        if (e.response()?.code() == 400) {
                            // A missing response or error body is matched as an empty string and
                            // so falls through to the generic error.
                            if (Regex("INVALID_CODE").containsMatchIn(e.response()?.errorBody()?.string() ?: "")) {
                                showError = false
                                Toast.makeText(this@QrConfirmActivity, R.string.invalid_promotion_code_message, Toast.LENGTH_LONG).show()
                                requestAlliancePopup()
                            }
                        }
                    }
                    if (showError) {
                        Toast.makeText(this@QrConfirmActivity, R.string.promotion_error_text, Toast.LENGTH_LONG).show()
                        requestAlliancePopup()
                    }
                }
            })
    }

    /**
     * postValue hands the event to the main thread on a later pass, so a show function that posts
     * the next step does not re-enter onPopupEventChanged. If several posts happen before
     * dispatch, only the last is delivered.
     */
    private fun postPopupEvent(step: Int, index: Int = 0) {
        viewModel.pointExchangeEventData.postValue(LiveDataEvent(PopupEvent(step, index)))
    }

    /**
     * Result callback of the coupon, select-gift and common popups. Each advances its own step by
     * one index; result and extra are not read, and other request codes are ignored.
     */
    override fun h(requestCode: Int, result: Int, extra: Any?) {
        when (requestCode) {
            AnalyticsConstants.RequestCodes.couponPopup() -> {
                val currentIndex = viewModel.pointExchangeEventData.value?.peekContent()?.index ?: 0
                postPopupEvent(AnalyticsConstants.PopupStep.SHOW_COUPON_POPUP.value, currentIndex + 1)
            }
            AnalyticsConstants.RequestCodes.selectGiftPopup() -> {
                val currentIndex = viewModel.pointExchangeEventData.value?.peekContent()?.index ?: 0
                postPopupEvent(AnalyticsConstants.PopupStep.SHOW_SELECT_GIFT.value, currentIndex + 1)
            }
            AnalyticsConstants.RequestCodes.commonPopup() -> {
                val currentIndex = viewModel.pointExchangeEventData.value?.peekContent()?.index ?: 0
                postPopupEvent(AnalyticsConstants.PopupStep.SHOW_COMMON.value, currentIndex + 1)
            }
        }
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the state has been saved, where
     * commit would throw. A destroyed activity gets no dialog.
     */
    private fun showErrorDialog(errorMessage: String) {
        val title = getString(R.string.common_error)
        val dialog = SimpleMessageDialog.newInstance(title, errorMessage)
        if (!isDestroyed) {
            supportFragmentManager.beginTransaction().apply {
                add(dialog, "simple_dialog")
            }.commitAllowingStateLoss()
        }
    }

    /**
     * The chain begins at the first coupon only when an event exists and its step is NONE, so a
     * repeated campaign update does not restart a chain in progress. With no event yet, nothing is
     * posted.
     */
    private fun startPopupSequence() {
        val event = viewModel.pointExchangeEventData.value?.peekContent()

        if (event != null) {
            if (event.step == AnalyticsConstants.PopupStep.NONE.value) {
                postPopupEvent(AnalyticsConstants.PopupStep.SHOW_COUPON_POPUP.value)
            }
        }
    }

    /**
     * While popups remain, the link is ignored and the next multiple-prizes popup is requested.
     * Otherwise an empty url does nothing and any other url is opened through DeepLinkUtil.
     */
    override fun onLinkSelected(url: String) {
        when {
            hasPendingPopups() -> requestMultiplePrizesPopup()
            url.isEmpty() -> return
            else -> {
                DeepLinkUtil(this).movePage(url.toUri())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the roulette request code is handled. Returning from CampaignRouletteActivity
        // advances to the next roulette whatever its result code.
        when (requestCode) {
            AnalyticsConstants.RequestCodes.roulette() -> {
                val currentIndex = viewModel.pointExchangeEventData.value?.peekContent()?.index ?: 0
                postPopupEvent(AnalyticsConstants.PopupStep.SHOW_ROULETTE.value, currentIndex + 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_confirm)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // payment_token and shop_token are null when absent and price is 0. All three are posted
        // before bindLifecycle receives the two callbacks.
        viewModel.paymentTokenData.postValue(intent.getStringExtra("payment_token"))
        viewModel.shopTokenData.postValue(intent.getStringExtra("shop_token"))
        viewModel.amountData.postValue(intent.getIntExtra("price", 0))
        viewModel.bindLifecycle(lifecycle, finishAction, priceDialogAction)

        observeApprovalState()

        viewModel.iconData.observe(this) {
            binding.iconImage.setImageDrawable(it)
        }

        // Only content that getContentIfNotHandled returns is acted on; a completion closes the
        // screen.
        viewModel.errorEventData.observe(this) { event ->
            event.getContentIfNotHandled()?.let { errorMessage ->
                showErrorDialog(errorMessage)
            }
        }

        viewModel.completeEventData.observe(this) { event ->
            if (event.getContentIfNotHandled() != null) {
                finish()
            }
        }

        observeSportsTeamAlliance()
    }

    /**
     * Confirming a SimpleMessageDialog, or dismissing it without a button
     * (onDismissedWithoutButton), finishes the activity.
     */
    override fun onConfirmed(requestCode: Int?) {
        finish()
    }

    /**
     * Like onLinkSelected, this requests the next multiple-prizes popup only while popups remain;
     * otherwise the chain stays where it is.
     */
    override fun onDismissed() {
        when {
            hasPendingPopups() -> requestMultiplePrizesPopup()
            else -> return
        }
    }

    override fun onDismissedWithoutButton(requestCode: Int?) {
        finish()
    }

    /**
     * A non-OK result moves on to the next shop status card.
     */
    private fun ActivityResult.onDeepLinkResult(activity: QrConfirmActivity) {
        if (resultCode != Activity.RESULT_OK) {
            activity.requestShopStatusPopup()
            return
        }

        // An OK result with an intent opens the member shop status page for SHOP_STATUS_CARD_ID,
        // which is -1 if the extra is absent. The uri takes the form
        // <domain>://<deeplink_membershopstatus>?<query_id>=<id>, built from string resources, and
        // this path does not advance the chain.
        data?.getIntExtra("SHOP_STATUS_CARD_ID", -1)
            ?.let { shopStatusCardId ->
                DeepLinkUtil(activity).movePage(
                    Uri.parse("${activity.getString(R.string.domain)}://${activity.getString(R.string.deeplink_membershopstatus)}?${activity.getString(R.string.query_id)}=$shopStatusCardId")
                )
            } ?: run {
            // With no result intent, the chain moves on to the next card instead.
            activity.requestShopStatusPopup()
        }
    }

    /**
     * A non-OK result, a missing intent or a missing PROMOTION_CODE extra skips to the next
     * alliance popup. A present code is submitted, and submitPromotionCode decides what follows.
     */
    private fun ActivityResult.onPromotionResult(activity: QrConfirmActivity) {
        if (resultCode != Activity.RESULT_OK) {
            activity.requestAlliancePopup()
            return
        }

        data?.getStringExtra("PROMOTION_CODE")?.let {
            activity.submitPromotionCode(it)
        } ?: run {
            activity.requestAlliancePopup()
        }
    }

    /**
     * A null campaign is ignored; otherwise the chain may start, see startPopupSequence.
     */
    private fun onCampaignChanged(activity: QrConfirmActivity, campaign: ApproveEntity.Campaign?) {
        when (campaign) {
            null -> {
                return
            }
            else -> activity.startPopupSequence()
        }
    }

    /**
     * Dispatches each new popup event to its show function. Without campaign data the state is
     * reset to NONE, so the chain can start once a campaign arrives. NONE and DONE match no branch
     * and show nothing.
     */
    private fun onPopupEventChanged(activity: QrConfirmActivity, event: LiveDataEvent<PopupEvent>) {
        val popupEvent = event.getContentIfNotHandled() ?: return
        val campaign = activity.viewModel.campaignData.value ?: run {
            resetPopupState()
            return
        }

        when (popupEvent.step) {
            AnalyticsConstants.PopupStep.SHOW_COUPON_POPUP.value -> {
                showCouponPopup(campaign.coupons, popupEvent.index)
            }

            AnalyticsConstants.PopupStep.SHOW_ROULETTE.value -> {
                showRouletteCampaign(
                    campaign.roulette,
                    popupEvent.index,
                    campaign.selectGiftPopup.size,
                    campaign.commonPopup.size
                )
            }

            AnalyticsConstants.PopupStep.SHOW_SELECT_GIFT.value -> {
                showSelectGiftPopup(
                    campaign.selectGiftPopup,
                    popupEvent.index,
                    campaign.commonPopup.size
                )
            }

            AnalyticsConstants.PopupStep.SHOW_COMMON.value -> {
                showCommonPopup(campaign.commonPopup, popupEvent.index)
            }

            AnalyticsConstants.PopupStep.SHOW_ALLIANCE.value -> {
                showAlliancePopup(campaign.alliancePopup, popupEvent.index)
            }

            AnalyticsConstants.PopupStep.SHOW_MULTIPLE_PRIZES.value -> {
                // A null prize list is treated as empty, which advances straight to the shop
                // status cards.
                showMultiplePrizesPopup(campaign.multiplePrizesPopup ?: listOf(), popupEvent.index)
            }

            AnalyticsConstants.PopupStep.SHOW_MEMBER_SHOP_STATUS_CARD.value -> {
                showShopStatusCardPopup(campaign.shopStatusCards, popupEvent.index)
            }
        }
    }

    private fun onApprovalChanged(activity: QrConfirmActivity, canConfirm: Boolean?) {
        // On true, this tracks QR_COMPLETE, vibrates once for 150 ms (amplitude 255, the maximum,
        // from API 26) and then starts observing campaign data and popup events, which is what
        // lets the popup chain run. False or null does nothing.
        when (canConfirm) {
            true -> {
                EventTracker.trackEvent(TrackEvent(AnalyticsConstants.TrackingEvent.QR_COMPLETE.value))

                val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val effect = VibrationEffect.createOneShot(
                        150,
                        255
                    )
                    vibrator.vibrate(effect)
                } else {
                    // Before API 26 the duration-only vibrate call is used.
                    vibrator.vibrate(150)
                }

                activity.viewModel.campaignData.observe(activity) { campaign ->
                    activity.onCampaignChanged(activity, campaign)
                }
                activity.viewModel.pointExchangeEventData.observe(activity) { event ->
                    activity.onPopupEventChanged(activity, event)
                }
            }
            else -> return
        }
    }

    /**
     * Approving the price warning dialog calls qrComplete; disapproving does nothing.
     */
    private class CouponDialogListener(private val activity: QrConfirmActivity) : ConfirmDialog.Listener {
        override fun onPositiveClick() {
            activity.viewModel.qrComplete()
        }
        override fun onNegativeClick() {}
    }

    /**
     * Stacks the loaded emblem over the circle background, inset 50 px on each side, and publishes
     * the result to both iconData and setCustomIcon. A cleared load leaves the current icon in
     * place.
     */
    private class AllianceEmblemTarget(
        private val drawable: Drawable?,
        private val activity: QrConfirmActivity
    ) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val emblem = LayerDrawable(arrayOf(this.drawable, resource)).apply {
                setLayerInset(1, 50, 50, 50, 50)
            }
            activity.viewModel.iconData.postValue(emblem)
            activity.viewModel.setCustomIcon(emblem)
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }
}
