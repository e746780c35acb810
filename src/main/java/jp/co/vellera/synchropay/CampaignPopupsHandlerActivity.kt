/*
 * Shows a queue of campaign popups one at a time. The campaign arrives in the launching intent and
 * is handed to the view model, which emits one LiveDataEvent per popup kind. Each observer opens
 * that popup as a dialog fragment or a child activity. Every dismissal, dialog callback or child
 * result calls viewModel.showNextPopup(), and that call makes the view model emit the next event.
 * The activity finishes on the close click, on noPopupEvent, or with a RESULT_URL result.
 * viewModel.hasPopups() decides whether a popup is close-only and whether a link may end the
 * activity.
 */
package jp.co.vellera.synchropay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.walletconnect.bc5
import com.walletconnect.be0
import com.walletconnect.CouponGivenPopupFragment
import com.walletconnect.CouponPopupDialogFragment
import com.walletconnect.AlertDialogFragment
import com.walletconnect.MultiplePrizesPopupDialog
import com.walletconnect.oh0
import com.walletconnect.q84
import com.walletconnect.v6
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.campaign.CampaignRouletteActivity
import jp.co.vellera.entity.shop_crm.payment.ApproveEntity
import jp.co.vellera.entity.shop_crm.payment.MemberShopStatusCardPopup
import jp.co.vellera.qr.AlliancePopupActivity
import jp.co.vellera.qr.MemberShopStatusCardPopupActivity
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.common.AlliancePopup
import jp.co.vellera.webapi.common.CommonPopup
import jp.co.vellera.webapi.common.CouponPopup
import jp.co.vellera.webapi.common.MultiplePrizesPopup
import jp.co.vellera.webapi.common.Roulette
import jp.co.vellera.webapi.common.SelectGiftPopup

/**
 * Dialog callbacks arrive here through the implemented listener interfaces, and nearly all of them
 * just advance the popup queue.
 */
@SuppressLint("SyntheticAccessor", "UnspecifiedImmutableFlag")
class CampaignPopupsHandlerActivity : BaseActivity(), q84,
    AlertDialogFragment.DialogListener,
    MultiplePrizesPopupDialog.PrizesPopupListener {

    private lateinit var binding: v6

    /**
     * The viewModels() delegate scopes the view model to this activity, so the popup queue
     * survives configuration changes.
     */
    private val viewModel: CampaignPopupsHandlerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_campaign_popups_handler)
        binding.lifecycleOwner = this
        binding.d(viewModel)
        // The cast throws if CAMPAIGN is missing or has another type, so callers must always put
        // an ApproveEntity.Campaign under this key.
        @Suppress("DEPRECATION") viewModel.campaign =
            intent.getSerializableExtra("CAMPAIGN")  as ApproveEntity.Campaign
        // The campaign is assigned before the view model is registered, so it already holds the
        // campaign when it gets lifecycle events.
        lifecycle.addObserver(viewModel)

        // Loading state is shown by the application-wide loading dialog, not by this activity's
        // layout.
        viewModel.loading.observe(this, Observer(::onLoadingChanged))
        viewModel.errorMessage.observe(this, Observer(::onErrorEventReceived))
        binding.a.setOnClickListener(::onCloseClicked)

        viewModel.couponPopup.observe(this, Observer(::dispatchCouponPopup))
        viewModel.roulettePopup.observe(this, Observer(::dispatchRoulette))
        viewModel.selectGiftPopup.observe(this, Observer(::dispatchSelectGift))
        viewModel.commonPopup.observe(this, Observer(::dispatchCommonPopup))
        viewModel.alliancePopup.observe(this, Observer(::dispatchAlliancePopup))
        viewModel.multiplePrizesPopup.observe(this, Observer(::dispatchMultiplePrizes))
        viewModel.shopStatusCardPopup.observe(this, Observer(::dispatchMemberShopStatusCard))

        viewModel.dialogData.observe(this, Observer(::dispatchMessage))
        viewModel.noPopupEvent.observe(this, Observer(::onFinishEventReceived))
        viewModel.uriEvent.observe(this, Observer(::dispatchUrl))
    }

    /**
     * postValue is used so the flag can be set from any thread; if several values are posted
     * before the main thread runs, only the last is delivered.
     */
    private fun onLoadingChanged(loading: Boolean) {
        (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(loading)
    }

    /**
     * Like every dispatch method here, this does nothing when contentIfNotHandled is null.
     */
    private fun onErrorEventReceived(event: LiveDataEvent<String>) {
        event.contentIfNotHandled?.also {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        }
    }

    private fun onCloseClicked(view: View?) {
        finish()
        // Zero animation resources turn off the exit transition, so closing does not visibly
        // animate.
        overridePendingTransition(0, 0)
    }

    private fun onFinishEventReceived(event: LiveDataEvent<Unit>) {
        event.contentIfNotHandled ?: return
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * The launchers are created as property initializers because registerForActivityResult must
     * run before the activity reaches STARTED.
     */
    private val rouletteLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.showNextPopup()
        }

    /**
     * A cancelled result, or an OK result without PROMOTION_CODE, advances the queue. A code is
     * sent to requestPromotionCode instead, and the queue is not advanced here.
     */
    private val promotionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) {
                viewModel.showNextPopup()
                return@registerForActivityResult
            }
            val promotionCode = it.data?.getStringExtra("PROMOTION_CODE")
            if (promotionCode != null) {
                viewModel.requestPromotionCode(promotionCode)
            } else {
                viewModel.showNextPopup()
            }
        }

    private val memberShopCardLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) {
                viewModel.showNextPopup()
                return@registerForActivityResult
            }

            // Without result data the next popup is shown instead of opening the card
            val datum = it.data?.getIntExtra("SHOP_STATUS_CARD_ID", -1)
            // While more popups are queued, the card deep link is not opened, so only the last
            // popup can end the activity with it.
            if (datum == null || viewModel.hasPopups()) {
                viewModel.showNextPopup()
            } else {
                // The URL is built as domain, "://", the deep-link path, "?", the query key, "="
                // and the id. For example, id 42 makes a URL ending in "=42".
                finishWithUrl(
                    getString(R.string.domain) + "://" +
                            getString(R.string.deeplink_membershopstatus) + "?" +
                            getString(R.string.query_id) + "=" + datum
                )
            }
        }

    private fun dispatchUrl(event: LiveDataEvent<String>) {
        val url = event.contentIfNotHandled ?: return
        finishWithUrl(url)
    }

    private fun finishWithUrl(url: String) {
        // The caller receives RESULT_OK with the URL under RESULT_URL. The URL is not opened here.
        setResult(Activity.RESULT_OK, Intent().putExtra("RESULT_URL", url))
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * The main image is only preloaded: the drawable is thrown away and AlliancePopupActivity is
     * started once it is ready. If the load fails, the popup is skipped.
     */
    private fun showAlliancePopup(popup: AlliancePopup) {
        GlideApp.with(this).load(popup.mainImage)
            .into(object : CustomTarget<Drawable?>() {
                @SuppressLint("SyntheticAccessor")
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    promotionLauncher.launch(
                        Intent(
                            this@CampaignPopupsHandlerActivity,
                            AlliancePopupActivity::class.java
                        ).putExtra("ALLIANCE_POPUP", popup)
                    )
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    viewModel.showNextPopup()
                }

                // Nothing holds the drawable, so there is nothing to release on clear.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun dispatchAlliancePopup(event: LiveDataEvent<AlliancePopup>) {
        event.contentIfNotHandled?.also {
            showAlliancePopup(it)
        }
    }

    private fun dispatchCommonPopup(event: LiveDataEvent<CommonPopup>) {
        event.contentIfNotHandled?.also {
            showCommonPopup(it)
        }
    }

    private fun showCommonPopup(data: CommonPopup) {
        // closeOnly is true while more popups remain after this one.
        val closeOnly = viewModel.hasPopups()
        // The value from oh0.a.f() is passed as the request code and is also one of the codes
        // matched in h.
        be0.c.b(
            oh0.a.f(), data,
            closeOnly
        )
            .show(supportFragmentManager, FRAGMENT_COMMON_POPUP)
    }

    private fun dispatchCouponPopup(event: LiveDataEvent<CouponPopup>) {
        event.contentIfNotHandled?.also {
            showCouponPopup(it)
        }
    }

    private fun showCouponPopup(data: CouponPopup) {
        // The given flag picks the fragment. Both variants share the request code from oh0.a.g()
        // and the coupon tag.
        val popup = if (data.given) {
            CouponGivenPopupFragment.newInstance(oh0.a.g(), data)
        } else {
            CouponPopupDialogFragment.newInstance(oh0.a.g(), data)
        }

        popup.show(supportFragmentManager, FRAGMENT_COUPON_POPUP)
    }

    private fun dispatchMessage(event: LiveDataEvent<CampaignPopupsHandlerViewModel.DialogData>) {
        event.contentIfNotHandled?.also { showMessage(it) }
    }

    private fun showMessage(data: CampaignPopupsHandlerViewModel.DialogData) {
        // Null title or message become empty strings. The null tag means no fragment lookup by tag
        // is possible.
        AlertDialogFragment.newInstance(
            data.title ?: "",
            data.message ?: ""
        ).show(supportFragmentManager, null)
    }

    private fun dispatchMultiplePrizes(event: LiveDataEvent<MultiplePrizesPopup>) {
        event.contentIfNotHandled?.also { showMultiplePrizes(it) }
    }

    private fun showMultiplePrizes(data: MultiplePrizesPopup) {
        val applicationViewModel = (applicationContext as SLApplication).applicationViewModel
        // The loading dialog covers the bitmap download and is hidden on both the failure and the
        // success path.
        applicationViewModel.isShowLoadingDialog.value = true
        GlideApp.with(this).asBitmap().load(data.backgroundImage)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    applicationViewModel.isShowLoadingDialog.value = false
                    viewModel.showNextPopup()
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    applicationViewModel.isShowLoadingDialog.value = false

                    // Only the bitmap's width and height are passed, not the bitmap itself.
                    MultiplePrizesPopupDialog.newInstance(data, resource.width, resource.height)
                        .show(supportFragmentManager, null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun dispatchRoulette(event: LiveDataEvent<Roulette>) {
        event.contentIfNotHandled?.also { showRoulette(it) }
    }

    private fun dispatchMemberShopStatusCard(event: LiveDataEvent<MemberShopStatusCardPopup>) {
        event.contentIfNotHandled?.also {
            showMemberShopStatusCard(it)
        }
    }

    private fun showRoulette(roulette: Roulette) {
        val closeOnly = viewModel.hasPopups()
        // Whatever the roulette returns, rouletteLauncher advances the queue.
        rouletteLauncher.launch(
            Intent(this, CampaignRouletteActivity::class.java)
                .putExtra("campaign_roulette_data", roulette)
                .putExtra(
                    "campaign_roulette_popup_close_only",
                    closeOnly
                )
        )
    }

    private fun dispatchSelectGift(event: LiveDataEvent<SelectGiftPopup>) {
        event.contentIfNotHandled?.also { showSelectGift(it) }
    }

    private fun showSelectGift(popup: SelectGiftPopup) {
        val closeOnly = viewModel.hasPopups()
        // oh0.a.o() is the request code that h later matches for this popup.
        bc5.j.b(
            oh0.a.o(),
            popup, closeOnly
        ).show(supportFragmentManager, FRAGMENT_SELECT_POPUP)
    }

    private fun showMemberShopStatusCard(popup: MemberShopStatusCardPopup) {
        // The result is handled by memberShopCardLauncher, which either advances the queue or
        // finishes with the card deep link.
        memberShopCardLauncher.launch(
            Intent(this, MemberShopStatusCardPopupActivity::class.java)
                .putExtra("POPUP", popup)
        )
    }

    /**
     * The three codes match those used by the common popup (f), the coupon popups (g) and the
     * select-gift popup (o). Any other request code is ignored and does not advance the queue.
     */
    override fun h(requestCode: Int, resultCode: Int, data: Any?) {
        when (requestCode) {
            oh0.a.g(),
            oh0.a.o(),
            oh0.a.f() -> viewModel.showNextPopup()
        }
    }

    /**
     * Confirming an alert, dismissing it without a button, or dismissing the prize dialog all
     * advance the queue in the same way.
     */
    override fun onConfirmed(requestCode: Int?) {
        viewModel.showNextPopup()
    }

    override fun onDismissedWithoutButton(requestCode: Int?) {
        viewModel.showNextPopup()
    }

    override fun onDismissed() {
        viewModel.showNextPopup()
    }

    /**
     * A selected link leaves the activity only when no popups remain. Otherwise the link is
     * dropped and the next popup is shown.
     */
    override fun onLinkSelected(url: String) {
        if (viewModel.hasPopups()) {
            viewModel.showNextPopup()
        } else {
            finishWithUrl(url)
        }
    }

    /**
     * Fragment tags for the coupon, select-gift and common popups. Alerts and prize dialogs are
     * shown without a tag.
     */
    companion object {
        private const val FRAGMENT_COUPON_POPUP = "qr_confirm_coupon_popup"
        private const val FRAGMENT_SELECT_POPUP = "qr_confirm_select_popup"
        private const val FRAGMENT_COMMON_POPUP = "qr_confirm_common_popup"
    }
}
