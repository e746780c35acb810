/*
 * Shows a payment confirmation screen: it reads a serialized parameter from the launching intent,
 * hands it to SynchroPayPaymentConfirmViewModel, and renders that view model's LiveData outputs.
 * Amount updates are drawn as large styled text, and a processing flag drives the app-wide loading
 * dialog. One-shot events become toasts, error dialogs, or a launch of the result screen after a
 * completion sound. Error dialogs carry request codes 1 to 3, which both dialog callbacks turn
 * into the result code returned to the caller. A RESULT_OK from the result screen is passed back
 * up and also closes this screen.
 */
package jp.co.vellera.synchropay

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.walletconnect.cc_2
import com.walletconnect.AlertDialogFragment
import com.walletconnect.vv5

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.shared.SLSoundPlayer
import jp.co.vellera.utils.SLApplication

class SynchroPayPaymentConfirmActivity : BaseActivity(), AlertDialogFragment.DialogListener {
    private lateinit var binding: cc_2

    private val viewModel by viewModels<SynchroPayPaymentConfirmViewModel>()

    private lateinit var soundPlayer: SLSoundPlayer

    companion object

    /**
     * Registered as a field initializer so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires. Any result other than RESULT_OK leaves this
     * screen open.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                this.setResult(Activity.RESULT_OK)
                finish()
            }
        }

    /**
     * Both the up arrow and the close menu item finish without calling setResult, so the caller
     * gets whatever result was set earlier, RESULT_CANCELED by default.
     */
    private fun setupToolbar() {
        val title = getString(R.string.scan_payment)
        val menu = R.menu.menu_close_icon
        setupToolbar(binding.e, 0, homeAsUp = true, mainTitle = title, menuResId = menu) {
            when (it?.itemId) {
                android.R.id.home, R.id.action_close -> finish()
            }
        }
    }

    private fun showFormattedAmount(view: TextView, amount: Int) {

        // Groups digits by the default locale; for amount 12345 this gives "12,345", and the text
        // becomes "12,345 " followed by the yen unit string.
        val multiplier = String.format("%,d", amount)
        val text = String.format("%s %s", multiplier, getString(R.string.wallet_card_yen))

        var spannableString = SpannableString(text)
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            ), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The number part gets 56dp and everything after it (the space and the unit) gets 24dp;
        // for 12345 that is indices 0 to 6, then 6 to the end.
        spannableString.setSpan(AbsoluteSizeSpan(56, true), 0, multiplier.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(24, true), multiplier.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        view.text = spannableString
    }

    // Maps the dialog's request code to the result code returned to the caller
    override fun onConfirmed(requestCode: Int?) {
        // Null or any unknown code falls through to RESULT_CANCELED, the same as code 1.
        val resultCode =
            when (requestCode) {
                1 -> Activity.RESULT_CANCELED
                2 -> 1001
                3 -> 1002
                else -> Activity.RESULT_CANCELED
            }
        setResult(resultCode)
        finish()
    }

    /**
     * Uses the same mapping as onConfirmed, so dismissing a dialog returns the same code as
     * confirming it.
     */
    override fun onDismissedWithoutButton(requestCode: Int?) {
        val resultCode =
            when (requestCode) {
                1 -> Activity.RESULT_CANCELED
                2 -> 1001
                3 -> 1002
                else -> Activity.RESULT_CANCELED
            }
        setResult(resultCode)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_synchro_pay_payment_confirm)
        binding.lifecycleOwner = this
        binding.d(viewModel)
        // The non-null cast requires the caller to supply a "PARAMETER" extra of type vv5; without
        // it this line throws.
        val parameter = this.intent.getSerializableExtra("PARAMETER") as vv5
        viewModel.parameter = parameter

        // The parameter is assigned before the view model is added as a lifecycle observer, so it
        // is already in place when the view model receives lifecycle events.
        lifecycle.addObserver(viewModel)

        binding.q.alpha = 0.5f

        viewModel.amount.observe(this) {
            showFormattedAmount(binding.x, it)
        }

        viewModel.processing.observe(this) {
            // postValue sets the flag on the shared application view model, so the loading dialog
            // is shown by whatever observes that flag, not by this screen.
            val application = application as SLApplication
            application.applicationViewModel.isShowLoadingDialog.postValue(it)
        }

        viewModel.errorEvent.observe(this) {
            // A null content returns early, so an event whose content was already taken is not
            // shown again.
            val event = it.contentIfNotHandled ?: return@observe
            Toast.makeText(this, event, Toast.LENGTH_LONG).show()
        }

        viewModel.completedEvent.observe(this) {
            // Finishes without setResult, so the caller sees the default or previously set result.
            it.contentIfNotHandled ?: return@observe
            finish()
        }

        viewModel.cardErrorEvent.observe(this) {
            val event = it.contentIfNotHandled ?: return@observe
            // Request code 1 maps to RESULT_CANCELED in the dialog callbacks; the expired and
            // balance-locked dialogs below use codes 2 and 3, which map to 1001 and 1002.
            val dialogFragment = AlertDialogFragment.newInstance(
                getString(R.string.common_error),
                event,
                1
            )
            dialogFragment.show(supportFragmentManager, null)
        }

        viewModel.expiredEvent.observe(this) {
            val event = it.contentIfNotHandled ?: return@observe
            val dialogFragment = AlertDialogFragment.newInstance(
                getString(R.string.common_error),
                event,
                2
            )
            dialogFragment.show(supportFragmentManager, null)
        }

        viewModel.balanceLockedEvent.observe(this) {
            val event = it.contentIfNotHandled ?: return@observe
            val dialogFragment = AlertDialogFragment.newInstance(
                getString(R.string.common_error),
                event,
                3
            )
            dialogFragment.show(supportFragmentManager, null)
        }

        viewModel.responseEvent.observe(this) {
            val event = it.contentIfNotHandled ?: return@observe
            // soundPlayer is lateinit and only set at the end of onCreate. LiveData delivers
            // values only once the owner is at least STARTED, so soundPlayer is assigned before
            // this code runs.
            soundPlayer.play {
                val intent =
                    Intent(this, SynchroPayPaymentResultActivity::class.java).putExtra(
                        "PAYMENT_RESULT",
                        event
                    )
                activityLauncher.launch(intent)
            }
        }

        setupToolbar()

        soundPlayer = SLSoundPlayer(this, R.raw.synchro_pay_complete)
        // Registered as an observer so the player receives this activity's lifecycle events.
        lifecycle.addObserver(soundPlayer)
    }
}
