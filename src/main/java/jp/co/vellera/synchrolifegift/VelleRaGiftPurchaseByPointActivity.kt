/*
 * Shows a point-purchase confirmation for a gift item passed in through the launching Intent, and
 * reacts to view-model events. When the view model signals that the purchase was confirmed, the
 * activity marks itself busy and either waits for authLauncher to return or calls purchase()
 * directly. A successful response opens the completion screen through completeLauncher. Known
 * error codes become confirm dialogs, and any other error becomes a short toast.
 */
package jp.co.vellera.synchrolifegift

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.walletconnect.gk5
import com.walletconnect.oc
import com.walletconnect.oz4
import com.walletconnect.wm6
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.ApplicationViewModel
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletGiftApi

class VelleRaGiftPurchaseByPointActivity : BaseActivity() {

    private val viewModel: VelleRaGiftPurchaseByPointViewModel by viewModels()
    private lateinit var binding: oc
    private lateinit var appViewModel: ApplicationViewModel
    override val toolbarTheme = oz4.DEFAULT
    /**
     * Both launchers are created in registerResultLaunchers during onCreate, because
     * registerForActivityResult must be called before the activity is started; they stay null
     * until then.
     */
    private var completeLauncher: ActivityResultLauncher<Intent>? = null
    private var authLauncher: ActivityResultLauncher<Intent>? = null
    private val authHelper = wm6()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_vellera_gift_purchase_by_point
            )
        // The caller must put the item under the key "item_detail"; the cast fails if the extra
        // has another type.
        viewModel.itemDetail.value =
            intent.getSerializableExtra("item_detail") as WalletGiftApi.VelleRaGiftItemDetail
        appViewModel = (application as SLApplication).applicationViewModel
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        // finish() does not end onCreate, so the setup below still runs for a screen that is
        // closing.
        if (!appViewModel.isValidWallet) {
            finish()
        }
        registerResultLaunchers()
        setupToolbar()
        observeViewModel()
        // The view model is added last, so it gets this activity's lifecycle events, starting with
        // ON_CREATE, only after the binding and observers exist.
        lifecycle.addObserver(viewModel)
    }

    private fun registerResultLaunchers() {
        completeLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            finishOnResultOk(it)
        }

        authLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Any result other than RESULT_OK only clears busy; RESULT_OK goes on to purchase().
            if (it.resultCode != RESULT_OK) {
                viewModel.busy.postValue(false)
            } else {
                viewModel.purchase()
            }
        }
    }

    /**
     * Passes success back to whoever opened this screen only when the completion screen returned
     * RESULT_OK; any other result leaves the user here.
     */
    private fun finishOnResultOk(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun observeViewModel() {
        viewModel.processing.observe(this) {
            showProgressDialog(it)
        }
        // Each emitted response opens the completion screen with the response as an extra, and its
        // result comes back through finishOnResultOk.
        viewModel.purchaseResponse.observe(this) {
            viewModel.busy.postValue(false)
            val intent = Intent(
                this,
                VelleRaGiftPurchaseCompleteActivity::class.java
            )
            intent.putExtra("VELLERA_GIFT_PURCHASE_COMPLETE_RESPONSE", it)
            completeLauncher?.launch(intent)
        }
        viewModel.errorEvent.observe(this) { event ->
            viewModel.busy.postValue(false)
            // contentIfNotHandled yields each error once, so a repeated delivery shows nothing
            // more, although busy has already been cleared.
            val error = event.contentIfNotHandled ?: return@observe
            // A null detail or null errorCode falls to the else branch and shows the generic
            // network-error toast.
            when (error.detail?.errorCode) {
                "NO_STOCK" -> {
                    val errorMessage = getString(R.string.vip_offers_sold_out)
                    // Stock and price errors reload the item after the dialog is dismissed.
                    // Locked-balance and insufficient-point errors only show their message.
                    showConfirmDialog(errorMessage) {
                        viewModel.loadItem()
                    }
                }
                "USER_BALANCE_LOCKED" -> {
                    val errorMessage = getString(R.string.vip_offers_user_balance_locked)
                    showConfirmDialog(errorMessage)
                }
                "CHANGED_PRICE" -> {
                    val errorMessage = getString(R.string.vip_offers_price_changed)
                    showConfirmDialog(errorMessage) {
                        viewModel.loadItem()
                    }
                }
                "INSUFFICIENT_POINT" -> {
                    val errorMessage =
                        getString(R.string.wallet_use_detail_error_message_syc_not_enough)
                    showConfirmDialog(errorMessage)
                }
                else -> Toast.makeText(
                    this,
                    getString(R.string.dialog_network_error_title),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        viewModel.purchaseCompleted.observe(this) { event ->
            event?.contentIfNotHandled ?: return@observe
            // busy is cleared later by a purchase response, an error, or an auth result other than
            // RESULT_OK.
            viewModel.busy.postValue(true)
            // Purchase directly when the helper did not launch the auth screen
            if (!authHelper.a(this, authLauncher)) {
                viewModel.purchase()
            }
        }
    }

    private fun setupToolbar() {
        initToolbar(
            binding.header,
            0,
            true,
            getString(R.string.vip_offers_point_purchase_confirm)
        ) {
            // Only the home button is handled, and it closes the screen without setting a result.
            when (it?.itemId) {
                android.R.id.home -> {
                    finish()
                }
            }
        }
    }

    /**
     * The default action is empty, so dismissing the dialog does nothing more.
     */
    private fun showConfirmDialog(text: String, action: () -> Unit = {}) {
        val dialog = gk5()
        dialog.h("")
        dialog.g(text)
        dialog.e { dialogInterface, _ ->
            dialogInterface.dismiss()
            action()
        }
        // No dialog is added once the activity is destroyed. commitAllowingStateLoss lets the add
        // go through even after the state has been saved.
        if (!isDestroyed) {
            supportFragmentManager.beginTransaction().apply {
                add(dialog, "simple_dialog")
                commitAllowingStateLoss()
            }
        }
    }
}
