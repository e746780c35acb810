/*
 * Runs the confirmation screen for buying a VIP offer by credit card, where the user picks or adds
 * a card, optionally deducts points, and then places the order. State lives in the view model's
 * purchaseState, set from the "purchase_info" intent extra in onCreate; every change to it flows
 * through updatePurchaseSummary into bindPurchaseInfo, which redraws the card, points and price
 * views. Child screens for adding a card, choosing a card, authentication and purchase completion
 * report back through four result launchers, whose callbacks update purchaseState or finish this
 * activity. onCreate must set up the launchers before observers can fire events that launch them.
 */
package jp.co.vellera.vipOffers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.walletconnect.oz4 as BarMode
import com.walletconnect.gk5 as FeedDialog
import com.walletconnect.ItemDetailState
import com.walletconnect.wm0
import com.walletconnect.PointInputDialog
import com.walletconnect.wm6 as TwoFactorNavigator
import com.walletconnect.VipOffersPurchaseBindingBase

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.synchropay.CreditCardAddActivity
import jp.co.vellera.synchropay.CreditCardListActivity
import jp.co.vellera.utils.ApplicationViewModel
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorDetail
import jp.co.vellera.webapi.error.ErrorWithDetail
import jp.co.vellera.webapi.walletApiService.WalletVipOffersApi

/**
 * Confirms and purchases a VIP offer paid by credit card, optionally using points.
 */
class VipOffersPurchaseByCreditCardActivity : BaseActivity(), PointInputDialog.Listener {
    companion object {

    }

    /**
     * Assigned in onCreate by DataBindingUtil, so no binding method may run before that.
     */
    private lateinit var binding: VipOffersPurchaseBindingBase
    private val viewModel by viewModels<VipOffersPurchaseByCreditCardViewModel>()
    /**
     * Shared application-level model read from SLApplication in onCreate; its isValidWallet flag
     * decides whether any points UI is shown.
     */
    private lateinit var appViewModel: ApplicationViewModel
    /**
     * Its a(this, pointsAuthLauncher) call decides in onPointUseToggled whether the purchase waits
     * for the pointsAuthLauncher result or starts at once.
     */
    private val permissionHelper = TwoFactorNavigator()
    /**
     * The four launchers stay null until registerLaunchers runs, so each launch uses ?. and does
     * nothing if called before registration.
     */
    private var purchaseCompleteLauncher: ActivityResultLauncher<Intent>? = null
    private var cardAddLauncher: ActivityResultLauncher<Intent>? = null
    private var cardListLauncher: ActivityResultLauncher<Intent>? = null
    private var pointsAuthLauncher: ActivityResultLauncher<Intent>? = null

    override val toolbarTheme: BarMode = BarMode.DEFAULT

    /**
     * Holds the result callbacks that registerLaunchers wires to each launcher.
     */
    private val activityResultHandler = object {
        // Accepts the card only when the result is RESULT_OK and carries a "ONETIME_CREDIT_CARD"
        // extra; any other outcome, including a cancel, falls back to refreshSelectedCard.
        val onCardResult = { result: ActivityResult ->
            val data = result.data
            val newCard = data?.getSerializableExtra("ONETIME_CREDIT_CARD") as wm0.a?
            if (result.resultCode == Activity.RESULT_OK && newCard != null) {
                // If purchaseState is still null, the new card is dropped and nothing is redrawn.
                val current = viewModel.purchaseState.value
                if (current != null) {
                    val updated = current.copy(itemInfo = newCard)
                    // postValue delivers on the main thread later, so observers see the new card
                    // after this callback returns.
                    viewModel.purchaseState.postValue(updated)
                }
            } else {
                viewModel.refreshSelectedCard()
            }
        }

        // Same outcome as onCardResult, but the RESULT_OK and missing-extra cases are checked one
        // after the other, and both non-success paths refresh the selected card.
        val onCardListResult = { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val newCard = data?.getSerializableExtra("ONETIME_CREDIT_CARD") as wm0.a?
                if (newCard != null) {
                    val current = viewModel.purchaseState.value
                    if (current != null) {
                        val updated = current.copy(itemInfo = newCard)
                        viewModel.purchaseState.postValue(updated)
                    }
                } else {
                    viewModel.refreshSelectedCard()
                }
            } else {
                viewModel.refreshSelectedCard()
            }
        }

        // Only a RESULT_OK from the completion screen closes this screen and passes RESULT_OK up
        // to the caller; any other result leaves the user here.
        val onPurchaseComplete = { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // Turns the authentication screen's result code into the boolean that
        // onPointsAuthConfirmed branches on.
        val onPointsAuth = { result: ActivityResult ->
            onPointsAuthConfirmed(result.resultCode == Activity.RESULT_OK)
        }
    }

    /**
     * Must run during onCreate, because the Activity Result API only accepts registrations before
     * the activity reaches STARTED.
     */
    private fun registerLaunchers() {
        purchaseCompleteLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            activityResultHandler.onPurchaseComplete
        )
        cardAddLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            activityResultHandler.onCardResult
        )
        cardListLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            activityResultHandler.onCardListResult
        )
        pointsAuthLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            activityResultHandler.onPointsAuth
        )
    }

    /**
     * true starts the purchase in the view model; false posts a false purchaseEvent, which
     * onPointUseToggled reads and then ignores, so no purchase happens.
     */
    private fun onPointsAuthConfirmed(confirmed: Boolean) {
        when (confirmed) {
            true -> viewModel.purchaseSelectedItem()
            false -> viewModel.purchaseEvent.postValue(LiveDataEvent(false))
        }
    }

    /**
     * Binds each view-model stream to its handler; several are named differently from what they
     * trigger, e.g. loadingEvent opens the point input dialog and purchaseEvent starts the
     * purchase flow.
     */
    private fun observeViewModel() {
        viewModel.purchaseInProgress.observe(this) { showProgressDialog(it) }
        viewModel.isProcessing.observe(this) { onSubmitEnabledChanged(it) }
        viewModel.purchaseState.observe(this) { onPurchaseInfoChanged(it) }
        viewModel.purchaseResult.observe(this) { onPurchaseResponse(it) }
        viewModel.errorEvent.observe(this) { onPurchaseError(it) }
        viewModel.loadingEvent.observe(this) { showPointInputDialog(it) }
        viewModel.purchaseEvent.observe(this) { onPointUseToggled(it) }
        // Only a non-null content from getContentIfNotHandled opens the card entry screen, with
        // its save checkbox shown and the purchase label on its button.
        viewModel.addCardEvent.observe(this) {
            it.getContentIfNotHandled()?.let {
                cardAddLauncher?.launch(
                    Intent(
                        this,
                        CreditCardAddActivity::class.java
                    ).putExtras(
                        bundleOf(
                            "IS_SAVE_CHECKBOX_VISIBLE" to true,
                            "REGISTER_BUTTON_TITLE" to getString(R.string.vip_offers_open_purchase)
                        )
                    )
                )
            }
        }
        // Opens the card list; "SHOULD_FINISH_ON_SELECTED" is passed as true, and the picked card
        // comes back through onCardListResult.
        viewModel.selectCardEvent.observe(this) {
            it.getContentIfNotHandled()?.let {
                cardListLauncher?.launch(
                    Intent(this, CreditCardListActivity::class.java).putExtras(
                        bundleOf(
                            "SHOULD_FINISH_ON_SELECTED" to true,
                            "IS_SAVE_CHECKBOX_VISIBLE" to true,
                            "REGISTER_BUTTON_TITLE" to getString(R.string.vip_offers_open_purchase)
                        )
                    )
                )
            }
        }
    }

    private fun setupToolbar() {
        initToolbar(
            toolbar = binding.toolbar,
            visibility = 0,
            homeAsUp = true,
            title = getString(R.string.vip_offers_open_purchase_confirm)
        ) {
            // Only the home (up) item is handled, and it closes the screen without setting a
            // result.
            when (it?.itemId) {
                android.R.id.home -> {
                    finish()
                }
            }
        }
    }

    /**
     * Shows a one-button dialog that runs [onConfirm] after it is dismissed.
     */
    private fun showConfirmDialog(
        s: String,
        onConfirm: () -> Unit = {}
    ) {
        val dialog = FeedDialog()
        dialog.h("")
        dialog.g(s)
        // The callback dismisses the dialog before onConfirm runs, so a follow-up action such as a
        // refetch starts with the dialog already gone.
        dialog.e { di, i ->
            di.dismiss()
            onConfirm()
        }

        // Adding a fragment to a destroyed activity is skipped; commitAllowingStateLoss lets the
        // commit go through after state is saved, at the cost of the dialog not being restored.
        if (!isDestroyed) {
            supportFragmentManager.beginTransaction().run {
                add(dialog, "simple_dialog")
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Applies the points entered in the point input dialog.
     */
    override fun onPointsEntered(points: Int) {
        // Nothing happens if no purchase state is loaded yet.
        viewModel.purchaseState.value ?: return
        val price = viewModel.purchaseState.value!!.detail.price
        // Entering more points than the item price is refused with a TOO_MANY_POINTS error, e.g.
        // price 1000 and 1200 points; onPurchaseError then shows the too-many-points dialog.
        if (price < points) {
            viewModel.errorEvent.postValue(
                LiveDataEvent(
                    ErrorWithDetail(
                        "", ErrorDetail("TOO_MANY_POINTS")
                    )
                )
            )
        } else {
            // Zero points changes the current state object in place and posts that same instance;
            // this selects the no-points radio in bindPurchaseInfo and leaves the price
            // undiscounted.
            if (points == 0) {
                val updated = viewModel.purchaseState.value!!
                updated.usedPoints = 0
                updated.pointsText = ""
                updated.pointUsed = true
                viewModel.purchaseState.postValue(updated)
            } else {
                // A non-zero amount is handed to convertYenToPoints, which updates the state
                // instead of this method.
                viewModel.convertYenToPoints(points)
            }
        }
    }

    private fun onSubmitEnabledChanged(enabled: Boolean) {
        binding.purchaseButton.isEnabled = enabled
    }

    /**
     * The state argument is unused; updatePurchaseSummary rereads purchaseState.value directly.
     */
    private fun onPurchaseInfoChanged(state: ItemDetailState?) {
        // Update purchase summary section
        updatePurchaseSummary()
    }

    /**
     * Opens the completion screen with the API response and the mobileOrder flag, which defaults
     * to false when the state is null; its result comes back to onPurchaseComplete.
     */
    private fun onPurchaseResponse(response: WalletVipOffersApi.PurchaseResponse?) {
        purchaseCompleteLauncher?.launch(
            Intent(this, VipOffersPurchaseCompleteActivity::class.java).apply {
                putExtra("VIP_OFFERS_PURCHASE_COMPLETE_RESPONSE", response)
                putExtra("IS_MOBILE_ORDER", viewModel.purchaseState.value?.mobileOrder ?: false)
            }
        )
    }

    /**
     * Shows a message for the error code of a failed purchase.
     */
    private fun onPurchaseError(event: LiveDataEvent<ErrorWithDetail>) {
        // A null error detail or an unknown code ends in the generic network-error toast.
        // NO_STOCK, CHANGED_PRICE and INSUFFICIENT_POINT reload detail and points after the dialog
        // is dismissed, while the other known codes only dismiss it.
        event.getContentIfNotHandled()?.let { error ->
            when (error.detail?.errorCode) {
                "NO_STOCK" -> showConfirmDialog(getString(R.string.vip_offers_sold_out)) {
                    viewModel.fetchDetailAndPoints()
                }
                "USER_BALANCE_LOCKED" -> showConfirmDialog(getString(R.string.vip_offers_user_balance_locked)) {

                }
                "CHANGED_PRICE" -> showConfirmDialog(getString(R.string.vip_offers_price_changed)) {
                    viewModel.fetchDetailAndPoints()
                }
                "INVALID_CARD" -> showConfirmDialog(getString(R.string.vip_offers_credit_card_invalid)) {

                }
                "INVALID_TOKEN" -> showConfirmDialog(getString(R.string.vip_offers_credit_card_token_invalid)) {

                }
                "TOO_MANY_POINTS" -> showConfirmDialog(getString(R.string.vip_offers_too_many_points)) {

                }
                "INSUFFICIENT_POINT" -> showConfirmDialog(getString(R.string.wallet_use_detail_error_message_syc_not_enough)) {
                    viewModel.fetchDetailAndPoints()
                }
                "CHANGED_POINT_RATE" -> showConfirmDialog(getString(R.string.vip_offers_point_rate_changed)) {

                }
                else -> Toast.makeText(
                    this,
                    getString(R.string.dialog_network_error_title),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Acts only when the event content is true. The dialog is prefilled with the current
     * usedPoints when it is above zero, e.g. "300"; otherwise it opens empty.
     */
    private fun showPointInputDialog(show: LiveDataEvent<Boolean>) {
        if (show.getContentIfNotHandled() == true) {
            var points = ""
            if (viewModel.purchaseState.value?.usedPoints != null && viewModel.purchaseState.value?.usedPoints!! > 0) {
                points = viewModel.purchaseState.value?.usedPoints.toString()
            }
            val d = PointInputDialog.newInstance(points)
            d.show(
                supportFragmentManager,
                "point_input_dialog"
            )
        }
    }

    /**
     * Starts the purchase, asking for authentication first when it is required.
     */
    private fun onPointUseToggled(event: LiveDataEvent<Boolean>) {
        // Setting isProcessing to false disables the purchase button through
        // onSubmitEnabledChanged, so it cannot be tapped twice while the purchase is underway.
        if (event.getContentIfNotHandled() == true) {
            viewModel.isProcessing.postValue(false)
            val point = viewModel.purchaseState.value
            if (point == null) return
            // A false return starts the purchase at once. A true return leaves it to the
            // pointsAuthLauncher callback, which buys only on RESULT_OK.
            if (!permissionHelper.a(this, pointsAuthLauncher)) {
                onPointsAuthConfirmed(true)
            }
        }
    }

    /**
     * Redraws the card row, the discounted total and the points radio pair from one state object;
     * it is only reached through updatePurchaseSummary.
     */
    private fun bindPurchaseInfo(
        purchaseInfo: ItemDetailState
    ) {
        // With no itemInfo the card views keep whatever they showed before.
        purchaseInfo.itemInfo?.let { itemInfo ->
            when (itemInfo) {
                is wm0.a -> {
                    binding.cardImage.setImageDrawable(
                        itemInfo.icon?.let {
                            ContextCompat.getDrawable(
                                this,
                                it
                            )
                        }
                    )
                    binding.cardTitleText.text = itemInfo.maskedCardNumber
                    binding.cardSubtitleText.text = itemInfo.holderName
                }

                is wm0.b -> {
                    Glide.with(this)
                        .load(itemInfo.icon)
                        .into(binding.cardImage)
                    binding.cardTitleText.text = itemInfo.cardNumber
                    binding.cardSubtitleText.text = itemInfo.expire
                }
            }
        }
        // Update price after points deduction
        bindPriceDisplay(purchaseInfo.detail.price - purchaseInfo.usedPoints)
        // Three radio states follow: pointUsed with usedPoints above 0 selects "use points",
        // pointUsed with 0 selects "no points", and pointUsed false leaves both unselected.
        if (purchaseInfo.pointUsed) {
            if (purchaseInfo.usedPoints > 0) {
                binding.usedPointsInput.text = purchaseInfo.usedPoints.toString()
                binding.usePointsRadio.setImageResource(R.drawable.ic_radio_button_on)
                binding.usePointsLabel.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                binding.noPointsRadio.setImageResource(R.drawable.ic_radio_button_off)
                binding.noPointsLabel.setTextColor(ContextCompat.getColor(this, R.color.black))
            } else {
                binding.usedPointsInput.text = ""
                binding.usePointsRadio.setImageResource(R.drawable.ic_radio_button_off)
                binding.usePointsLabel.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.noPointsRadio.setImageResource(R.drawable.ic_radio_button_on)
                binding.noPointsLabel.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            }
            // Shows the state's own pointsText, the points being spent, not the available balance
            // shown in updatePurchaseSummary.
            bindPointsDisplay(purchaseInfo.pointsText)
        } else {
            binding.usedPointsInput.text = ""
            binding.usePointsRadio.setImageResource(R.drawable.ic_radio_button_off)
            binding.usePointsLabel.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.noPointsRadio.setImageResource(R.drawable.ic_radio_button_off)
            binding.noPointsLabel.setTextColor(ContextCompat.getColor(this, R.color.black))
            bindPointsDisplay("")
        }
    }

    /**
     * Shows the used points split into integer and decimal parts.
     */
    private fun bindPointsDisplay(points: String) {
        // Splits on ".", e.g. "120.5" gives "-120", ".5" and the unit with quantity 0, while
        // "1200" gives "-1,200" with grouping and the unit with quantity 1200; an empty string
        // shows "0".
        if (points.isNotEmpty()) {
            val pointArray = points.split(".")
            if (pointArray.isEmpty()) {
                binding.usedPointsIntegerText.text = "0"
                binding.usedPointsDecimalText.text = ""
                binding.usedPointsUnitText.text = String.format(
                    " %s",
                    resources.getQuantityText(R.plurals.common_point_plural, 0)
                )
                binding.usedPointsIntegerText.visibility = View.VISIBLE
                binding.usedPointsDecimalText.visibility = View.GONE
                binding.usedPointsUnitText.visibility = View.VISIBLE
            } else if (pointArray.size == 1) {
                // toInt expects the part before the dot to be plain digits with no grouping
                // separators.
                val pointInt = pointArray[0].toInt()
                binding.usedPointsIntegerText.text = String.format("-%,d", pointInt)
                binding.usedPointsDecimalText.text = ""
                binding.usedPointsUnitText.text = String.format(
                    " %s",
                    resources.getQuantityText(R.plurals.common_point_plural, pointInt)
                )
                binding.usedPointsIntegerText.visibility = View.VISIBLE
                binding.usedPointsDecimalText.visibility = View.GONE
                binding.usedPointsUnitText.visibility = View.VISIBLE
            } else {
                binding.usedPointsIntegerText.text = String.format("-%,d", pointArray[0].toInt())
                binding.usedPointsDecimalText.text = String.format(".%s", pointArray[1])
                binding.usedPointsUnitText.text = String.format(
                    " %s",
                    resources.getQuantityText(R.plurals.common_point_plural, 0)
                )
                binding.usedPointsIntegerText.visibility = View.VISIBLE
                binding.usedPointsDecimalText.visibility = View.VISIBLE
                binding.usedPointsUnitText.visibility = View.VISIBLE
            }
        } else {
            binding.usedPointsIntegerText.text = "0"
            binding.usedPointsDecimalText.text = ""
            binding.usedPointsUnitText.text = String.format(
                " %s",
                resources.getQuantityText(R.plurals.common_point_plural, 0)
            )
            binding.usedPointsIntegerText.visibility = View.VISIBLE
            binding.usedPointsDecimalText.visibility = View.GONE
            binding.usedPointsUnitText.visibility = View.VISIBLE
        }
    }

    /**
     * Gets the net amount, e.g. price 1000 minus 300 used points gives "700" followed by the yen
     * string, formatted without grouping, unlike itemPriceText.
     */
    private fun bindPriceDisplay(price: Int) {
        binding.totalPriceText.text = String.format(
            "%d %s",
            price,
            getString(R.string.wallet_card_yen)
        )
        binding.totalPriceText.visibility = View.VISIBLE
    }

    /**
     * Returns early while purchaseState is null, which also covers a missing "purchase_info"
     * extra.
     */
    private fun updatePurchaseSummary() {
        val purchaseInfo = viewModel.purchaseState.value ?: return
        val detail = purchaseInfo.detail

        // price
        binding.itemPriceText.text = String.format(
            "%,d %s", detail.price, getString(R.string.wallet_card_yen)
        )
        // Quantity is always shown as 1.
        binding.quantityText.text = "1"

        // points
        if (appViewModel.isValidWallet) {
            // Reads the available balance from viewModel.pointsText, e.g. "1234.5" gives "1,234"
            // and ".5"; a null or non-numeric integer part shows 0.
            val points = viewModel.pointsText.value
            val pointsNn = points?.split(".")
            val pointsFirst = pointsNn?.firstOrNull()?.toIntOrNull() ?: 0
            val pointsLast = pointsNn?.getOrNull(1)?.let { ".$it" } ?: ""
            binding.availablePointsIntegerText.text = String.format("%,d", pointsFirst)
            binding.availablePointsDecimalText.text = pointsLast

            // Picks the plural quantity: 1234.5 uses 1234, 0.75 uses 2, and 0 uses 0.
            val count = when {
                pointsFirst > 0 -> pointsFirst
                pointsLast.isNotEmpty() -> 2 // plural form for a fractional amount
                else -> 0
            }
            binding.availablePointsUnitText.text = String.format(
                " %s",
                resources.getQuantityText(R.plurals.common_point_plural, count)
            )
            binding.availablePointsLayout.visibility = View.VISIBLE
            binding.availablePointsIntegerText.visibility = View.VISIBLE
            binding.availablePointsDecimalText.visibility = View.VISIBLE
            binding.availablePointsUnitText.visibility = View.VISIBLE
            binding.pointsUsageLayout.visibility = View.VISIBLE
            binding.pointsUsageTitle.visibility = View.VISIBLE
            binding.pointsUsageDivider.visibility = View.VISIBLE
        } else {
            // Without a valid wallet, every points section is hidden, and onCreate has already
            // cleared the used points.
            binding.availablePointsLayout.visibility = View.GONE
            binding.pointsUsageLayout.visibility = View.GONE
            binding.pointsUsageTitle.visibility = View.GONE
            binding.pointsUsageDivider.visibility = View.GONE
        }
        // Runs after the points section is drawn, so the card, radios and total always reflect the
        // same state.
        bindPurchaseInfo(purchaseInfo = purchaseInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // May be null if the extra is absent; the ?. calls below then skip and purchaseState
        // starts as null.
        val purchaseInfo = intent.getSerializableExtra("purchase_info") as ItemDetailState?
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_vip_offers_purchase_by_credit_card
        )
        appViewModel = (application as SLApplication).applicationViewModel
        // Clearing points and setting pointUsed to true makes bindPurchaseInfo select the
        // no-points radio and show the full price.
        if (!appViewModel.isValidWallet) {
            // No points if the wallet is not valid
            purchaseInfo?.pointsText = ""
            purchaseInfo?.usedPoints = 0
            purchaseInfo?.pointUsed = true
        }
        // Set with value rather than postValue so the state exists synchronously before observers
        // attach below.
        viewModel.purchaseState.value = purchaseInfo
        val availablePoints = intent.getStringExtra("available_points")
        if (availablePoints != null) {
            // Fills the available-points balance shown by updatePurchaseSummary; if the extra is
            // missing, the view model keeps its own value.
            viewModel.pointsText.value = availablePoints
        }
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
        // Setup
        binding.usedPointsInput.keyListener = null
        // Lets the view model receive this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)
        registerLaunchers()
        setupToolbar()
        // Observers attach last, so the purchaseState set above is delivered at once and draws the
        // first summary.
        observeViewModel()
    }
}
