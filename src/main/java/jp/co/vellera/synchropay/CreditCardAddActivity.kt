/*
 * Runs a card-entry form. Four EditTexts push their text and focus flags into
 * CreditCardAddViewModel through LiveData, and the view model's per-field states and one-shot
 * events drive the screen back. Text watchers reformat the card number and expiry in place, using
 * shared digit-grouping helpers. Because each watcher edits its own Editable, the edit fires the
 * watcher again, so the text is re-checked until no branch changes it. An HTML page from the view
 * model opens in WebViewActivity through resultLauncher, and a saved card goes back to the caller
 * as the activity result.
 */
package jp.co.vellera.synchropay

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.databinding.DataBindingUtil
import com.walletconnect.ActivityCreditCardAddBinding
import com.walletconnect.oz4 as BarMode
import com.walletconnect.ly5 as FieldState
import com.walletconnect.CreditCardSecurityCodeHelpDialog as SecurityCodeHelpDialog
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.mypage.promotion.PromotionCodeActivity
import jp.co.vellera.utils.AsteriskTransformationMethod
import jp.co.vellera.utils.CreditCardNumberTransformationMethod
import jp.co.vellera.activity.WebViewActivity

class CreditCardAddActivity : BaseActivity() {
    override val toolbarTheme: BarMode
        get() = themeColor

    private lateinit var binding: ActivityCreditCardAddBinding
    private val viewModel: CreditCardAddViewModel by viewModels()

    /**
     * Registered in a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires. Whatever WebViewActivity returns is routed to
     * onActivityResult.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onActivityResult(result)
        }

    companion object {
        /**
         * Boolean extra that is copied into viewModel.securityCodeRequired; it defaults to false
         * when absent.
         */
        private const val IS_SAVE_CHECKBOX_VISIBLE = "IS_SAVE_CHECKBOX_VISIBLE"
        /**
         * Optional label for the register button; when it is missing, common_register_2 is used.
         */
        private const val REGISTER_BUTTON_TITLE = "REGISTER_BUTTON_TITLE"
        /**
         * Public key for the card extra on the RESULT_OK intent, so the caller can read the card
         * back.
         */
        const val ONETIME_CREDIT_CARD = "ONETIME_CREDIT_CARD"
        /**
         * Extra keys handed to WebViewActivity: the page HTML and its title.
         */
        private const val EXTRA_HTML = "EXTRA_HTML"
        private const val EXTRA_HTML_TITLE = "title"
    }

    private val themeColor: BarMode = BarMode.WHITE

    /**
     * Appends one more divider after formatDigits, so the cursor lands past the separator when a
     * block has just been completed.
     */
    private fun formatWithTrailingDivider(digits: CharArray, blockCount: Int, divider: Char): String {
        return formatDigits(digits, blockCount, divider) + divider
    }

    private fun formatDigits(digits: CharArray, blockCount: Int, divider: Char): String {
        val formatted = StringBuilder()
        for (i in digits.indices) {
            val digit = digits[i]
            if (digit != '\u0000') {
                formatted.append(digit)
                if (i > 0 && i < digits.size - 1 && (i + 1) % blockCount == 0) {
                    formatted.append(divider)
                }
            }
        }
        return formatted.toString()
    }

    private fun extractDigits(editable: Editable, digitTotal: Int): CharArray {
        val digits = CharArray(digitTotal)
        var index = 0
        var i = 0
        while (i < editable.length && index < digitTotal) {
            val current = editable[i]
            if (Character.isDigit(current)) {
                digits[index] = current
                index++
            }
            i++
        }
        return digits
    }

    /**
     * True when the text got shorter and now ends just before a divider position. For a card,
     * these lengths are 4, 9 and 14. Backspacing the space in "1234 " leaves "1234", which matches
     * (prev had length 5), so the caller trims it to "123".
     */
    private fun isDeletingAtBlockBoundary(editable: Editable, beforeText: String, totalCount: Int, blockCount: Int): Boolean {
        return editable.length in 1 until totalCount && beforeText.length > editable.length &&
            (editable.length + 1) % (blockCount + 1) == 0
    }

    /**
     * Also rejects anything longer than totalCount. "1225" fails for expiry because index 2 must
     * be '/', and a 20-character card string fails on length alone.
     */
    private fun isFormattedCorrectly(editable: Editable, totalCount: Int, blockCount: Int, divider: Char): Boolean {
        var isCorrect = editable.length <= totalCount
        for (i in 0 until editable.length) {
            // 区切り位置には区切り文字、それ以外には数字のみを許可する
            isCorrect = isCorrect and if (i > 0 && (i + 1) % (blockCount + 1) == 0) {
                divider == editable[i]
            } else {
                Character.isDigit(editable[i])
            }
        }
        return isCorrect
    }

    /**
     * Length is one short of a divider slot: 4, 9 or 14 for the card, and 2 for expiry. Callers
     * test this only after the deletion check, so it applies while typing forward.
     */
    private fun isAtInsertPoint(editable: Editable, totalCount: Int, blockCount: Int): Boolean {
        return editable.length < totalCount && (editable.length + 1) % (blockCount + 1) == 0
    }

    /**
     * カード番号と有効期限は入力に合わせて区切り文字を挿入して整形する
     */
    private fun setupTextWatchers() {
        // 16 digits in blocks of 4 give at most 19 characters, counting three spaces.
        binding.creditCardNumberValue.addTextChangedListener(object : TextWatcher {
            private val maxSize = 16
            private val maxStringLength =19
            private val interval = 4
            private val separator = ' '
            private var prev = ""

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                Log.d(
                    "Act",
                    "***** beforeTextChanged"
                )
                // Snapshot of the text before the edit; isDeletingAtBlockBoundary compares lengths
                // against it to tell a deletion from typing.
                prev = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                Log.d(
                    "Act",
                    "***** afterTextChanged"
                )
                // Order matters. Malformed text (pasted, or edited mid-string) is rebuilt first,
                // then a backspace over a divider, then adding a divider after a completed block.
                // Each replace re-enters this method with prev set to the text before that
                // replace.
                when {
                    !isFormattedCorrectly(s, maxStringLength, interval, separator) -> {
                        val stringZeroSpace: CharArray = extractDigits(s, maxSize)
                        s.replace(0, s.length, formatDigits(stringZeroSpace, interval, separator))
                    }
                    isDeletingAtBlockBoundary(s, prev, maxStringLength, interval) -> {
                        // Drops the digit before the removed separator, so one backspace over a
                        // divider also deletes the preceding digit.
                        s.replace(0, s.length, s.subSequence(0, s.lastIndex))
                    }
                    isAtInsertPoint(s, maxStringLength, interval) -> {
                        val stringZeroSpace: CharArray = extractDigits(s, maxSize)
                        s.replace(0, s.length, formatWithTrailingDivider(stringZeroSpace, interval, separator))
                    }
                }

                // The view model gets the formatted string, separators included. postValue
                // delivers it asynchronously on the main thread.
                viewModel.cardNumber.postValue(s.toString())
            }
        })

        // Same scheme as the card number with 4 digits in blocks of 2, up to 5 characters. For
        // example, "1225" becomes "12/25", and backspacing the '/' in "12/" leaves "1".
        binding.expireAtValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                prev = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            private val maxSize = 4
            private val maxStringLength = 5
            private val interval = 2
            private val separator = '/'
            private var prev = ""

            override fun afterTextChanged(s: Editable) {
                when {
                    !isFormattedCorrectly(s, maxStringLength, interval, separator) -> {
                        val stringZeroSpace: CharArray = extractDigits(s, maxSize)
                        s.replace(0, s.length, formatDigits(stringZeroSpace, interval, separator))
                    }
                    isDeletingAtBlockBoundary(s, prev, maxStringLength, interval) -> {

                        s.replace(0, s.length, s.subSequence(0, s.lastIndex))
                    }
                    isAtInsertPoint(s, maxStringLength, interval) -> {
                        val stringZeroSpace: CharArray = extractDigits(s, maxSize)
                        s.replace(0, s.length, formatWithTrailingDivider(stringZeroSpace, interval, separator))
                    }
                }

                viewModel.expiryDate.postValue(s.toString())
            }
        })

        binding.securityCodeValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // No formatting here; the raw text is posted on every change. The asterisk
            // transformation affects display only.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.securityCode.postValue(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.cardHolderNameValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The holder name is also posted unformatted as it is typed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.cardHolderName.postValue(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private fun setupToolbar() {
        val title = getString(R.string.credit_card_title)
        // The option-menu callback simply closes the screen without setting a result.
        setupToolbar(binding.oneTimeUseCreditCardToolbar, visibility = 0, homeAsUp = true,
            mainTitle = title, onOptionMenu = {
                finish()
            })
    }

    private fun onSecurityCodeHelpClick(view: View) {
        // The tag identifies this dialog in the fragment manager.
        SecurityCodeHelpDialog.createInstance().show(supportFragmentManager, "security_code_help_popup")
    }

    /**
     * The focus handlers only report flags; field styling comes back solely through the *State
     * observers in onCreate.
     */
    private fun onCardNumberFocusChanged(view: View, hasFocus: Boolean) {
        viewModel.cardNumberFocused.postValue(hasFocus)
    }

    private fun onExpireFocusChanged(view: View, hasFocus: Boolean) {
        viewModel.expiryFocused.postValue(hasFocus)
    }

    private fun onSecurityFocusChanged(view: View, hasFocus: Boolean) {
        viewModel.securityCodeFocused.postValue(hasFocus)
    }

    private fun onHolderFocusChanged(view: View, hasFocus: Boolean) {
        viewModel.cardHolderNameFocused.postValue(hasFocus)
    }

    /**
     * Ignores the result code and data, so cancelling the web page also triggers the refresh.
     */
    private fun onActivityResult(result: ActivityResult) {
        //RedirectHtmlEvent後に常時実行する。
        viewModel.refreshAlliance()
    }

    /**
     * NORMAL and FOCUS differ only in background. The assistant text is shown only for
     * VALIDATION_ERROR, and INVISIBLE keeps its space, so the layout does not shift when errors
     * appear.
     */
    private fun applyFieldState(target: EditText, assistantTextView: TextView, state: FieldState) {
        when (state) {
            FieldState.NORMAL -> {
                target.setTextColor(ContextCompat.getColor(this, R.color.textBlack2))
                target.setBackgroundResource(R.drawable.background_edit_text_inactive)
                assistantTextView.isInvisible = true
            }
            FieldState.FOCUS -> {
                target.setTextColor(ContextCompat.getColor(this, R.color.textBlack2))
                target.setBackgroundResource(R.drawable.background_edit_text_active)
                assistantTextView.isInvisible = true
            }
            FieldState.VALIDATION_ERROR -> {
                target.setTextColor(ContextCompat.getColor(this, R.color.validationErrorMessageText))
                target.setBackgroundResource(R.drawable.background_edit_text_validation_error)
                assistantTextView.isInvisible = false
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before anything below touches its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_credit_card_add)
        binding.apply {
            // A lifecycle owner is needed for LiveData expressions in the layout to update.
            lifecycleOwner = this@CreditCardAddActivity
            vm = viewModel
        }
        // The view model also observes this activity's lifecycle.
        lifecycle.addObserver(viewModel)
        viewModel.securityCodeRequired = intent.getBooleanExtra(IS_SAVE_CHECKBOX_VISIBLE, false)
        binding.registerButton.text = intent.getStringExtra(REGISTER_BUTTON_TITLE) ?: getString(R.string.common_register_2)

        binding.securityCodeHelpButton.setOnClickListener {
            onSecurityCodeHelpClick(it)
            return@setOnClickListener
        }

        setupToolbar()
        // Watchers are attached before the transformation methods, which mask only what is drawn;
        // watchers and the view model still see the real digits.
        setupTextWatchers()
        binding.creditCardNumberValue.transformationMethod =
            CreditCardNumberTransformationMethod()  //マスク表示
        binding.securityCodeValue.transformationMethod = AsteriskTransformationMethod()  //マスク表示

        // フォーカス制御
        binding.creditCardNumberValue.setOnFocusChangeListener { view, hasFocus -> onCardNumberFocusChanged(view, hasFocus) }
        binding.expireAtValue.setOnFocusChangeListener { view, hasFocus -> onExpireFocusChanged(view, hasFocus) }
        binding.securityCodeValue.setOnFocusChangeListener { view, hasFocus -> onSecurityFocusChanged(view, hasFocus) }
        binding.cardHolderNameValue.setOnFocusChangeListener { view, hasFocus -> onHolderFocusChanged(view, hasFocus) }

        // 各種イベント処理
        viewModel.cardNumberState.observe(this) {
            applyFieldState(binding.creditCardNumberValue, binding.cardNumberErrorMessage, it)
        }
        viewModel.expiryState.observe(this) {
            applyFieldState(binding.expireAtValue, binding.expiredAtErrorMessage, it)
        }

        viewModel.securityCodeState.observe(this) {
            applyFieldState(binding.securityCodeValue, binding.securityCodeErrorMessage, it)
        }

        viewModel.cardHolderNameState.observe(this) {
            applyFieldState(binding.cardHolderNameValue, binding.holderNameErrorMessage, it)
        }

        // getContentIfNotHandled returns null once an event is consumed, so re-observing after a
        // configuration change does not replay it. This screen stays open underneath
        // PromotionCodeActivity.
        viewModel.closeEvent.observe(this) { event ->
            event.getContentIfNotHandled() ?: return@observe
            startActivity(Intent(this, PromotionCodeActivity::class.java))
        }

        viewModel.errorEvent.observe(this) { event ->
            val message = event.getContentIfNotHandled() ?: return@observe
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }

        viewModel.redirectHtmlEvent.observe(this) { event ->
            val html = event.getContentIfNotHandled() ?: return@observe
            val bundle = bundleOf(
                EXTRA_HTML to html,
                EXTRA_HTML_TITLE to getString(R.string.credit_card_3d_secure_title)
            )
            // Launched through resultLauncher, so returning here calls onActivityResult and
            // refreshAlliance.
            resultLauncher.launch(Intent(this, WebViewActivity::class.java).putExtras(bundle))
        }

        viewModel.saveCardEvent.observe(this) { event ->
            val card = event.getContentIfNotHandled() ?: return@observe
            // This is the only place a result is set; the caller reads the card under
            // ONETIME_CREDIT_CARD.
            setResult(RESULT_OK, Intent().putExtra(ONETIME_CREDIT_CARD, card))
            finish()
        }

        viewModel.alliancesUpdatedEvent.observe(this) { event ->
            event.getContentIfNotHandled() ?: return@observe
            // Closes without calling setResult here.
            finish()
        }
    }
}
