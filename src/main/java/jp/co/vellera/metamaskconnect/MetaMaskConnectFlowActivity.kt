/*
 * Runs a multi-step connection flow in one activity, swapping each step into one fragment
 * container while a shared view model decides which step comes next. After the view model loads
 * the settings, its LiveData events pick the notes step, the SMS step or device authentication,
 * and the listener methods implemented here move the flow on. Each swap is pushed on the back
 * stack, and going back finishes the activity once only the first step remains. The flow ends by
 * finishing, sometimes with an OK result carrying ADDRESS or SHOULD_BACK_TO_WALLET_TOP.
 */
package jp.co.vellera.metamaskconnect

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.walletconnect.ConfirmDialogFragment
import com.walletconnect.fy5
import com.walletconnect.SmsSendFragment
import com.walletconnect.oc3
import com.walletconnect.wm5
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.Settings

class MetaMaskConnectFlowActivity :
    BaseActivity(),
    fy5.b,
    SmsSendFragment.SmsSendListener,
    wm5.b,
    ConfirmDialogFragment.ConfirmDialogListener,
    oc3.a {

    private val viewModel: MetaMaskConnectFlowViewModel by viewModels()

    /**
     * Every replaceFragment call adds one back stack entry, so a count of 1 means only the first
     * step is showing, and popping it would leave the container empty; the activity finishes
     * instead. Example: with two steps shown the count is 2, and the pop returns to the first
     * step.
     */
    private fun navigateBack() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * Replaces whatever step is in fragment_container and records the swap with no name, so each
     * popBackStack undoes exactly one step.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The entered token reaches the next step under the TOKEN key of its arguments.
     */
    override fun onPhoneNumberEntered(token: String) {
        replaceFragment(wm5().apply {
            arguments = bundleOf("TOKEN" to token)
        })
    }

    override fun onCloseRequested() {
        finish()
    }

    /**
     * Both b and v go back one step, or finish when only one step is left.
     */
    override fun b() {
        navigateBack()
    }

    override fun v() {
        navigateBack()
    }

    /** 1 is the code the passcode-setting dialog is created with. */
    override fun onPositiveClick(which: Int) {
        if (which == 1) {
            startActivity(Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD))
            // Finishing drops the flow, so after a passcode is set, opening the screen again
            // starts from a fresh settings load.
            finish()
        }
    }

    override fun onNegativeClick(which: Int) {
        if (which == 1) {
            finish()
        }
    }

    /**
     * Hands the address back to the caller as an OK result and closes the flow.
     */
    override fun p(address: String) {
        val result = Intent().apply {
            putExtra("ADDRESS", address)
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun t() {
        // Records the agreement on the server, then routes at once from the settings already held,
        // without waiting for that request; routeAfterSettings reads settingResponse, so this
        // relies on the settings having loaded first.
        viewModel.agreeExchangeForSycNotes()
        viewModel.routeAfterSettings()
    }

    override fun e() {
        // Tells the caller, through an OK result, to return to the wallet top.
        val result = Intent().apply {
            putExtra("SHOULD_BACK_TO_WALLET_TOP", true)
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun G() {
        // Builds a new prompt each time rather than reusing an earlier one.
        startBiometricPrompt()
    }

    private fun showSmsSendFragment() {
        replaceFragment(SmsSendFragment())
    }

    /** Shown once the device authentication has succeeded. */
    private fun showPostAuthenticationFragment() {
        replaceFragment(oc3())
    }

    private fun showExchangeNotesFragment() {
        // The notes URL comes from Settings and is handed to the next step under the URL key.
        val url = Settings.getExchangeForSycNotesUrl(this)
        replaceFragment(fy5().apply {
            arguments = bundleOf("URL" to url)
        })
    }

    private fun loadSettings() {
        viewModel.loadSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_metamask_connect_flow)
        // Registering the view model as an observer ties its ON_DESTROY handler to this activity,
        // so pending requests are cleared when the screen goes away.
        lifecycle.addObserver(viewModel)

        // Each observer is bound to this activity's lifecycle and acts only when
        // getContentIfNotHandled returns content.
        viewModel.exchangeNotesEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showExchangeNotesFragment() }
        }
        viewModel.telRegistrationEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showSmsSendFragment() }
        }
        viewModel.authenticationEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { startBiometricPrompt() }
        }

        // A recreated screen keeps the view model's settings; they are loaded again only when none
        // arrived (the load is disposed when the old screen is destroyed).
        if (viewModel.settingResponse.value == null) {
            loadSettings()
        }
    }

    private fun startBiometricPrompt() {
        val executor = ContextCompat.getMainExecutor(this)
        // Callbacks run on the main executor, so they can swap fragments and show toasts directly.
        val biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // 10 : ERROR_USER_CANCELED, the user pressed cancel.
                // 14 : ERROR_NO_DEVICE_CREDENTIAL, no device credential is set.
                // 7 : ERROR_LOCKOUT, 9 : ERROR_LOCKOUT_PERMANENT.
                when(errorCode) {
                    10 -> finish()
                    14 -> {
                        // The dialog's answer comes back through onPositiveClick or
                        // onNegativeClick with this same code.
                        val ccd = ConfirmDialogFragment.newInstance(null, getString(R.string.passcode_setting_prompt_android), getString(R.string.common_open_setting), getString(R.string.common_cancel), 1)
                        ccd.show(supportFragmentManager, null)
                    }
                    7, 9 -> {
                        Toast.makeText(applicationContext, R.string.passcode_lock_out, Toast.LENGTH_SHORT).show()
                        finish()
                    }
                    else ->  {
                        // Any other code ends the flow after showing the raw code number in the
                        // toast.
                        Toast.makeText(applicationContext, getString(R.string.common_authentication_error) + " code: " + errorCode, Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }

            // A rejected attempt does not close the prompt; only a toast is shown and the user can
            // try again.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                Toast.makeText(applicationContext, getString(R.string.dialog_verification_error_message), Toast.LENGTH_SHORT).show()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                Log.d("MetaMaskConnectFlowAct", "***** onAuthenticationSucceeded")
                // Moves on to the next step only after the device authentication has passed.
                showPostAuthenticationFragment()
            }
        })

        // Allowing DEVICE_CREDENTIAL lets a PIN, pattern or password stand in for a biometric; it
        // is also why no negative button is set, since the builder rejects one when device
        // credentials are allowed.
        var biometricAuthenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK + BiometricManager.Authenticators.DEVICE_CREDENTIAL
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.device_auth_prompt_title))
            .setSubtitle(getString(R.string.device_auth_prompt_sub_title))
            .setAllowedAuthenticators(biometricAuthenticators)
            .build()

        // Identification start
        biometricPrompt.authenticate(promptInfo)
    }

    companion object
}
