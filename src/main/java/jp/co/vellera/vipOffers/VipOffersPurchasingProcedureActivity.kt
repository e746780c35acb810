package jp.co.vellera.vipOffers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.walletconnect.ai4
import com.walletconnect.ed
import com.walletconnect.oh0
import com.walletconnect.oz4
import com.walletconnect.wm0
import com.walletconnect.zf4
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.synchropay.CreditCardAddActivity
import jp.co.vellera.utils.ApplicationViewModel
import jp.co.vellera.utils.SLApplication

//======================================================================================================================
/**
 * VIPオファー購入画面Activity
 */
class VipOffersPurchasingProcedureActivity : BaseActivity() {

    private val viewModel: VipOffersPurchasingProcedureViewModel by viewModels()
    private var purchaseLauncher: ActivityResultLauncher<Intent>? = null
    private var cardAddLauncher: ActivityResultLauncher<Intent>? = null
    lateinit var binding: ed
    lateinit var appViewModel: ApplicationViewModel

    override val themeMode = oz4.DEFAULT


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras fall back to 0 and false, and these values are passed to the view model
        // unchanged.
        val offerId = intent.getIntExtra("vip_offers_item_id", 0)
        val offerNumber = intent.getIntExtra("vip_offers_shop_id", 0)
        val isMobileOrder = intent.getBooleanExtra("is_mobile_order", false)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_vip_offers_purchasing_procedure)
        appViewModel = (application as SLApplication).getApplicationViewModel()
        binding.e(viewModel)
        binding.d(appViewModel)
        binding.lifecycleOwner = this

        viewModel.setOfferId(offerId)
        viewModel.setOfferNumber(offerNumber)
        viewModel.setMobileOrder(isMobileOrder)
        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle events itself.
        lifecycle.addObserver(viewModel)

        registerPurchaseLaunchers()
        setupToolbar()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Item detail is reloaded on every resume so that it is fresh after returning from the
        // purchase or card screens.
        viewModel.loadItemDetail()
    }

    private fun registerPurchaseLaunchers() {
        // Both launchers are registered from onCreate because registerForActivityResult must run
        // before the activity is started.
        cardAddLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val creditCard = result.data?.getSerializableExtra("ONETIME_CREDIT_CARD") as wm0.a?
            if (result.resultCode == RESULT_OK && creditCard != null) {
                // If purchase details have not loaded yet, the new card is dropped and nothing is
                // launched.
                val itemDetailState = viewModel.purchaseDetails.value ?: return@registerForActivityResult
                // copy of the purchase info with only the one-time card replaced
                val itemDetailStateWithCreditCard =
                    itemDetailState.copy(itemInfo = creditCard)
                // postValue applies later on the main thread, so the intent below carries the
                // local copy rather than re-reading purchaseDetails.
                viewModel.purchaseDetails.postValue(itemDetailStateWithCreditCard)

                val intent = Intent(this, VipOffersPurchaseByCreditCardActivity::class.java)
                intent.putExtra("purchase_info", itemDetailStateWithCreditCard)
                purchaseLauncher?.launch(intent)
            } else {
                // A cancelled card entry, or a result with no card, hands control back to the view
                // model instead of leaving the screen idle.
                viewModel.purchaseWithCreditCard()
            }
        }

        purchaseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A completed purchase ends this screen too and passes RESULT_OK on to whoever
                // opened it.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.walletShown.observe(this) { isShown ->
            updateAgreementVisibility(isShown)
        }

        viewModel.itemDetail.observe(this) {
            bindItemDetail()
        }

        viewModel.selectedPaymentMethod.observe(this) { method ->
            updatePurchaseMethodUi(method)
        }

        viewModel.purchaseEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() == true) {
                val details = viewModel.purchaseDetails.value ?: return@observe

                when (details.g()) {
                    oh0.g0.CREDIT_CARD -> {
                        // A card of type wm0.b goes straight to payment. Any other card state
                        // first opens card entry, whose result is handled by cardAddLauncher.
                        if (details.c() is wm0.b) {
                            val intent = Intent(this, VipOffersPurchaseByCreditCardActivity::class.java)
                            intent.putExtra("purchase_info", details)
                            intent.putExtra("available_points", viewModel.points.value)
                            purchaseLauncher?.launch(intent)
                        } else {
                            cardAddLauncher?.launch(
                                Intent(this, CreditCardAddActivity::class.java).apply {
                                    putExtras(bundleOf(
                                        "IS_SAVE_CHECKBOX_VISIBLE" to true,
                                        "REGISTER_BUTTON_TITLE" to getString(R.string.vip_offers_open_purchase)
                                    ))
                                }
                            )
                        }
                    }
                    oh0.g0.POINT -> {
                        val intent = Intent(this, VipOffersPurchaseByPointActivity::class.java)
                        intent.putExtra("purchase_info", details)
                        intent.putExtra("available_points", viewModel.points.value)
                        purchaseLauncher?.launch(intent)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ai4.Y0)
        val title = getString(R.string.vip_offers_purchase_title)
        initToolbar(toolbar, 0, hasBackButton = true, title = title) { item ->
            if (item?.itemId == android.R.id.home) finish()
        }
    }

    private fun updateAgreementVisibility(isShown: Boolean) {
        // This returns early until item detail has loaded, so the points views stay as they were
        // and only bindItemDetail can first show them.
        if (viewModel.itemDetail.value == null) return

        if (isShown) {
            binding.Q.visibility = View.VISIBLE
            binding.O.visibility = View.VISIBLE
            binding.x1.visibility = View.VISIBLE
            // X takes the place of the three point views, and the hidden views stay INVISIBLE so
            // the layout does not shift.
            binding.X.visibility = View.INVISIBLE
        } else {
            binding.Q.visibility = View.INVISIBLE
            binding.O.visibility = View.INVISIBLE
            binding.x1.visibility = View.INVISIBLE
            binding.X.visibility = View.VISIBLE
        }
    }

    private fun updatePurchaseMethodUi(method: oh0.g0) {
        when (method) {
            oh0.g0.CREDIT_CARD -> {
                binding.c.setImageResource(R.drawable.ic_radio_button_on)
                binding.e.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                binding.d.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                binding.Z.setImageResource(R.drawable.ic_radio_button_off)
                binding.g1.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.a.isEnabled = true
            }
            oh0.g0.POINT -> {
                binding.c.setImageResource(R.drawable.ic_radio_button_off)
                binding.e.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.d.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.Z.setImageResource(R.drawable.ic_radio_button_on)
                binding.g1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                binding.a.isEnabled = true
            }
            else -> {
                binding.c.setImageResource(R.drawable.ic_radio_button_off)
                binding.e.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.d.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.Z.setImageResource(R.drawable.ic_radio_button_off)
                binding.g1.setTextColor(ContextCompat.getColor(this, R.color.black))
                // With no method selected, both radios are off and the purchase button a is
                // disabled.
                binding.a.isEnabled = false
            }
        }
    }

    private fun bindItemDetail() {
        val itemDetail = viewModel.itemDetail.value ?: return
        // The price is shown with grouping separators, for example 12000 becomes "12,000" followed
        // by the yen label.
        binding.y.text = String.format("%,d %s", itemDetail.price, getString(R.string.wallet_card_yen))
        binding.p.text = "1"

        if (appViewModel.isValidWallet()) {
            val pointsStr = viewModel.points.value
            val pointsSplit = pointsStr?.split(".")
            // The points string is split on "." so the whole part can be grouped. For example,
            // "1234.56" shows "1,234" in Q and ".56" in O. A null or non-numeric whole part shows
            // as 0.
            val pointsDataInt = pointsSplit?.firstOrNull()?.toIntOrNull() ?: 0
            val pointsDataAfter = pointsSplit?.getOrNull(1)?.let { ".$it" } ?: ""

            binding.Q.text = String.format("%,d", pointsDataInt)
            binding.O.text = pointsDataAfter

            // For counts 1 and above the whole part picks the plural form. When the whole part is
            // 0 but a fraction was shown, such as "0.5", it uses 2 so the plural form applies.
            // Only a points value with no fraction falls to 0.
            val pointsQuantity = if (pointsDataInt > 0) pointsDataInt else if (pointsDataAfter.isNotEmpty()) 2 else 0
            binding.x1.text = String.format(" %s", resources.getQuantityText(R.plurals.common_point_plural, pointsQuantity))

            binding.T.visibility = View.VISIBLE
            // The section is re-applied here because a walletShown change that arrived before item
            // detail loaded was ignored.
            updateAgreementVisibility(viewModel.walletShown.value == true)
            binding.T.visibility = View.VISIBLE
            binding.C.visibility = View.VISIBLE
        } else {
            // Without a valid wallet, both the T and C sections are removed from layout.
            binding.T.visibility = View.GONE
            binding.C.visibility = View.GONE
        }
    }
}
