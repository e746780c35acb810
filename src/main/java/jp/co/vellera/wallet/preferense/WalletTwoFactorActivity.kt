/*
 * Drives the two-factor setting screen by reading the isRegister and isRelease extras into the
 * view model, then reacting to its LiveData to swap the toolbar, show result dialogs and close. In
 * register mode the toolbar's next button moves the screen into confirm mode, and back moves it
 * out again. A successful verify returns RESULT_OK to the caller at once, while a successful
 * status change finishes only after its dialog is acknowledged.
 */
package jp.co.vellera.wallet.preferense

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.walletconnect.AlertDialogFragment
import com.walletconnect.TwoFactorBinding
import jp.co.vellera.R.id as ViewIds
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.webapi.error.ErrorResponse

/**
 * 2段階認証変更
 */
class WalletTwoFactorActivity : BaseActivity() {

    val viewModel: WalletTwoFactorViewModel by viewModels()
    lateinit var binding: TwoFactorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_two_factor)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        val isRegister = intent.getBooleanExtra("isRegister", false)
        val isRelease = intent.getBooleanExtra("isRelease", false)

        // postValue is asynchronous, but observers registered further down still receive these
        // values because LiveData hands its latest value to each new active observer.
        viewModel.registerStatus.postValue(isRegister)
        viewModel.releaseStatus.postValue(isRelease)
        // Ties the view model's secret key and entered code observers to this activity's
        // lifecycle, attached on ON_CREATE.
        viewModel.observeLifecycle(lifecycle)

        // Only registration needs the key from the server; release mode skips the request.
        if (isRegister) {
            viewModel.fetchSecretKey()
        }

        observeVerifyResult()
        observeChangeResult()
        setupToolbar(isRegister)
        observeStatus()
    }

    private fun onRegisterStatusChanged(value: Boolean) {
        if (value) {
            setupToolbar(true)
        }
    }

    /**
     * Entering confirm mode rebuilds the toolbar with no menu, which removes the next button.
     */
    private fun onConfirmModeChanged(value: Boolean) {
        if (value)  {
            setupToolbar(false)
        }
    }

    private fun onReleaseStatusChanged(value: Boolean) {
        if (value)  {
            setupToolbar(false)
        }
    }

    private fun onChangeSucceeded(result: Boolean) {
        if (result) {
            val dialogMessage = getString(R.string.wallet_setting_change_done)
            showDialog(dialogMessage) { finish() }
        }
    }

    /**
     * The error detail is not shown; acknowledging the dialog clears the code so it can be typed
     * again.
     */
    private fun onChangeFailed(error: ErrorResponse?) {
        val message = getString(R.string.wallet_setting_change_fail)
        showDialog(message) { viewModel.verifyCode.postValue("") }
    }

    /**
     * A verified one-time code reports RESULT_OK and closes with no dialog.
     */
    private fun onVerifySucceeded(value: Boolean) {
        if (value) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun onVerifyFailed(error: ErrorResponse?) {
        val message = getString(R.string.wallet_two_factor_onetime_error)
        showDialog(message) { viewModel.verifyCode.postValue("") }
    }

    fun observeStatus() {
        viewModel.registerStatus.observe(this) { this.onRegisterStatusChanged(it) }
        viewModel.confirmMode.observe(this) { this.onConfirmModeChanged(it) }
        viewModel.releaseStatus.observe(this) { this.onReleaseStatusChanged(it) }
    }

    fun observeChangeResult() {
        viewModel.changeStatusResult.observe(this) { this.onChangeSucceeded(it) }
        viewModel.changeStatusError.observe(this) { this.onChangeFailed(it) }
    }

    fun observeVerifyResult() {
        viewModel.verifyResult.observe(this) { this.onVerifySucceeded(it) }
        viewModel.verifyError.observe(this) { this.onVerifyFailed(it) }
    }

    fun setupToolbar(isRegister: Boolean) {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        val title = getString(R.string.wallet_two_factor)
        // 0 means no menu, so only register mode shows the next button.
        val menu = if (isRegister) R.menu.menu_next_button else 0
        // The handler receives both the navigation tap and menu items, and anything other than
        // action_next, including a null item, is handled as back.
        initToolbar(toolbar, 0, true, title, "", menu) { item ->
            if (item?.itemId == R.id.action_next) {
                // Swaps register mode for confirm mode, and the confirmMode observer then rebuilds
                // the toolbar without the button.
                viewModel.registerStatus.postValue(false)
                viewModel.confirmMode.postValue(true)
                return@initToolbar
            }
            onBackPressed()
        }
    }

    fun showDialog(message: String, callback: () -> Unit) {
        // Empty title and negative label, leaving a single OK button whose tap runs the callback.
        val dialogFragment = AlertDialogFragment.factory.create(
            "",
            message,
            null,
            getString(R.string.common_ok),
            ""
        )
        dialogFragment.setCallback(object : AlertDialogFragment.Callback {
            override fun onPositive() {
                callback()
            }

            override fun onNegative() {}
        })
        dialogFragment.show(supportFragmentManager, "dialog")
    }

    // 確認モードの場合は確認モードの終了処理と画面ステータスの変更のみを行います
    override fun onBackPressed() {
        // In confirm mode back returns to register mode, whose observer restores the next button,
        // instead of leaving; in any other state it closes the screen.
        if (viewModel.confirmMode.value == true) {
            viewModel.confirmMode.postValue(false)
            viewModel.registerStatus.postValue(true)
        } else {
            finish()
        }
    }

    companion object {}
}
