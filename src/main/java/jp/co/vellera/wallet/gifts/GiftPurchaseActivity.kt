/*
 * Runs the gift purchase screen. It binds the layout to GiftPurchaseViewModel and the app-wide
 * ApplicationViewModel, and hands the gift id from the launching intent to the view model. The
 * view model then loads the item and the point balance. This activity only reacts to the view
 * model's LiveData: loading toggles the progress dialog, success moves on to GiftGetActivity,
 * errors become dialogs, and point strings are split into an integer and a decimal part. Back
 * navigation, from the system or the toolbar, reopens GiftDetailActivity for the same item.
 */
package jp.co.vellera.wallet.gifts

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.walletconnect.oz4
import com.google.gson.Gson
import com.walletconnect.ud0
import com.walletconnect.z7
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.ApplicationViewModel
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorResponse
import jp.co.vellera.webapi.walletApiService.WalletAuthApi
import jp.co.vellera.webapi.walletApiService.WalletGiftPurchaseApi

class GiftPurchaseActivity : BaseActivity() {
    lateinit var binding: z7
    lateinit var appViewModel: ApplicationViewModel
    val viewModel: GiftPurchaseViewModel by viewModels()

    override val toolbarTheme = oz4.WHITE

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_gift_purchase)
        appViewModel = (application as SLApplication).applicationViewModel

        binding.setViewModel(viewModel)
        binding.setApplicationViewModel(appViewModel)
        binding.lifecycleOwner = this
        // The observer added here gets ON_CREATE only after this onCreate returns, so the value
        // posted below is still delivered once selectedItemId starts being observed.
        viewModel.observeLifecycle(lifecycle)
        // Result launchers must be registered before the activity is started, which is why this
        // happens in onCreate.
        viewModel.registerResultLaunchers(this)

        // A missing extra gives 0, and that 0 is still posted and loaded like a real id.
        val giftItemId = intent.getIntExtra("giftItemId", 0)
        viewModel.selectedItemId.postValue(giftItemId)

        observeViewModel()
        setupToolbar()
    }

    private fun observeViewModel() {
        viewModel.purchasing.observe(this, ::onLoadingChanged)
        viewModel.purchaseResult.observe(this, ::onPurchaseSuccess)
        viewModel.errorResult.observe(this, ::onPurchaseError)
        viewModel.availablePoints.observe(this, ::onPointsChanged)
    }

    private fun onLoadingChanged(loading: Boolean) {
        showProgressDialog(loading)
    }

    // ✅ 購入成功後の処理
    private fun onPurchaseSuccess(response: WalletGiftPurchaseApi.PurchaseResponse?) {
        // The nullable response goes along as "purchaseItem", and finish() takes this screen out
        // of the back stack.
        val intent = Intent(this, GiftGetActivity::class.java)
        intent.putExtra("purchaseItem", response)
        startActivity(intent)
        finish()
    }

    //✅ 購入エラーの時の処理
    private fun onPurchaseError(error: ErrorResponse) {

        // Only a 400 has its detail JSON parsed; an unknown or null error_code shows no dialog,
        // and every other status shows the network error title.
        if(error.errorCode == 400) {
            val item = Gson().fromJson(error.errorBase?.detail, WalletAuthApi.GiftPurchaseErrorDetail400::class.java)

            when (item?.error_code) {
                "LOCKED_BALANCE" -> {
                    val message = getString(R.string.wallet_ticket_purchase_error_balance_locked)
                    showDialog(message)
                }
                "INSUFFICIENT_POINT" -> {
                    val message = getString(R.string.wallet_use_detail_error_message_syc_not_enough)
                    showDialog(message)
                }
                "CHANGED_PRICE" -> {
                    val message = getString(R.string.wallet_ticket_purchase_error_price_changed)
                    // Only a price change closes the screen, and only after the dialog's confirm
                    // callback runs.
                    showDialog(message) {
                        finish()
                    }
                }
            }
        }  else {
            val message = getString(R.string.dialog_network_error_title)
            showDialog(message)
        }
    }

    private fun onPointsChanged(point: String) {
        // Example: "12345.67" splits to ["12345", "67"], so the balance shows "12,345" and the
        // note ".67"; "800" shows "800" with an empty note; an unparsable integer part shows 0.
        val parts = point.split(".")
        val intPart = parts.firstOrNull()?.toIntOrNull() ?: 0
        val decPart = parts.getOrNull(1)?.let { ".$it" } ?: ""

        // The %,d grouping separator follows the default locale.
        binding.balanceText.text = String.format("%,d", intPart)
        binding.balanceNoteText.text = decPart

        binding.balanceUnitText.text = resources.getQuantityText(
            R.plurals.common_point_plural,
            point.toIntOrNull() ?: 0
        )
    }

    /**
     * onConfirm runs from the listener's b(); by default it does nothing.
     */
    fun showDialog(message: String, onConfirm: () -> Unit = { }) {
        val alertDialog = ud0.g.a(
            "",
            message,
            null,
            getString(R.string.common_ok),
            "",
        )
        alertDialog.k(object : ud0.b {
            override fun b() = onConfirm()
            override fun d() { }
        })
        alertDialog.show(
            supportFragmentManager,
            "dialog"
        )
    }

    private fun setupToolbar() {
        val title = getString(R.string.wallet_use_detail_title)
        // The toolbar's back action goes through onBackPressed, so it follows the same navigation
        // to the detail screen.
        initToolbar(binding.header, 0, true, title) {
            onBackPressed()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When selectedItemId has no value yet, the back press does nothing and the screen stays.
        viewModel.selectedItemId.value?.let {
            val intent = Intent(this, GiftDetailActivity::class.java).apply {
                putExtra("giftItemId", it)
            }
            startActivity(intent)
            finish()
        }
    }
}
