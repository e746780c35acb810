/*
 * Runs the account deletion screen. The delete button opens a confirmation dialog, and a positive
 * answer asks the view model to send the deletion request. When that succeeds, a completion dialog
 * is shown, and confirming or dismissing it starts logout. The logout completion event shows a
 * short toast and closes the screen. The activity only reacts to the view model's LiveData events
 * and to the dialog listener callbacks, and error events from either step appear as a long toast.
 */
package jp.co.vellera.settings

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.walletconnect.AlertDialogFragment
import com.walletconnect.ConfirmDialogFragment
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.databinding.ActivityAccountDeleteBinding

class AccountDeleteActivity : BaseActivity(),
    ConfirmDialogFragment.ConfirmDialogListener,
    AlertDialogFragment.DialogListener {

    private lateinit var binding: ActivityAccountDeleteBinding
    /**
     * Obtained through viewModels(), so the same instance is kept across configuration changes of
     * this activity.
     */
    private val viewModel: AccountDeleteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_delete)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Registering the view model as a lifecycle observer lets its ON_DESTROY handler clear a
        // pending deletion request subscription when this activity is destroyed.
        lifecycle.addObserver(viewModel)
        setupToolbar()

        binding.backButton.setOnClickListener {
            finish()
        }

        binding.deleteButton.setOnClickListener {
            val dialog = ConfirmDialogFragment.newInstance(
                getString(R.string.common_note),
                getString(R.string.account_delete_confirm),
                getString(R.string.delete_account),
                getString(R.string.common_cancel)
            )
            // The dialog's answer is handled in onPositiveClick and onNegativeClick below.
            dialog.show(supportFragmentManager, null)
        }

        viewModel.requestCompleted.observe(this) { event ->
            event.contentIfNotHandled ?: return@observe
            AlertDialogFragment.newInstance(
                getString(R.string.common_complete),
                getString(R.string.account_delete_request_complete)
            ).show(supportFragmentManager, null)
        }

        viewModel.logoutCompleted.observe(this) { event ->
            event.contentIfNotHandled ?: return@observe
            Toast.makeText(
                applicationContext,
                getString(R.string.setting_logout),
                Toast.LENGTH_SHORT
            ).show()
            // The screen also closes when logout was skipped because the account was not logged
            // in, since the view model posts this event in that case too.
            finish()
        }

        viewModel.errorMessage.observe(this) { event ->
            val message = event.contentIfNotHandled ?: return@observe

            Toast.makeText(
                this,
                message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    // Closing the completion dialog in any way signs the user out
    override fun onDismissedWithoutButton(requestCode: Int?) {
        viewModel.logout()
    }

    override fun onConfirmed(requestCode: Int?) {
        viewModel.logout()
    }

    override fun onPositiveClick(requestId: Int) {
        // Only the positive answer sends the request, and the negative answer leaves the screen as
        // it is.
        viewModel.requestAccountDeletion()
    }

    override fun onNegativeClick(requestId: Int) {}

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        // The menu callback finishes the screen only for the home item, and null or other items
        // are ignored.
        initToolbar(
            toolbar,
            0,
            true,
            getString(R.string.account_delete_request)
        ) { item: MenuItem? ->
            if (item != null && item.itemId == android.R.id.home) {
                finish()
            }
        }
    }

}
