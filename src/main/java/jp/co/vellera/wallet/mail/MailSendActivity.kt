/*
 * Runs the email setup screen. The user enters an address and the view model sends it. A mail app
 * is then opened so the user can follow the activation link, which comes back into this activity
 * as a deep link. Each result reaches the screen through a MailSendViewModel LiveData that
 * onCreate subscribes to, and each handler answers with a one-button dialog.
 */
package jp.co.vellera.wallet.mail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.walletconnect.MailSendBinding
import com.walletconnect.AlertDialogFragment
import com.google.gson.Gson
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.webapi.error.ErrorResponse
import jp.co.vellera.webapi.walletApiService.WalletAuthApi

class MailSendActivity : BaseActivity() {
    companion object {
    }

    lateinit var binding: MailSendBinding
    val viewModel: MailSendViewModel by viewModels()

    fun observeErrorResponse() {
        // Any activation failure clears the activating flag before showing the generic network
        // error dialog.
        viewModel.activateError.observe(this, {
            viewModel.activating.postValue(false)
            showDialog(getString(R.string.dialog_network_error_title))
        })
    }

    private fun onAuthDone(b: Boolean) {
        if (!b) return
        showDialog(getString(R.string.wallet_email_auth_done), onDismiss = {
            finish()
        })
    }

    fun observeAuthState() {
        viewModel.activateDone.observe(this, this::onAuthDone)
    }

    private fun onEmailChanged(str: String) {
        val emailValid = (str.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(str).matches())
        viewModel.emailValid.postValue(emailValid)
    }

    fun observeEmailInput() {
        viewModel.email.observe(this, this::onEmailChanged)
    }

    private fun onEmailSettingError(error: ErrorResponse) {
        // Only a 400 whose detail parses to error_code "USED_EMAIL" gets the used-address message.
        // A detail that fails to parse becomes null, so it falls through to the generic error, as
        // does ErrorResponse(-1, null) from the view model.
        if (error.errorCode == 400) {
            val d = runCatching { Gson().fromJson(error.errorBase?.detail, WalletAuthApi.SmsVerifyErrorDetail400::class.java) }.getOrNull()
            if (d?.error_code == "USED_EMAIL") {
                showDialog(getString(R.string.wallet_email_setting_error_already_used_message))
                return
            }
        }
        showDialog(getString(R.string.dialog_network_error_title))
    }

    fun observeErrorState() {
        viewModel.sendError.observe(this, this::onEmailSettingError)
    }

    /**
     * After a successful send, dismissing the dialog sets activating and tries to open the mail
     * app. If no activity can handle the intent, the exception is only printed and the screen
     * stays open.
     */
    private fun onSettingDialogRequested(send: Boolean) {
        if (!send) return
        showDialog(
            getString(R.string.wallet_email_setting_dialog_message),
            getString(R.string.wallet_email_setting_dialog_title), onDismiss = {
                viewModel.activating.postValue(true)
                try {
                    val it = Intent(Intent.ACTION_VIEW, Uri.parse("android-app://com.google.android.gm"))
                    startActivity(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
    }

    fun observeSettingResult() {
        viewModel.sendDone.observe(this, this::onSettingDialogRequested)
    }

    /**
     * The skip menu is added only outside the after-register flow.
     */
    fun setupToolbar(isAfterRegister: Boolean) {
        initToolbar(
            binding.toolbar,
            0,
            isAfterRegister,
            getString(R.string.wallet_email_setting_title),
            "",
            if (!isAfterRegister) R.menu.menu_skip_button else 0
        ) { item ->
            item?.let {
                if (item.itemId == R.id.action_skip) {
                    finish()
                }
            }
            // In the after-register flow, any toolbar callback closes the screen, even one with a
            // null item.
            if (isAfterRegister) finish()
        }
    }

    fun showDialog(
        msg: String,
        title: String = "",
        onDismiss: () -> Unit = {}
    ) {
        val dialogFragment = AlertDialogFragment.newInstance(title, msg, null, getString(R.string.common_ok), "")
        // Only the positive button runs onDismiss. The negative button does nothing.
        dialogFragment.setListener(object : AlertDialogFragment.Listener {
            override fun onPositiveClick() {
                onDismiss()
            }

            override fun onNegativeClick() {
            }
        })
        dialogFragment.show(supportFragmentManager, "dialog")
    }

    /**
     * Back finishes the screen only when closeRequested is true, and otherwise does nothing.
     */
    override fun onBackPressed() {
        if(viewModel.closeRequested.value == true) finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mail_send)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        viewModel.observeLifecycle(lifecycle)

        // The extra defaults to false, which gives the skip button and a back button that does
        // nothing.
        val isAfterRegister = intent.getBooleanExtra("isAfterRegister", false)
        viewModel.closeRequested.postValue(isAfterRegister)
        observeEmailInput()
        observeErrorState()
        observeSettingResult()
        observeAuthState()
        observeErrorResponse()

        setupToolbar(isAfterRegister)
        // The launch intent goes through the same deep-link handling as later intents, so an
        // activity started from the activation link starts activating at once.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        // Any other intent, or one with no data, clears activating.
        val uri = intent?.data
        // The activation link from the mail carries the token as a query parameter
        if (uri?.host == getString(R.string.deeplink_mail_activate)) {
            viewModel.activating.postValue(true)
            viewModel.token.postValue((uri)?.getQueryParameter(getString(R.string.query_token)))
        } else {
            viewModel.activating.postValue(false)
        }
        super.onNewIntent(intent)
    }
}
