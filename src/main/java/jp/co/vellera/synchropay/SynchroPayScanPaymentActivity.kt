/*
 * Drives a scan-payment screen by binding a layout to SynchroPayScanPaymentViewModel, reading the
 * payment parameter from the launching intent, and turning two numeric text fields into Int?
 * values posted to the view model. View-model LiveData comes back as toasts, a styled yen total,
 * an error dialog and a request to open the confirmation screen. Three result launchers open card
 * selection, gift selection and payment confirmation. Card and gift results make the view model
 * refresh its data, and a confirmation result may close this screen and hand a code back to the
 * caller.
 */
package jp.co.vellera.synchropay

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.walletconnect.AlertDialogFragment
import com.walletconnect.SynchroPayScanBinding
import com.walletconnect.SynchroPayScanPaymentParameter
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import java.text.DecimalFormatSymbols

class SynchroPayScanPaymentActivity : BaseActivity(), AlertDialogFragment.DialogListener {

    private lateinit var binding: SynchroPayScanBinding
    private val viewModel: SynchroPayScanPaymentViewModel by viewModels()

    /**
     * The launchers are registered as field initializers, so they exist before the activity
     * starts, which registerForActivityResult requires.
     */
    private val creditCardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onCreditCardResult(result)
    }

    private val giftLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onGiftResult(result)
    }

    private val paymentConfirmLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onPaymentConfirmResult(result)
    }

    /**
     * Both dialog callbacks close the screen, so the error dialog from tokenExpiredEvent ends this
     * payment flow whether it is confirmed or dismissed.
     */
    override fun onDismissedWithoutButton(requestCode: Int?) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_synchro_pay_scan_payment)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // The launching intent must carry a SynchroPayScanPaymentParameter under "PARAMETER", or
        // the cast throws and the screen cannot open.
        viewModel.parameter = intent.getSerializableExtra("PARAMETER") as SynchroPayScanPaymentParameter
        // The parameter is assigned before the view model is registered as a lifecycle observer,
        // so every lifecycle callback it handles already has it.
        lifecycle.addObserver(viewModel)

        setupToolbar()
        binding.amountInput.setOnFocusChangeListener { v, hasFocus ->
            onAmountFocusChanged(v, hasFocus)
        }

        val usedAmountEditText = binding.amountInput

        usedAmountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // reformat with thousands separators without re-triggering this watcher
                usedAmountEditText.removeTextChangedListener(this)
                // Commas and the locale's grouping separator are stripped before parsing. Empty text, non-digits, or a value above
                // Int.MAX_VALUE (2147483647) give null, which clears the field and posts null as
                // the amount.
                val num = s?.toString()?.replace(",", "")
                    ?.replace(DecimalFormatSymbols.getInstance().groupingSeparator.toString(), "")
                    ?.toIntOrNull()
                // For example, typing a digit after "12,345" gives "12,3456", which is stripped to
                // 123456 and shown as "123,456" with the cursor moved to the end.
                val formatted = num?.let { "%,d".format(it.toInt()) } ?: ""
                usedAmountEditText.setText(formatted)
                usedAmountEditText.setSelection(formatted.length)
                usedAmountEditText.addTextChangedListener(this)

                (viewModel.pointsToUse as MutableLiveData<Int?>).postValue(num)
            }
        })

        binding.cardView.setOnClickListener { v ->
            onCreditCardClick(v)
        }
        val usedGiftAmountEditText = binding.pinInput

        usedGiftAmountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // reformat with thousands separators without re-triggering this watcher
                usedGiftAmountEditText.removeTextChangedListener(this)
                // This uses the same parsing and null handling as the amount field, but the result
                // goes to pointsToApply.
                val num = s?.toString()?.replace(",", "")
                    ?.replace(DecimalFormatSymbols.getInstance().groupingSeparator.toString(), "")
                    ?.toIntOrNull()
                val formatted = num?.let { "%,d".format(it.toInt()) } ?: ""
                usedGiftAmountEditText.setText(formatted)
                usedGiftAmountEditText.setSelection(formatted.length)
                usedGiftAmountEditText.addTextChangedListener(this)

                (viewModel.pointsToApply as MutableLiveData<Int?>).postValue(num)
            }
        })

        binding.summaryCard.setOnClickListener { v ->
            onGiftListClick(v)
        }

        // When contentIfNotHandled returns null, no toast is shown.
        viewModel.eventMessage.observe(this) { e ->
            e.contentIfNotHandled?.let { msg ->
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
            }
        }

        // Each change to the remaining points redraws the total with the yen styling from
        // setAmountText.
        viewModel.remainingPoints.observe(this) { points ->
            setAmountText(binding.totalText, points)
        }

        viewModel.tokenExpiredEvent.observe(this) { e ->
            val msg = e.contentIfNotHandled ?: return@observe
            AlertDialogFragment.factory.newInstance(
                getString(R.string.common_error),
                msg
            ).show(supportFragmentManager, null)
        }

        // The parameter from this event is forwarded as "PARAMETER" to the confirmation screen,
        // and its result is handled by onPaymentConfirmResult.
        viewModel.openConfirmEvent.observe(this) { e ->
            val parameter = e.contentIfNotHandled ?: return@observe

            val intent = Intent(
                this,
                SynchroPayPaymentConfirmActivity::class.java
            )
            intent.putExtra("PARAMETER", parameter)
            paymentConfirmLauncher.launch(intent)
        }
    }

    override fun onConfirmed(requestCode: Int?) {
        finish()
    }

    /**
     * The number is formatted with the default locale's grouping. For 12345 the text is "12,345"
     * followed by a space and the yen label. All of it is bold and black, the first six characters
     * are 24dp, and the space plus label are 16dp.
     */
    private fun setAmountText(view: TextView, amount: Int) {
        val amountString = String.format("%,d", amount)
        val yenString = getString(R.string.wallet_card_yen)
        val fullString = String.format("%s %s", amountString, yenString)

        val amountSpan = SpannableString(fullString)
        amountSpan.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)),
            0,
            fullString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        amountSpan.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            fullString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        amountSpan.setSpan(
            AbsoluteSizeSpan(24, true),
            0,
            amountString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        amountSpan.setSpan(
            AbsoluteSizeSpan(16, true),
            amountString.length,
            fullString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.text = amountSpan
    }

    /**
     * Both the home arrow and the close item finish without setResult, so the caller receives the
     * default RESULT_CANCELED.
     */
    private fun setupToolbar() {
        setupToolbar(
            binding.toolbar,
            0,
            homeAsUp = true,
            mainTitle = getString(R.string.scan_payment),
            menuResId = R.menu.menu_close_icon_red,
        ) { item ->
            when (item?.itemId) {
                android.R.id.home, R.id.action_close -> finish()
            }
        }
    }

    private fun onGiftListClick(view: View) {
        val intent = Intent(
            this,
            MyVelleRaGiftForSynchroPayListActivity::class.java
        )
        intent.putExtra("SHOP_KEY", viewModel.parameter.shopKey)

        // A gift the view model already holds is sent so the list can open with it preselected.
        // With no selection, the extra is left out.
        viewModel.selectedGiftId.value?.let { selectedId ->
            intent.putExtra("INITIAL_SELECTED_ITEM_ID", selectedId)
        }

        giftLauncher.launch(intent)
    }

    private fun onAmountFocusChanged(view: View, hasFocus: Boolean) {
        // The view model's busy flag is true exactly while the amount field has focus.
        viewModel.isBusy.value = hasFocus
    }

    private fun onCreditCardClick(view: View) {
        val intent = Intent(
            this,
            CreditCardListActivity::class.java
        )
        // The card list is asked to close itself once a card is picked.
        intent.putExtra("SHOULD_FINISH_ON_SELECTED", true)
        creditCardLauncher.launch(intent)
    }

    private fun onCreditCardResult(result: ActivityResult) {
        // The cards are reloaded whatever the result code, so a cancelled selection also triggers
        // a refresh.
        viewModel.refreshCreditCards()
    }

    private fun onPaymentConfirmResult(result: ActivityResult) {
        // Only RESULT_OK and codes of 1001 or more close this screen. RESULT_CANCELED (0) or any
        // code from 1 to 1000 leaves it open with no result set. For example, 1002 is passed back
        // unchanged.
        when (result.resultCode) {
            RESULT_OK -> {
                setResult(RESULT_OK)
                finish()
            }

            // result codes from 1001 upward are passed on to the caller
            in 1001..Int.MAX_VALUE -> {
                setResult(result.resultCode)
                finish()
            }
        }
    }


    private fun onGiftResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // A missing extra falls back to -1, which becomes null, so a successful result with no
            // item id clears the selection.
            val itemId =
                result.data?.getIntExtra("RESULT_ITEM_ID", -1)
                    .takeUnless { it == -1 }

            viewModel.setSelectedGiftId(itemId)
        }
        // Tickets are refreshed after every return from the gift list, including a cancel.
        viewModel.refreshTickets()
    }
}
