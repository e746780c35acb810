/*
 * Shows the finish screen after a gift exchange. It takes the purchase response passed in under
 * "purchaseItem", logs an analytics event, and posts the response into a WalletTicketViewModel
 * that the layout is bound to. Its toolbar carries a close menu whose handler simply finishes the
 * activity.
 */
package jp.co.vellera.wallet.gifts

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.walletconnect.ActivityGiftGetBinding
import com.amplitude.api.Amplitude as Analytics
import com.walletconnect.oh0.AnalyticsEvent
import com.walletconnect.WalletTicketViewModel
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.ApplicationViewModel
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletGiftPurchaseApi

class GiftGetActivity : BaseActivity() {
    private val viewModel: WalletTicketViewModel by viewModels()
    lateinit var binding: ActivityGiftGetBinding
    lateinit var appViewModel: ApplicationViewModel
    private fun setupToolbar() {
        // The click lambda only calls finish, so closing returns to whatever screen lies below in
        // the back stack.
        initToolbar(
            binding.toolbar,
            0,
            false,
            getString(R.string.wallet_use_finish_title),
            "",
            R.menu.menu_close_buttton
        ) { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gift_get)
        appViewModel = (application as SLApplication).applicationViewModel
        binding.setViewModel(viewModel)
        binding.setAppViewModel(appViewModel)
        binding.lifecycleOwner = this
        // The cast is not nullable, so the starting intent must carry a PurchaseResponse under
        // this key, or onCreate throws.
        val item =
            intent?.getSerializableExtra("purchaseItem") as WalletGiftPurchaseApi.PurchaseResponse
        // Logged each time onCreate runs, before the response is posted.
        Analytics.getInstance().logEvent(AnalyticsEvent.EXCHANGE_SYC_TO_COUPON.getEventName())
        viewModel.purchaseResponse.postValue(item)

        setupToolbar()
    }


    companion object {
    }
}
