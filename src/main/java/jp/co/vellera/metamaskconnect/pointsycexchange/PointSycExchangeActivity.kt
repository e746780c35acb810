/*
 * Shows a screen for exchanging points, keyed to a wallet address that the launching Intent must
 * supply. The activity binds its layout to PointSycExchangeViewModel and reacts to two of its
 * events. One opens the MetaMask settings page in a WebViewActivity. The other starts
 * PointSycExchangeConfirmActivity with the address and the entered amount, and closes this screen
 * once that activity returns RESULT_OK. It also shows an expected receive date one week from
 * today.
 */
package jp.co.vellera.metamaskconnect.pointsycexchange

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.walletconnect.ra
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.Settings

class PointSycExchangeActivity : BaseActivity() {

    companion object {
        const val KEY_ADDRESS = "ADDRESS"
        const val EXCHANGE_POINTS_KEY = "EXCHANGE_POINTS"
    }

    private lateinit var binding: ra

    private val viewModel: PointSycExchangeViewModel by viewModels()
    /**
     * Japanese uses the fixed yyyy.MM.dd pattern; any other language falls back to the default
     * locale's medium date style.
     */
    private val dateFormat: DateFormat by lazy {
        if (LocaleUtils.getCurrentLanguage(this@PointSycExchangeActivity) == "ja") {
            SimpleDateFormat("yyyy.MM.dd", LocaleUtils.getCurrentLocale(this@PointSycExchangeActivity))
        } else {
            DateFormat.getDateInstance(DateFormat.MEDIUM)
        }
    }

    
    /**
     * Registered as a property initializer so registration happens before the activity starts. Any
     * result other than RESULT_OK leaves this screen open.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                finish()
            }
            else -> {}
        }
    }

    private fun openMetamaskSettings() {
        val url = Settings.getMetamaskSettingUrl(this)
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    private fun showExpiryDate() {
        val calendar = Calendar.getInstance()
        // Calendar rolls over month and year ends, so day 28 of a 30-day month becomes day 5 of
        // the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 7)
        val date = calendar.time
        binding.expectedReceiveDate.text = dateFormat.format(date)
    }

    private fun setupToolbar() {
        val title = getString(R.string.point_syc_exchange_title)
        // Both the back navigation and the close menu item just finish this screen.
        initToolbar(binding.header, 0, true, title, toolbarMenuId = R.menu.menu_close_icon_red) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_syc_exchange)
        binding.apply {
            lifecycleOwner = this@PointSycExchangeActivity
            setViewModel(this@PointSycExchangeActivity.viewModel)
        }

        lifecycle.addObserver(viewModel)

        // A missing address crashes at creation, so every caller must pass KEY_ADDRESS.
        viewModel.address = intent.getStringExtra(KEY_ADDRESS) ?: throw RuntimeException("ADDRESS is required.")

        // Submit stays enabled only while the amount field holds focus.
        binding.amountInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            viewModel.submitEnabled.postValue(hasFocus)
        }

        viewModel.dismissEvent.observe(this) {
            // Acts only when getContentIfNotHandled returns content.
            if (it.getContentIfNotHandled() != null) {
                openMetamaskSettings()
            }
        }
        viewModel.openExchangeEvent.observe(this) {
            if (it.getContentIfNotHandled() != null) {
                val intent = Intent(this@PointSycExchangeActivity, PointSycExchangeConfirmActivity::class.java)
                intent.putExtra(KEY_ADDRESS, viewModel.address)
                // Input that is not an integer, such as "12a" or null, is sent as 0, while "500"
                // is sent as 500.
                intent.putExtra(EXCHANGE_POINTS_KEY, viewModel.amountInput.value?.toIntOrNull() ?: 0)
                resultLauncher.launch(intent)
            }
        }

        showExpiryDate()
        setupToolbar()
    }
}
