/*
 * Shows the user's saved credit cards in a list and reports a result back to the caller. onCreate
 * binds the layout to the view model, copies three intent extras into it, and sets up the toolbar
 * and the list; the list follows displayedCards and passes taps and edit requests back out.
 * Navigation is driven by view-model events: dismissEvent opens CreditCardAddActivity with two of
 * the stored values, and selectedEvent finishes with RESULT_OK. Results from the add and edit
 * screens either hand a one-time card back to the caller or refresh the list without a progress
 * bar.
 */
package jp.co.vellera.synchropay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.walletconnect.m7
import com.walletconnect.CreditCardAdapter
import com.walletconnect.wm0
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi

class CreditCardListActivity : BaseActivity() {

    lateinit var binding: m7
    private val viewModel: CreditCardListViewModel by viewModels()

    companion object {
    }

    private fun setupCardList() {
        binding.d.layoutManager = LinearLayoutManager(this)
        // The first callback hands a tapped card to the view model. The second opens
        // CreditCardEditActivity with the card under the "CARD" extra, through editCardLauncher so
        // that an OK result refreshes the list.
        val adapter = CreditCardAdapter(
            { card: WalletUserVt4gCreditCardsApi.CreditCard -> viewModel.select(card) },
            { card: WalletUserVt4gCreditCardsApi.CreditCard ->
                editCardLauncher.launch(Intent(this, CreditCardEditActivity::class.java).also { intent -> intent.putExtra("CARD", card) })
            }
        )
        binding.d.adapter = adapter
        // A null list is submitted as empty, so the adapter is cleared rather than left showing
        // old cards.
        viewModel.displayedCards.observe(this) { cards ->
            adapter.submitList(cards.orEmpty())
        }
    }

    private fun setupToolbar() {
        setupToolbar(binding.e, 0, true, getString(R.string.credit_card_list_title)) { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_credit_card_list)
        binding.lifecycleOwner = this
        binding.d(viewModel)
        lifecycle.addObserver(viewModel)
        // Missing extras fall back to false, false and the common register label; the last two are
        // forwarded later to CreditCardAddActivity.
        viewModel.closeAfterSelect = intent.getBooleanExtra("SHOULD_FINISH_ON_SELECTED", false)
        viewModel.skipProgressBar = intent.getBooleanExtra("IS_SAVE_CHECKBOX_VISIBLE", false)
        viewModel.message = intent.getStringExtra("REGISTER_BUTTON_TITLE") ?: getString(R.string.common_register_2)
        setupToolbar()
        setupCardList()
        viewModel.dismissEvent.observe(this) {
            // A null content gives nothing to act on, so the handler returns without launching
            // anything.
            it.getContentIfNotHandled() ?: return@observe
            addCardLauncher.launch(Intent(this, CreditCardAddActivity::class.java).also {
                it.putExtras(
                    bundleOf(
                        "IS_SAVE_CHECKBOX_VISIBLE" to viewModel.skipProgressBar,
                        "REGISTER_BUTTON_TITLE" to viewModel.message
                    )
                )
            })
        }
        viewModel.selectedEvent.observe(this) {
            it.getContentIfNotHandled() ?: return@observe
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Both launchers are registered in property initializers, during construction, because
     * registration has to happen before the activity starts. An OK result that carries a card
     * finishes this screen with that card. For example, RESULT_CANCELED, or RESULT_OK without the
     * extra, only refreshes the list.
     */
    private val addCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val card = result.data?.getSerializableExtra("ONETIME_CREDIT_CARD") as wm0.a?
        if (result.resultCode == Activity.RESULT_OK && card != null) {
            setResult(Activity.RESULT_OK, Intent().putExtra("ONETIME_CREDIT_CARD", card))
            finish()
        } else {
            // no one-time card came back from CreditCardAddActivity,
            // so refresh without ProgressBar
            viewModel.refreshWithoutProgressBar()
        }
    }
    private val editCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // refresh only if result OK
        if (result.resultCode == Activity.RESULT_OK) viewModel.refreshWithoutProgressBar()
    }
}
