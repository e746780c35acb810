/*
 * Hosts the connect-introduction screen. It binds the layout to its view model, registers that
 * view model as a lifecycle observer, and turns each one-shot view model event into navigation, a
 * toast or a settings web page. The connect flow is started through a result launcher, and any
 * address it returns goes back to the view model, which decides whether to open the exchange
 * screen. A fixed start date is shown, formatted for the current language.
 */
package jp.co.vellera.metamaskconnect

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.walletconnect.b9
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.metamaskconnect.pointsycexchange.PointSycExchangeActivity
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class MetaMaskConnectIntroductionActivity : BaseActivity() {
    private val viewModel: MetaMaskConnectIntroductionViewModel by viewModels()

    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Created as a property initializer so it is registered before the activity starts, as the
     * result API requires. Only RESULT_OK results are read.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            result.data?.getStringExtra("ADDRESS")?.let { viewModel.onAddressReceived(it) }
            // The flow can also ask to close this screen. That happens after the address has been
            // passed to the view model.
            if (result.data?.getBooleanExtra("SHOULD_BACK_TO_WALLET_TOP", false) == true) {
                finish()
            }
        }
    }

    private lateinit var dateFormat: DateFormat

    lateinit var binding: b9

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_metamask_connect_introduction)
        binding.lifecycleOwner = this
        binding.d(viewModel)
        // The observer is added during onCreate, so it still receives ON_CREATE and sets the
        // initial button title.
        lifecycle.addObserver(viewModel)
        // Japanese gets a year-first pattern with unit characters. Any other language gets an
        // abbreviated month name followed by the year, for example "Jul 2022".
        dateFormat = if (LocaleUtils.getCurrentLanguage(this) == "ja") {
            SimpleDateFormat("yyyy\u5e74M\u6708", LocaleUtils.getCurrentLocale(this))
        } else {
            SimpleDateFormat("MMM yyyy", LocaleUtils.getCurrentLocale(this))
        }

        viewModel.openSettingsEvent.observe(this) {
            // Consuming the event keeps a replayed value, such as one redelivered after rotation,
            // from opening the settings page twice.
            it.getContentIfNotHandled() ?: return@observe
            openMetaMaskSettings()
        }

        viewModel.addressEvent.observe(this) {
            // Each unhandled address event opens the exchange screen once, carrying that address.
            val address = it.getContentIfNotHandled() ?: return@observe
            startActivity(
                Intent(
                    this,
                    PointSycExchangeActivity::class.java
                ).putExtra("ADDRESS", address)
            )
        }

        viewModel.connectFlowEvent.observe(this) {
            it.getContentIfNotHandled() ?: return@observe
            launcher.launch(Intent(this, MetaMaskConnectFlowActivity::class.java))
        }

        viewModel.disconnectEvent.observe(this) {
            it.getContentIfNotHandled() ?: return@observe
            Toast.makeText(this, R.string.disconnect_complete, Toast.LENGTH_LONG).show()
            // The label is refreshed because the account state has just changed.
            viewModel.updateConnectButtonTitle()
        }

        viewModel.errorEvent.observe(this) {
            val error = it.getContentIfNotHandled() ?: return@observe
            Toast.makeText(this, R.string.disconnect_complete, Toast.LENGTH_LONG).show()
            viewModel.updateConnectButtonTitle()
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Failed to disconnect MetaMask.", error))
        }

        // This reads dateFormat, so it must run after the assignment above.
        showStartDate()
        setupToolbar()
    }

    private fun showStartDate() {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("TST")).also { it.set(2022, Calendar.JULY, 20) }
        val date = calendar.time
        val formattedDate = dateFormat.format(date)
        binding.l.text = String.format(getString(R.string.start_date_template, formattedDate))
    }

    private fun setupToolbar() {
        with(binding.z) {
            initToolbar(this, 0, true, title = getString(R.string.common_connect), listener = { onBackPressed() })
        }
    }

    private fun openMetaMaskSettings() {
        startActivity(Intent(
            this,
            WebViewActivity::class.java
        ).putExtra("url", Settings.getMetamaskSettingUrl(this)))
    }
}
