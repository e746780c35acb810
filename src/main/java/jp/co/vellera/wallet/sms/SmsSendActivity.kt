/*
 * Collects a phone number for SMS verification, either during wallet sign-up or in the
 * phone-number settings and reset flow, and passes the token from the response to
 * SmsVerifyActivity. onCreate binds the layout to the view model and registers all observers, then
 * posts the intent extras into the view model. The observers turn the register flag into the
 * toolbar title and a send or reset response into a verification screen, which also closes this
 * one. They turn an error into a dialog message. The dial code starts as the first country from
 * SynchroUtils and is replaced when SelectCountryActivity returns a choice.
 */
package jp.co.vellera.wallet.sms

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.google.android.material.button.MaterialButton
import com.walletconnect.ai4
import com.amplitude.api.Amplitude as ch
import com.walletconnect.nb
import com.walletconnect.oh0
import com.walletconnect.om5
import com.walletconnect.ud0
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.bean.CountryDetailBean
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.webapi.error.ErrorResponse
import jp.co.vellera.webapi.walletApiService.WalletAuthApi

class SmsSendActivity : BaseActivity() {
    lateinit var binding: nb

    val viewModel by viewModels<om5>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_sms_send
        )
        binding.d(viewModel)
        // Without a lifecycle owner, data-binding expressions that read LiveData would not refresh
        // the layout.
        binding.lifecycleOwner = this

        observeRegisterMode()
        observeSendResponse()
        observeSendError()
        observeResetResponse()
        bindCountryPicker()

        // This is null when the caller sent no reset token.
        viewModel.f().postValue(intent.getStringExtra(EXTRA_RESET_TOKEN))

        // A missing extra counts as false, so the settings title is shown.
        val isRegister = intent.getBooleanExtra(EXTRA_IS_REGISTER, false)
        if (isRegister) {
            // This is logged only in register mode and again each time onCreate runs, for example
            // after the activity is recreated.
            ch.getInstance()
                .logEvent(oh0.d.START_SIGN_UP_WALLET.c())
        }

        viewModel.g().postValue(isRegister)
    }

    fun bindCountryPicker() {
        // The country list must not be empty, since its first entry supplies the initial dial
        // code.
        val defaultCode = SynchroUtils.getCountryList(this)[0].dial_code
        viewModel.a().postValue(defaultCode)

        val button = findViewById<MaterialButton>(ai4.b3)
        button.setOnClickListener { onSelectCountryClick(it) }
    }

    fun observeRegisterMode() {
        viewModel.g().observe(this) { setupToolbar(it) }
    }

    fun observeSendResponse() {
        viewModel.e().observe(this) { openVerifyForSend(it) }
    }

    fun observeSendError() {
        viewModel.d().observe(this) { showSendError(it) }
    }

    fun observeResetResponse() {
        viewModel.c().observe(this) { openVerifyForReset(it) }
    }

    fun setupToolbar(isRegister: Boolean) {
        val titleText = if (isRegister) {
            getString(R.string.wallet_register_title)
        } else {
            getString(R.string.wallet_register_setting_phone_title)
        }
        // Only the home (up) item closes the screen, and other menu items are ignored.
        val onMenuItemCallback: (MenuItem?) -> Unit = { menuItem ->
            if (menuItem?.itemId == android.R.id.home) finish()
        }

        initToolbar(
            binding.a,
            0,
            true,
            titleText,
            listener = onMenuItemCallback
        )
    }

    private fun openVerifyForSend(response: WalletAuthApi.SmsSendResponse) {
        val intent = Intent(this, SmsVerifyActivity::class.java)
        intent.putExtra("verify_token", response.token)
        startActivity(intent)

        // Finishing here means back from the verification screen skips this one.
        finish()
    }

    private fun openVerifyForReset(response: WalletAuthApi.ResetSendPhoneNumberResponse) {
        val intent = Intent(this, SmsVerifyActivity::class.java)
        intent.putExtra("verify_token", response.token)
        // This flag is the only difference from the send flow and tells the verification screen it
        // is handling a reset.
        intent.putExtra("verifyIsResetPhoneNumber", true)
        startActivity(intent)

        finish()
    }

    private fun onSelectCountryClick(view: View) {
        val intent = Intent(this, SelectCountryActivity::class.java)
        // onActivityResult matches the same request code to recognise the country picker's reply.
        startActivityForResult(intent, oh0.a.v())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == oh0.a.v()) {
            // A cancelled pick leaves the current dial code unchanged.
            if (resultCode == RESULT_OK && data != null) {
                val result =
                    data.getSerializableExtra("countryDetailBean") as CountryDetailBean
                viewModel.a().postValue(result.dial_code)
            }
        }
    }

    private fun showSendError(error: ErrorResponse) {
        // A 400 with the message "StatusLocked" shows the SMS lock text, and any other 400,
        // including a null errorBase, shows "already used". A -1 shows "invalid number", and any
        // other code, such as 500, shows the network error title.
        if (error.errorCode == 400) {
            if (error.errorBase?.message == "StatusLocked") {
                // SMSロックエラー
                showErrorDialog(getString(R.string.wallet_sms_send_error))
            } else {
                // 既に使用されている番号
                showErrorDialog(getString(R.string.wallet_phone_already_used))
            }
        } else if (error.errorCode == -1) {
            // 電話番号誤り
            showErrorDialog(getString(R.string.wallet_register_setting_phone_error_invalid))
        } else {
            // ネットワークエラー
            showErrorDialog(getString(R.string.dialog_network_error_title))
        }
    }

    fun showErrorDialog(message: String) {

        val alertDialogFragment =
            ud0.g.a(
                "",
                message,
                null,
                getString(R.string.common_ok),
                ""
            )
        alertDialogFragment.show(
            supportFragmentManager,
            "dialog"
        )
    }

    companion object {
        /**
         * Intent extra keys that callers must use when starting this activity.
         */
        const val EXTRA_IS_REGISTER = "isRegister"
        const val EXTRA_RESET_TOKEN = "resetToken"
    }
}
