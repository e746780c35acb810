/*
 * Confirms a point exchange for the wallet address passed in the launching intent, and runs the
 * exchange only after the user passes device authentication. onCreate binds the view model, fills
 * its address and point count from intent extras, and observes its one-shot events. A confirm
 * event shows a dialog whose positive button opens the authentication prompt; success calls
 * exchangePoints, and the resulting exchangeResult opens the result screen. Network errors appear
 * as toasts and validation errors as an alert dialog. When the result screen returns RESULT_OK,
 * this screen passes RESULT_OK back to its own caller and closes.
 */
package jp.co.vellera.metamaskconnect.pointsycexchange

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.walletconnect.ConfirmDialogFragment
import com.walletconnect.AlertDialogFragment
import com.walletconnect.ta
import java.util.concurrent.Executor
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity

class PointSycExchangeConfirmActivity : BaseActivity(), ConfirmDialogFragment.ConfirmDialogListener, AlertDialogFragment.DialogListener {
    companion object {}

    private lateinit var binding: ta

    private val viewModel: PointSycExchangeConfirmViewModel by viewModels()

    /**
     * The launcher is registered as a field initializer so that it exists before the activity
     * starts, as the Activity Result API requires. Any result other than RESULT_OK, such as
     * backing out of the result screen, leaves this screen open.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun setupToolbar() {
        val title = resources.getString(R.string.point_syc_exchange_title)
        initToolbar(
            binding.header,
            0,
            true,
            title = title,
            toolbarMenuId = R.menu.menu_close_icon_red
        ) {
            // Finishing here without setResult gives the caller the default canceled result.
            finish()
        }
    }

    /**
     * Closes the screen for any request code, including null.
     */
    override fun onConfirmed(requestCode: Int?) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_point_syc_exchange_confirm)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // The view model is a lifecycle observer, so it receives this activity's lifecycle
        // callbacks.
        lifecycle.addObserver(viewModel)

        // A missing ADDRESS extra crashes onCreate, so the exchange never runs without an address.
        viewModel.address = intent.getStringExtra("ADDRESS") ?: throw RuntimeException("ADDRESS is required.")

        // A missing EXCHANGE_POINTS extra falls back to 0.
        viewModel.points.value = intent.getIntExtra("EXCHANGE_POINTS", 0)

        setupToolbar()

        viewModel.confirmEvent.observe(this) { event ->
            event.contentIfNotHandled ?: return@observe

            // Request code 1 sends the positive click to authenticateWithBiometric.
            val dialog = ConfirmDialogFragment.newInstance(
                getString(R.string.point_syc_exchange_confirm_alert_title),
                getString(R.string.point_syc_exchange_confirm_alert_message),
                getString(R.string.wallet_exchange),
                getString(R.string.common_cancel),
                1
            )
            dialog.show(supportFragmentManager, null)
        }

        viewModel.networkErrorEvent.observe(this) { event ->
            val message = event.contentIfNotHandled ?: return@observe
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }

        viewModel.validationErrorEvent.observe(this) { event ->
            val message = event.contentIfNotHandled ?: return@observe
            val title = resources.getString(R.string.common_error)
            AlertDialogFragment.newInstance(title, message).show(supportFragmentManager, null)
        }

        viewModel.exchangeResult.observe(this) { event ->
            val result = event.contentIfNotHandled ?: return@observe

            val intent = Intent(this, PointSycExchangeResultActivity::class.java)
            intent.putExtra("RESULT", result)

            resultLauncher.launch(intent)
        }
    }

    // Positive button: 1 confirms the exchange, 2 opens the device credential setup
    override fun onPositiveClick(requestCode: Int) {
        when(requestCode) {
            1 -> authenticateWithBiometric()
            2 -> {
                val intent = Intent("android.app.action.SET_NEW_PASSWORD")
                startActivity(intent)
            }
        }
    }

    /**
     * Cancel does nothing, so the user stays on this screen.
     */
    override fun onNegativeClick(requestCode: Int) {}

    /**
     * Dismissing either dialog without pressing a button closes the whole screen.
     */
    override fun onDismissedWithoutButton(requestCode: Int?) {
        finish()
    }

    /**
     * Callbacks run on the main thread through the main executor. Because weak biometrics and the
     * device credential are both allowed, the prompt can fall back to the screen lock.
     */
    private fun authenticateWithBiometric() {
        val executor: Executor = ContextCompat.getMainExecutor(this)
        val biometricPrompt = BiometricPrompt(this, executor, object :
            BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)

                when (errorCode) {
                    BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                        Toast.makeText(applicationContext, R.string.passcode_lock_out, Toast.LENGTH_SHORT)
                            .show()
                    }
                    // A user cancel is silent, and the screen stays open so the user can confirm
                    // again.
                    BiometricPrompt.ERROR_USER_CANCELED -> {}

                    // With no screen lock set, the dialog uses request code 2, whose positive
                    // click opens the system screen for setting a new password.
                    BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> {
                        val dialog = ConfirmDialogFragment.newInstance(
                            null,
                            getString(R.string.passcode_setting_prompt_android),
                            getString(R.string.common_open_setting),
                            getString(R.string.common_cancel),
                            2
                        )
                        dialog.show(supportFragmentManager, null)
                    }

                    else -> {
                        // Appends the raw error code to the message, for example "code: 5".
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.common_authentication_error) + " code: $errorCode",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)

                // The outcome comes back through exchangeResult or the error events observed in
                // onCreate.
                viewModel.exchangePoints()
            }

            // This callback fires for a single rejected attempt while the prompt stays open, so
            // only a toast is shown.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()

                Toast.makeText(
                    applicationContext,
                    getString(R.string.dialog_verification_error_message),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.device_auth_prompt_title))
            .setSubtitle(getString(R.string.device_auth_prompt_sub_title))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
            .build()
        biometricPrompt.authenticate(promptInfo)
    }
}
