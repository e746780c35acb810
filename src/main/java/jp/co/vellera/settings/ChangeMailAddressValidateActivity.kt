/*
 * Runs the validation step that comes before the mail-address change screen. The layout is bound
 * to its view model, and an error stream marks or clears one input layout. A result stream carries
 * a bundle that is passed as extras to ChangeMailAddressActivity, which then replaces this screen.
 */
package jp.co.vellera.settings

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.google.android.material.textfield.TextInputLayout
import com.walletconnect.ActivityChangeMailAddressValidateBinding
import jp.co.vellera.R.id as ViewIds
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity

class ChangeMailAddressValidateActivity : BaseActivity() {

    private val viewModel by viewModels<ChangeMailAddressValidateViewModel>()

    private lateinit var binding: ActivityChangeMailAddressValidateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_mail_address_validate)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        viewModel.registerValidationObservers(lifecycle)

        setupToolbar()
        observeValidateError()
        observeNavigation()
    }

    private fun observeNavigation() {
        viewModel.resultBundle.observe(this) {
            openChangeMailAddress(it)
        }
    }

    private fun openChangeMailAddress(bundle: Bundle?) {
        // A null bundle is ignored, so the screen stays open and only a non-null result moves on.
        if (bundle != null) {
            val intent = Intent(this, ChangeMailAddressActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
            // Finishing removes this screen from the back stack, so Back from the next screen does
            // not return here.
            finish()
        }
    }

    private fun setupToolbar() {
        initToolbar(
            binding.toolbar,
            0,
            true,
            getString(R.string.setting_change_email)
        )
    }

    private fun observeValidateError() {
        viewModel.errorMessage.observe(this) {
            showValidateError(it)
        }
    }

    private fun showValidateError(error: String) {
        findViewById<TextInputLayout>(ViewIds.validateInputLayout)
            .error = error
        // An empty error string also turns off the error slot, clearing any earlier message.
        findViewById<TextInputLayout>(ViewIds.validateInputLayout)
            .isErrorEnabled = error.isNotEmpty()
    }
}
