/*
 * Shows one reward exchange target and walks the user through linking it. The view model loads the
 * target's details, and its one-shot events drive what this screen does. A completion notice
 * appears for targets that need no link. For targets that do, a link prompt leads to
 * showTutorialOrSelected, which starts either the tutorial (followed by the link flow) or the link
 * flow directly. A successful link sets linkStatus, and the toolbar's back action reports
 * RESULT_OK once any choice has been made.
 */
package jp.co.vellera.rewardselect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import com.walletconnect.ActivityExchangeTargetDetailBinding
import com.walletconnect.AlertDialogFragment
import com.walletconnect.ConfirmDialogFragment
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.webapi.walletApiService.PointExchangeApi

class ExchangeTargetDetailActivity : BaseActivity(), ConfirmDialogFragment.ConfirmDialogListener {

    companion object {
        /**
         * Ignores the tutorial's result code, so the link flow starts however the tutorial was
         * closed.
         */
        private fun ExchangeTargetDetailActivity.onTutorialResult(result: ActivityResult) {
            coinTradeLauncher.launch(Intent(this, CoinTradeLinkFlowActivity::class.java))
        }

        /**
         * Only RESULT_OK marks the link as done; any other code leaves linkStatus unchanged.
         */
        private fun ExchangeTargetDetailActivity.onCoinTradeReturned(result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK)
                viewModel.linkStatus.postValue(true)
        }
    }

    private val viewModel: ExchangeTargetDetailViewModel by viewModels()

    private lateinit var binding: ActivityExchangeTargetDetailBinding

    /**
     * Both launchers are registered during construction because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    private val tutorialLauncher: ActivityResultLauncher<Intent>
    private val coinTradeLauncher: ActivityResultLauncher<Intent>
    init {
        tutorialLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onTutorialResult(it)
        }
        coinTradeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCoinTradeReturned(it)
        }
    }

    private fun setupToolbar(title: String) {
        // Runs on every detail emission, so the toolbar is rebuilt with the latest name each time.
        // Checking connectCoinTradeEvent first, then exchangeEvent, means either one being set
        // counts. With neither set, finish() runs without setResult, so the caller gets
        // RESULT_CANCELED.
        this.initToolbar(binding.toolbar, 0, true, title, listener = {
            // Report RESULT_OK to the caller when an exchange has taken place
            if (viewModel.connectCoinTradeEvent.value?.peekContent() != null)
                setResult(Activity.RESULT_OK)
            else {
                if (viewModel.exchangeEvent.value?.peekContent() != null)
                    setResult(Activity.RESULT_OK)
            }
            finish()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exchange_target_detail)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        lifecycle.addObserver(viewModel)

        // -1 is the default for a missing extra, so an id of -1 cannot be passed and is treated as
        // absent, crashing the screen.
        val targetId = intent.getIntExtra("TARGET_ID", -1)
        if (targetId == -1)
            throw RuntimeException("TARGET_ID is required.")

        // Set before any observer here runs, so the view model knows which target it is working
        // on.
        viewModel.targetId = targetId

        viewModel.exchangeTargetDetail.observe(this) {
            setupToolbar(it.name)

            val context = this
            GlideApp.with(context)
                .load(it.image)
                .into(binding.targetImage)
            // An empty code falls back to the name. For example, code "" with name "Gift" shows
            // "Gift".
            binding.codeText.text = it.code.ifEmpty { it.name }

            binding.grantMethodText.text = HtmlCompat.fromHtml(it.grantMethodText, HtmlCompat.FROM_HTML_MODE_COMPACT)
            // Each section's visibility is tested on the raw HTML string, so markup with no
            // visible text still shows its section.
            binding.grantMethodLayout.visibility = if (it.grantMethodText.isEmpty()) View.GONE else View.VISIBLE

            binding.grantRateText.text = HtmlCompat.fromHtml(it.grantRateText, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.grantRateLayout.visibility = if (it.grantRateText.isEmpty()) View.GONE else View.VISIBLE

            binding.minGrantUnitText.text = HtmlCompat.fromHtml(it.minGrantUnitText, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.minGrantUnitLayout.visibility = if (it.minGrantUnitText.isEmpty()) View.GONE else View.VISIBLE

            binding.grantTimingText.text = HtmlCompat.fromHtml(it.grantTimingText, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.grantTimingLayout.visibility = if (it.grantTimingText.isEmpty()) View.GONE else View.VISIBLE

            binding.grantTargetText.text = HtmlCompat.fromHtml(it.grantTargetText, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.grantTargetLayout.visibility = if (it.grantTargetText.isEmpty()) View.GONE else View.VISIBLE

            binding.receiptMethodText.text = HtmlCompat.fromHtml(it.receiptMethodText, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.receiptMethodLayout.visibility = if (it.receiptMethodText.isEmpty()) View.GONE else View.VISIBLE

            binding.notesText.text = HtmlCompat.fromHtml(it.notes, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.notesLayout.visibility = if (it.notes.isEmpty()) View.GONE else View.VISIBLE
        }

        viewModel.tutorialEvent.observe(this) {
            // Each event is consumed once, so a re-delivered value, for example after rotation,
            // does not launch or show anything again.
            it.getContentIfNotHandled() ?: return@observe
            tutorialLauncher.launch(Intent(this, RewardSelectTutorialActivity::class.java))
            // Removes the transition animation for the tutorial opening; the API is deprecated,
            // hence the suppression.
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }

        viewModel.selectedEvent.observe(this) {
            it.getContentIfNotHandled() ?: return@observe
            // This path skips the tutorial and goes straight to the link flow.
            coinTradeLauncher.launch(Intent(this, CoinTradeLinkFlowActivity::class.java))
        }

        // Shows a completion notice once a target that needs no link is chosen.
        viewModel.exchangeEvent.observe(this) {
            it.getContentIfNotHandled() ?: return@observe
            AlertDialogFragment.newInstance(
                getString(R.string.common_complete),
                getString(R.string.reward_select_complete)
            ).show(supportFragmentManager, null)
        }

        viewModel.connectCoinTradeEvent.observe(this) {
            it.getContentIfNotHandled() ?: return@observe
            // Offers linking right after choosing a target that needs it; the positive button leads to
            // showTutorialOrSelected through onPositiveClick.
            ConfirmDialogFragment.newInstance(
                title = getString(R.string.reward_select_complete),
                message = getString(R.string.prompt_to_connect_coin_trade),
                positiveButtonText = getString(R.string.common_connect_2),
                negativeButtonText = getString(R.string.common_later)
            ).show(supportFragmentManager, null)
        }
    }

    /**
     * requestCode is not checked, so any positive click from a ConfirmDialogFragment reported here
     * starts the tutorial-or-link path.
     */
    override fun onPositiveClick(requestCode: Int) {
        viewModel.showTutorialOrSelected()
    }

    /**
     * "Later" only closes the dialog, and connectCoinTradeEvent still makes back report RESULT_OK.
     */
    override fun onNegativeClick(requestCode: Int) {}

}
