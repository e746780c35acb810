/*
 * Shows the completion screen after a VIP offer purchase, filled from a serialized purchase
 * response passed in the launching intent. The activity hands the response, the pending roulette
 * identifiers and the mobile-order flag to its view model, then registers the view model as a
 * lifecycle observer so that its create event starts the first roulette fetch. Each fetched
 * roulette opens the roulette screen through an activity-result launcher, and coming back posts a
 * retry event that asks the view model for a roulette again. Close leads to the shop detail
 * screen, OK to the ticket list, and finishing always reports RESULT_OK.
 */
package jp.co.vellera.vipOffers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.walletconnect.VipOffersPurchaseCompleteBinding
import com.walletconnect.oz4
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.campaign.CampaignRouletteActivity
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.wallet.ticket.MyTicketsActivity
import jp.co.vellera.webapi.walletApiService.WalletVipOffersApi

class VipOffersPurchaseCompleteActivity : BaseActivity() {

    val viewModel: VipOffersPurchaseCompleteViewModel by viewModels()
    /**
     * This is registered in a property initializer so it exists before the activity starts, as the
     * result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onRouletteResult(it)
        }
    lateinit var binding: VipOffersPurchaseCompleteBinding

    override val toolbarTheme: oz4
        get() = oz4.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_vip_offers_purchase_complete
        )
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // The cast throws if the extra is missing or of another type, so the launching screen must
        // always supply this response.
        val purchaseResponse = getIntent()
            .getSerializableExtra("VIP_OFFERS_PURCHASE_COMPLETE_RESPONSE") as WalletVipOffersApi.PurchaseResponse
        viewModel.purchaseResponse.postValue(purchaseResponse)
        viewModel.roulettes = purchaseResponse.roulettes?.toList()
        viewModel.isMobileOrder = getIntent().getBooleanExtra("IS_MOBILE_ORDER", false)
        // Observing the lifecycle lets the view model's ON_CREATE handler post the create event
        // that starts the first fetch; roulettes and the mobile-order flag are already set above
        // by then.
        lifecycle.addObserver(viewModel)
        setupToolbar()
        binding.closeButton.setOnClickListener { (openShopDetail(it)) }
        binding.okButton.setOnClickListener { (openMyTickets(it)) }
        viewModel.rouletteLive.observe(this) {
            // A null here means the event was already consumed, and the observer returns without
            // launching anything.
            val roulette = it.contentIfNotHandled ?: return@observe
            val intent = Intent(this@VipOffersPurchaseCompleteActivity, CampaignRouletteActivity::class.java)
            intent.putExtra("campaign_roulette_data", roulette)
            // The roulette popup only offers "close" while further roulettes are pending
            intent.putExtra(
                "campaign_roulette_popup_close_only",
                !viewModel.roulettes.isNullOrEmpty()
            )
            resultLauncher.launch(intent)
        }
        observeSportsTeamAlliance()
    }

    private fun openMyTickets(v: View) {
        val intent = Intent(this, MyTicketsActivity::class.java)
        startActivity(intent)
        // Finishing goes through the override below, so RESULT_OK is set before leaving for the
        // ticket list.
        finish()
    }

    private fun openShopDetail(v: View) {
        // This returns without navigating when no response has been posted yet.
        val purchaseResponse = viewModel.purchaseResponse.value ?: return
        val intent = Intent(this, ShopDetailActivity::class.java)
        intent.putExtra("shopId", purchaseResponse.shopId.toLong())
        intent.putExtra("shopName", purchaseResponse.shopName)
        startActivity(intent)
    }

    private fun observeSportsTeamAlliance() {
        (application as SLApplication).applicationViewModel.sportsTeamAlliance.observe(
            this
        ) {
            // A null alliance falls back to the bundled thank-you logo; otherwise its thanks image
            // is loaded into the same view.
            if (it != null) {
                Glide.with(this)
                    .load(it.thanksImage)
                    .into(binding.iconStart)
            } else {
                binding.iconStart.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_thankyou_logo
                    )
                )
            }
        }
    }

    private fun setupToolbar() {
        initToolbar(binding.toolbar, 0, true,
            title = getString(R.string.wallet_use_finish_title),
            listener = {
                when (it?.itemId) {
                    // Only the home item is handled, and it finishes with RESULT_OK through the
                    // override below.
                    android.R.id.home -> finish()
                }
            })
    }

    // Returning from the roulette screen asks the view model for the roulette again
    private fun onRouletteResult(result: ActivityResult) {
        // The result code and data are not examined, so cancelling the roulette screen also
        // triggers the retry.
        viewModel.retryEvent.postValue(LiveDataEvent(Unit))
    }

    override fun finish() {
        // This is set before super.finish, so the caller receives RESULT_OK whether the screen is
        // closed by the up button, the OK button or another finish call.
        setResult(RESULT_OK)
        super.finish()
    }

    companion object
}
