/*
 * Shows the outcome of a completed point-to-SYC exchange. The activity binds its layout to
 * PointSycExchangeResultViewModel, hands it the exchange response passed in the intent, and
 * renders the view model's sycText with the number drawn larger than its unit. The view model's
 * doneEvent opens the MetaMask settings page in a WebViewActivity, while its closeEvent and the
 * toolbar's option action both finish with RESULT_OK.
 */
package jp.co.vellera.metamaskconnect.pointsycexchange

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.databinding.ActivityPointSycExchangeResultBinding
import jp.co.vellera.utils.Settings
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class PointSycExchangeResultActivity: BaseActivity() {

    val resultViewModel: PointSycExchangeResultViewModel by viewModels()

    fun finishWithResult() {
        // Both close paths report RESULT_OK, so the caller gets the same result however the screen
        // is left.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private lateinit var binding: ActivityPointSycExchangeResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_syc_exchange_result)
        binding.lifecycleOwner = this
        binding.viewModel = resultViewModel
        lifecycle.addObserver(resultViewModel)

        // The starting intent must carry the response under "RESULT"; the cast throws if the extra
        // is missing or of another type.
        val response = intent.getSerializableExtra("RESULT") as WalletUserApi.ExchangeSynchroPointsForSycResponse
        resultViewModel.responseData.value = response

        setupTitleBar()
        resultViewModel.sycText.observe(this) { syc ->
            val wholeText = "$syc ${getString(R.string.common_syc)}"
            // The 16sp span covers the whole string. Because wholeText starts with syc,
            // largerStart is 0 and the 24sp span covers just the number, e.g. "1,200" followed by
            // the common_syc label gets 24sp over 0..5.
            binding.amountText.text = SpannableString(wholeText).apply {
                setSpan(AbsoluteSizeSpan(16, true), 0, wholeText.length
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val largerStart = wholeText.indexOf(syc)
                setSpan(AbsoluteSizeSpan(24, true), largerStart, syc.length
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        resultViewModel.doneEvent.observe(this) { event ->
            event.getContentIfNotHandled() ?: return@observe
            openMetamaskSettings()
        }
        resultViewModel.closeEvent.observe(this) { event ->
            event.getContentIfNotHandled() ?: return@observe
            finishWithResult()
        }
    }

    private fun openMetamaskSettings() {
        val url = Settings.getMetamaskSettingUrl(this)
        val intent = Intent(this, WebViewActivity::class.java).apply {
            putExtra("url", url)
        }
        startActivity(intent)
    }

    private fun setupTitleBar() {
        val title = getString(R.string.point_syc_exchange_title)
        setupToolbar(binding.toolbar, visibility = 0
            , homeAsUp = true, mainTitle = title
            , onOptionMenu = {
            finishWithResult()
            })
    }

    companion object

}
