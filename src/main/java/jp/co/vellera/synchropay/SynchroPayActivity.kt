/*
 * Shows the SynchroPay screen: a carousel of payment cards fed by SynchroPayViewModel, under a
 * toolbar that blurs and darkens as the page scrolls. onCreate binds the layout and view model
 * first, then sets up the toolbar, blur view, scroll listener and carousel, because each of these
 * reads the binding. The view model drives navigation through one-shot events observed here. Some
 * of them go first through the start flow activity and continue only when it returns RESULT_OK.
 * Add and edit results call viewModel.refresh, and the observed items list then rebuilds the
 * carousel.
 */
package jp.co.vellera.synchropay

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.walletconnect.ActivitySynchroPayBinding
import com.walletconnect.CarouselItem
import com.walletconnect.CpmCardLayout
import com.walletconnect.PayCardCarouselAdapter
import eightbitlab.com.blurview.RenderScriptBlur
import com.walletconnect.Walkthrough
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.walkthrough.WalkthroughActivity
import jp.co.vellera.wallet.ticket.MyTicketsActivity
import kotlin.math.min

class SynchroPayActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any setup method runs; reading it earlier throws.
     */
    private lateinit var binding: ActivitySynchroPayBinding
    /**
     * Created lazily and scoped to this activity, so the same instance survives configuration
     * changes.
     */
    private val viewModel: SynchroPayViewModel by viewModels()
    /**
     * Built in setupCarousel; its items are replaced each time the view model's items list
     * changes.
     */
    private lateinit var carouselAdapter: PayCardCarouselAdapter

    /**
     * All launchers are registered in property initializers, so registration happens during
     * construction, before the activity is STARTED, as the Activity Result API requires. The start
     * flow's own result is ignored.
     */
    private val startFlowLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), Companion::onStartFlowResult)
    private val creditCardListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onCreditCardListResult)
    private val qrScannerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onQrScannerResult)
    private val editCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onEditCardResult)
    private val addCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onAddCardResult)

    /**
     * After a card is added, the view model reloads, and its items observer pushes the new list
     * into the carousel.
     */
    private fun onAddCardResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            viewModel.refresh()
        }
    }

    /**
     * A cancelled edit returns a code other than RESULT_OK, so the data is not reloaded.
     */
    private fun onEditCardResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            viewModel.refresh()
        }
    }

    /**
     * Reached after creditCardsEvent sends the user through the start flow. Only a RESULT_OK
     * return opens the card list; any other code leaves the user on this screen.
     */
    private fun onCreditCardListResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            startActivity(Intent(this@SynchroPayActivity, CreditCardListActivity::class.java))
        }
    }

    /**
     * Same gate for settingEvent: the QR scanner opens only if the start flow returns RESULT_OK.
     */
    private fun onQrScannerResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            startActivity(Intent(this@SynchroPayActivity, SynchroPayQrCodeScannerActivity::class.java))
        }
    }

    /**
     * Maps the scroll offset to a 0..1 alpha that drives both the blur overlay and the toolbar
     * tint.
     */
    private fun onScrollChanged() {
        val headerHeight = binding.header.height
        // Heights are 0 before the first layout pass, so the method returns early and nothing is
        // changed.
        if (headerHeight == 0) return

        val toolbar = binding.toolbar
        val toolbarHeight = toolbar.height
        if (toolbarHeight == 0) return

        // Example: a 300 px header and a 100 px toolbar give maxScroll 200. A scrollY of 50 gives
        // alpha 0.25.
        val maxScroll = headerHeight - toolbarHeight
        // Clamping keeps alpha at most 1: a scrollY of 400 with maxScroll 200 still yields 1.0.
        val scroll = min(maxScroll, binding.scrollView.scrollY)
        val alpha = scroll / maxScroll.toFloat()

        binding.blurView.alpha = alpha
        updateToolbarTint(alpha)
    }

    /**
     * Sets the blur view to blur the activity's content root, clearing each frame with the window
     * background. It re-blurs automatically as the content changes.
     */
    private fun setupStatusBar() {
        val decorView = window.decorView
        val rootView: ViewGroup = decorView.findViewById(android.R.id.content)
        val windowBackground = decorView.background

        binding.blurView.apply {
            this.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(RenderScriptBlur(this@SynchroPayActivity))
                .setBlurRadius(14f)
                .setBlurAutoUpdate(true)
                .setHasFixedTransformationMatrix(true)
            // Starts fully transparent; onScrollChanged raises it as the header scrolls under the
            // toolbar.
            alpha = 0f
        }
    }

    private fun setupCarousel() {
        carouselAdapter = PayCardCarouselAdapter(
            context = this,
            onLoginButtonClicked = {
                startFlowLauncher.launch(createStartFlowIntent())
            },
            onUsePointsSwitchChanged = {
                viewModel.updateUsePoints(it)
            },
            onCreditCardClicked = {
                val intent = Intent(this, CreditCardEditActivity::class.java)
                intent.putExtra("CARD", it)
                editCardLauncher.launch(intent)
            },
            onCreditCardAddButtonClicked = {
                addCardLauncher.launch(Intent(this, CreditCardAddActivity::class.java))
            },
            onItemClicked = { position ->
                binding.carousel.transitionToIndex(position, 500)
            },
            onCpmCardLayout = { containerWidth, containerHeight, contentsWidth, contentsHeight ->
                if (viewModel.qrCodeSize.value == null) {
                    // Only the first reported size is kept: once qrCodeSize holds a value, later
                    // layout passes skip this block.
                    Log.d("SynchroPayActivity", "***** onCpmCardLayout $containerWidth $containerHeight $contentsWidth $contentsHeight")
                    val size = CpmCardLayout(Size(containerWidth, containerHeight), Size(contentsWidth, contentsHeight))
                    viewModel.qrCodeSize.postValue(size)
                }
            }
        )

        binding.carousel.apply {
            setAdapter(carouselAdapter)

            // Hides the detail views of the item at the carousel's current index while it moves.
            // The page container is found by a tag equal to its position, so nothing happens if
            // the adapter has not tagged it.
            onTransitionStart = {
                Log.d("SynchroPayActivity", "***** onTransitionStart")
                val newPosition = binding.carousel.currentIndex
                val newItem = viewModel.items.value?.getOrNull(newPosition)
                val container = binding.carouselContainer.findViewWithTag<FrameLayout>(newPosition)
                if (newItem != null && container != null) {
                    // Each item type has its own group of views to hide. An item of any other type
                    // is left unchanged.
                    if (newItem is CarouselItem.NotSignedIn) {
                        setNotSignedInVisibility(container, false)
                    } else if (newItem is CarouselItem.CpmCard) {
                        // CPM cards use GONE for their points group, which drops it from layout.
                        // The other types use INVISIBLE, which keeps their space.
                        setCpmCardVisibility(container, false)
                    } else if (newItem is CarouselItem.CreditCard) {
                        setNumberAndExpiryVisibility(container, false)
                    } else if (newItem is CarouselItem.CreditCardAdd) {
                        setCreditCardAddMessageVisibility(container, false)
                    }
                }
            }
            // Shows the hidden details again once the carousel settles, then records the new
            // position in the adapter.
            onTransitionCompleted = {
                Log.d("SynchroPayActivity", "***** onTransitionCompleted")
                val newPosition = binding.carousel.currentIndex
                val newItem = viewModel.items.value?.getOrNull(newPosition)
                val container = binding.carouselContainer.findViewWithTag<FrameLayout>(newPosition)
                if (newItem != null && container != null) {
                    if (newItem is CarouselItem.NotSignedIn) {
                        setNotSignedInVisibility(container, true)
                    } else if (newItem is CarouselItem.CpmCard) {
                        setCpmCardVisibility(container, true)
                    } else if (newItem is CarouselItem.CreditCard) {
                        setNumberAndExpiryVisibility(container, true)
                    } else if (newItem is CarouselItem.CreditCardAdd) {
                        setCreditCardAddMessageVisibility(container, true)
                    }
                }
                carouselAdapter.selectedPosition = newPosition
            }
        }

        // Null lists are skipped. Each list is copied into a new mutable list for the adapter
        // before the carousel redraws.
        viewModel.items.observe(this) { items ->
            if (items == null) return@observe
            carouselAdapter.items = items.toMutableList()
            binding.carousel.refresh()
        }
    }

    /**
     * Both flags default to false while the view model's values are still null. The card flag is
     * true only for a non-empty card list.
     */
    private fun createStartFlowIntent() =
        Intent(this, SynchroPayStartFlowActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "IS_SIGNED_IN_AND_IS_TEL_COMPLETED" to (viewModel.usable.value ?: false),
                    "IS_CREDIT_CARD_REGISTERED" to (viewModel.creditCards.value?.isNotEmpty() ?: false)
                )
            )
        }

    /**
     * The up arrow finishes the activity. The help item opens a four-page walkthrough passed in
     * the "PAGES" extra.
     */
    private fun setupToolbar() {
        setupToolbar(
            toolbar = binding.toolbar,
            visibility = 0,
            homeAsUp = true,
            mainTitle = getString(R.string.synchro_pay_title),
            menuResId = R.menu.menu_help_white,
            onOptionMenu = { item ->
                when (item?.itemId) {
                    android.R.id.home -> finish()
                    R.id.action_help -> {
                        val intent = Intent(this, WalkthroughActivity::class.java)
                        intent.putExtra(
                            "PAGES", arrayListOf(
                                Walkthrough.Page(R.drawable.synchro_pay_walkthrough_1, getString(R.string.synchro_pay_walkthrough_1)),
                                Walkthrough.Page(R.drawable.synchro_pay_walkthrough_2, getString(R.string.synchro_pay_walkthrough_2)),
                                Walkthrough.Page(R.drawable.synchro_pay_walkthrough_3, getString(R.string.synchro_pay_walkthrough_3)),
                                Walkthrough.Page(R.drawable.synchro_pay_walkthrough_4, getString(R.string.synchro_pay_walkthrough_4)),
                            )
                        )
                        startActivity(intent)
                    }
                }
            }
        )
    }

    /**
     * Fades the title, up arrow and help icon from white at alpha 0 to black at alpha 1.
     */
    private fun updateToolbarTint(alpha: Float) {
        // Example: alpha 0.25 gives 255 - 63.75 = 191.25, truncated to gray 191 for all three
        // channels.
        val color = Color.rgb((255 - 255 * alpha).toInt(), (255 - 255 * alpha).toInt(), (255 - 255 * alpha).toInt())
        binding.toolbar.setTitleTextColor(color)

        // A drawable is fetched and tinted on every call, because the tint changes with each
        // scroll step.
        val backArrowDrawable = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material)
        backArrowDrawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        supportActionBar?.setHomeAsUpIndicator(backArrowDrawable)

        // Set the color of menu icon
        val helpMenuItem = binding.toolbar.menu.findItem(R.id.action_help)
        // The help item exists only after the menu is inflated, so an early scroll event skips the
        // icon.
        if (helpMenuItem != null) {
            val helpDrawable = ContextCompat.getDrawable(this@SynchroPayActivity, R.drawable.ic_help_white)
            helpDrawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            helpMenuItem.icon = helpDrawable
        }
    }

    /**
     * The safe call skips containers without a points group.
     */
    private fun setCpmCardVisibility(container: FrameLayout, visibility: Boolean) {
        Log.d("SynchroPayActivity", "***** updateVisibilityOfCpmCard $visibility ${container.findViewById<View>(R.id.points_group)}")
        container.findViewById<Group>(R.id.points_group)?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * INVISIBLE keeps the card's layout size stable while the number and expiry are hidden.
     */
    private fun setNumberAndExpiryVisibility(container: FrameLayout, visibility: Boolean) {
        container.findViewById<Group>(R.id.number_and_expiry_group)?.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
    }

    private fun setCreditCardAddMessageVisibility(container: FrameLayout, visibility: Boolean) {
        container.findViewById<TextView>(R.id.credit_card_add_message)?.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Toggles the sign-in button and message group of the not-signed-in page.
     */
    private fun setNotSignedInVisibility(container: FrameLayout, visibility: Boolean) {
        Log.d("SynchroPayActivity", "***** updateVisibilityOfNotSignedInItem $visibility ${container.findViewById<View>(R.id.button_and_message_group)}")
        container.findViewById<Group>(R.id.button_and_message_group)?.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Order matters: the binding and view model are attached before any setup reads binding, and
     * the carousel observer is set up last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivitySynchroPayBinding>(this, R.layout.activity_synchro_pay).apply {
            lifecycleOwner = this@SynchroPayActivity
            viewModel = this@SynchroPayActivity.viewModel
        }
        // The view model also observes this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
        // Checked only on first creation, so a recreated activity does not post the passcode event
        // again.
        if (savedInstanceState == null && intent.getBooleanExtra("OPEN_QR_SCANNER_IMMEDIATELY", false)) {
            viewModel.passcodeResult.postValue(LiveDataEvent(true))
        }
        setupToolbar()
        setupStatusBar()
        // Registered after setupStatusBar, so the blur view is configured before the first scroll
        // changes its alpha.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(this::onScrollChanged)
        setupCarousel()

        // Each observer acts only when getContentIfNotHandled returns non-null, so an event
        // already consumed does not navigate again when observed anew.
        viewModel.barcodeEvent.observe(this) { event -> if (event.getContentIfNotHandled() != null) startActivity(Intent(this@SynchroPayActivity, SynchroPayQrCodeScannerActivity::class.java)) }
        viewModel.showPaymentEvent.observe(this) { event -> if (event.getContentIfNotHandled() != null) startActivity(Intent(this@SynchroPayActivity, SynchroPayQrCodeScannerActivity::class.java)) }
        viewModel.helpEvent.observe(this) { event -> if (event.getContentIfNotHandled() != null) startFlowLauncher.launch(createStartFlowIntent()) }
        // Goes through the start flow first; onCreditCardListResult opens the list only on
        // RESULT_OK.
        viewModel.creditCardsEvent.observe(this) { event -> if (event.getContentIfNotHandled() != null) creditCardListLauncher.launch(createStartFlowIntent()) }
        // Also routed through the start flow; onQrScannerResult opens the scanner only on
        // RESULT_OK.
        viewModel.settingEvent.observe(this) { event -> if (event.getContentIfNotHandled() != null) qrScannerLauncher.launch(createStartFlowIntent()) }
        viewModel.cardEvent.observe(this) { event -> if (event.getContentIfNotHandled() != null) startActivity(Intent(this@SynchroPayActivity, PaymentHistoryActivity::class.java)) }
        viewModel.creditCardAddEvent.observe(this) { event -> if (event.getContentIfNotHandled() != null) startActivity(Intent(this, CreditCardListActivity::class.java)) }
        viewModel.offerEvent.observe(this) { event -> if (event.getContentIfNotHandled() != null) startActivity(Intent(this, MyTicketsActivity::class.java)) }
    }

    companion object {
        /**
         * Result is ignored; the method lives in the companion because it needs no activity state.
         */
        private fun onStartFlowResult(result: ActivityResult) {
            // Nothing to do on return from the start flow.
        }
    }
}
