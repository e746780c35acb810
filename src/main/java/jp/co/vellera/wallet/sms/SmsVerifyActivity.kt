/*
 * Runs the SMS code verification screen. onCreate binds the layout to SmsVerifyViewModel, seeds
 * its re-verify, reset and phone-number LiveData from intent extras, and then registers the
 * observers. Error responses become dialogs, chosen by their error code. A re-verify response with
 * a non-empty token forwards to LoginActivity and closes this screen. The seeded flags decide
 * where back navigation goes: a plain flow reopens SmsSendActivity in register mode, while
 * re-verify or reset flows only finish.
 */
package jp.co.vellera.wallet.sms

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.walletconnect.AlertDialogFragment
import com.google.gson.Gson
import com.walletconnect.SmsVerificationBinding
import com.walletconnect.SmsVerifyViewModel
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.login.LoginActivity
import jp.co.vellera.webapi.walletApiService.WalletAuthApi

class SmsVerifyActivity : BaseActivity() {

    companion object {
        /**
         * The first two keys are written only to the LoginActivity intent in
         * handleReVerifyResponse; the error constant is matched against the error_code parsed from
         * a 400 detail.
         */
        private const val IS_RE_VERIFY_EXTRA = "is_re_verify"
        private const val TOKEN_EXTRA = "verify_token"
        private const val ERROR_INVALID_SMS_CODE = "INVALID_SMS_CODE"
    }

    private lateinit var binding: SmsVerificationBinding

    // Create a property delegate instance of the view model for this Activity.
    private val viewModel by viewModels<SmsVerifyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sms_verification)

        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // postValue applies the values on a later main-thread pass; until then .value is null,
        // which onBackPressed's != true checks count as not requested.
        viewModel.reVerifyRequested.postValue(intent.getBooleanExtra("verify_is_resend", false))
        viewModel.resetRequested.postValue(intent.getBooleanExtra("verifyIsResetPhoneNumber", false))
        // Missing extras yield false for both flags and null for the string.
        viewModel.phoneNumber.postValue(intent.getStringExtra("verify_token"))

        observeErrors()
        observeResult()
        observeReVerify()
        setupToolbar()
    }

    private fun observeReVerify() {
        viewModel.reVerifyResponse.observe(this) { response ->
            handleReVerifyResponse(response)
        }
    }

    private fun observeErrors() {
        viewModel.errorResponse.observe(this) { errorResponse ->

            when (errorResponse.errorCode) {
                // A 400 carries a JSON detail string; if detail is null, Gson returns null,
                // details?.error_code is null, and the else branch shows the limit-exceeded
                // dialog.
                400 -> {
                    val parser = Gson()
                    val details =
                        parser.fromJson(
                            errorResponse.errorBase?.detail,
                            WalletAuthApi.SmsVerifyErrorDetail400::class.java
                        )
                    if (details?.error_code == ERROR_INVALID_SMS_CODE) {
                        showMessageDialog(getString(R.string.wallet_verification_code_incorrect))
                        // Clears the entered code so a new one can be typed after a wrong attempt.
                        viewModel.verificationCode.postValue("")
                    } else {
                        // Error limit has been reached, redirect back to last screen.
                        showMessageDialog(getString(R.string.wallet_register_sms_auth_error_limit_exceed)) {
                            // Calls the overridden onBackPressed below, so leaving after the limit
                            // follows the same flag-based routing as the toolbar back button.
                            onBackPressed()
                        }
                    }
                }
                -1 -> {
                    // Shows the same message as an invalid code but, unlike the 400 case, keeps
                    // the entered code; every other code shows the network error title.
                    showMessageDialog(getString(R.string.wallet_verification_code_incorrect))
                }
                else -> {
                    showMessageDialog(getString(R.string.dialog_network_error_title))
                }
            }
        }
    }

    private fun observeResult() {
        viewModel.verifySuccess.observe(this) { response ->
            // The value is read, but needs no further handling here.
            response
        }
    }

    private fun setupToolbar() {
        initToolbar(
            binding.toolbar,
            0,
            true,
            getString(R.string.wallet_register_sms_auth_title),
            listener = { item ->
                when (item?.itemId) {
                    android.R.id.home -> onBackPressed()
                    else -> {}
                }
            }
        )
    }

    private fun handleReVerifyResponse(response: WalletAuthApi.SmsReVerifyResponse) {
        // An empty token does nothing, so the screen stays open with no dialog.
        if (response.token.isNotEmpty()) {
            val intent = Intent(this, LoginActivity::class.java).apply {
                putExtra(IS_RE_VERIFY_EXTRA, true)
                putExtra(TOKEN_EXTRA, response.token)
            }
            startActivity(intent)
            // Finishing removes this screen from the back stack, so back from LoginActivity does
            // not return here.
            finish()
        }
    }

    /**
     * The title and negative label are passed as empty strings, and onDismiss runs only on the
     * positive click; by default it is a no-op.
     */
    private fun showMessageDialog(message: String, onDismiss: () -> Unit = {}) {
        AlertDialogFragment
            .factory
            .create("", message, null, getString(R.string.common_ok), "")
            .apply {
                setCallback(object : AlertDialogFragment.Listener {
                    override fun onPositiveClick() = onDismiss()
                    override fun onNegativeClick() {}
                })
            }
            .show(supportFragmentManager, "dialog")
    }

    override fun onBackPressed() {
        // A null value fails != true's opposite, so unset flags count as a normal registration
        // flow that goes back to the phone number entry.
        if (viewModel.reVerifyRequested.value != true && viewModel.resetRequested.value != true) {
            // Submit phone number screen.
            val intent = Intent(this, SmsSendActivity::class.java).apply {
                putExtra("isRegister", true)
            }
            startActivity(intent)
        }
        finish()
    }
}
