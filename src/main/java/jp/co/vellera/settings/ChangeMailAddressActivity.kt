/*
 * Lets the user change a mail address by binding a layout to its view model, seeding three
 * view-model fields from intent extras and letting three LiveData streams drive the UI. Mismatch
 * and format errors set or clear the error text on two input layouts. A non-empty success message
 * opens a dialog whose OK button closes the screen.
 */
package jp.co.vellera.settings

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.google.android.material.textfield.TextInputLayout
import com.walletconnect.ActivityChangeMailAddressBinding
import jp.co.vellera.R.id as ViewIds
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity

class ChangeMailAddressActivity : BaseActivity() {

    private val viewModel by viewModels<ChangeMailAddressViewModel>()

    /**
     * Assigned in onCreate; touching it before setContentView runs would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityChangeMailAddressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_mail_address)
        binding.viewModel = viewModel
        // Without a lifecycle owner, the layout's bound expressions would not refresh when the
        // view model's LiveData changes.
        binding.lifecycleOwner = this
        viewModel.registerFieldObservers(lifecycle)
        // postValue queues each value for the main thread, so bindings and observers see it only
        // after onCreate returns; a missing extra posts null.
        viewModel.currentPassword.postValue(intent.extras?.getString("currentMailAuth"))
        viewModel.mailAuth.postValue(intent.extras?.getString("currentMailSecret"))
        viewModel.newPassword.postValue(intent.extras?.getString("currentPassword"))

        observeAlert()
        observeMailSecretError()
        observeMailAddressError()
        setupToolbar()
    }

    private fun observeMailAddressError() {
        viewModel.mismatchError.observe(this) {
            showMailAddressError(it)
        }
    }

    private fun showMailAddressError(error: String) {
        findViewById<TextInputLayout>(ViewIds.mailAddressInputLayout)
            .error = error
        // An empty string both clears the text and hides the error slot, so the view model can
        // reset the field by emitting an empty string.
        findViewById<TextInputLayout>(ViewIds.mailAddressInputLayout)
            .isErrorEnabled = error.isNotEmpty()
    }

    private fun observeMailSecretError() {
        viewModel.formatError.observe(this) {
            showMailSecretError(it)
        }
    }

    private fun showMailSecretError(error: String) {
        findViewById<TextInputLayout>(ViewIds.mailSecretInputLayout)
            .error = error
        findViewById<TextInputLayout>(ViewIds.mailSecretInputLayout)
            .isErrorEnabled = error.isNotEmpty()
    }

    private fun observeAlert() {
        viewModel.successMessage.observe(this) {
            showAlertMessage(it)
        }
    }

    private fun showAlertMessage(message: String) {
        // Blank messages are ignored, so an empty emission never opens a dialog; only pressing OK
        // finishes the activity.
        if (message.isNotEmpty()) {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.common_comfirm))
                .setMessage(message)
                .setPositiveButton(
                    getString(R.string.common_ok)
                ) { _, _ ->
                    finishOnDialogOk()
                }
                .show()
        }
    }

    private fun finishOnDialogOk() {
        finish()
    }

    private fun setupToolbar() {
        initToolbar(
            binding.toolbar,
            0,
            true,
            getString(R.string.setting_change_email)
        )
    }

    companion object
}
