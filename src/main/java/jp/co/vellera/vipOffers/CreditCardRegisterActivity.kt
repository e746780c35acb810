/*
 * Collects credit card details, formats the card number and expiry date as the user types, and
 * returns the registered card to the caller. onCreate loads the caller's CreditCardInfo into the
 * activity-scoped CreditCardViewModel, binds the layout to it, and then wires observers and text
 * watchers. Each input watcher pushes its text into a view model LiveData, and one shared observer
 * enables the purchase button once all four fields are filled. A save request either asks for
 * confirmation when the purchase info already holds a token or calls registerCard directly.
 * Completion and error events arrive as LiveData and either finish the activity with RESULT_OK or
 * show a dialog or toast.
 */
package jp.co.vellera.vipOffers

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.databinding.ActivityCreditCardRegisterBinding
import com.walletconnect.CreditCardSecurityCodeHelpDialog as SecurityCodeHelpDialog
import com.walletconnect.gk5 as SimpleDialogFragment
import jp.co.vellera.dialog.common.CardEventListener
import jp.co.vellera.dialog.common.SimpleDialogs

/**
 * Implements CardEventListener so that onClearRequested can start the same registration that
 * saveRequested starts directly.
 */
class CreditCardRegisterActivity : BaseActivity(), CardEventListener {

    /**
     * Assigned in onCreate before any observer or watcher that reads it is set up.
     */
    lateinit var binding: ActivityCreditCardRegisterBinding

    /**
     * The viewModels delegate scopes the view model to this activity, so typed values and pending
     * events survive configuration changes.
     */
    val viewModel by viewModels<CreditCardViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is nullable, so a missing extra gives null rather than an exception; an extra
        // of another type would throw ClassCastException.
        val payload = intent.getSerializableExtra("purchase_info") as CreditCardInfo?
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_credit_card_register)
        // Set synchronously with value, unlike the watchers' postValue, so the token check in
        // saveRequested already sees it.
        viewModel.purchaseInfo.value = payload
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions in the layout binding would not update
        // the views.
        binding.lifecycleOwner = this
        binding.securityCodeHelpButton.setOnClickListener {
            SecurityCodeHelpDialog.createInstance().show(
                supportFragmentManager,
                "security_code_help_popup"
            )
        }
        setupToolbar()
        observeViewModel()
        bindTextWatchers()
    }

    private fun bindTextWatchers() {
        binding.cardNumberInput.addTextChangedListener(object : TextWatcher {
            // 16 digits plus 3 separators, for example "1234 5678 9012 3456".
            private val maxLength = 19
            private val cardLength = 16
            private val cardNumberGroupSize = 4
            private val cardNumberSplitter = ' '
            // Snapshot of the text before each edit, read by isExceedingLength to tell deletions
            // from insertions.
            private var before = ""
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                when {
                    // Fires only when the text shrank to a length just before a separator slot.
                    // For groups of 4 that is length 4, 9 or 14. Deleting the space from "1234 "
                    // leaves "1234", which is cut to "123", so the digit in front of the removed
                    // separator goes as well.
                    isExceedingLength(s, before, maxLength, cardNumberGroupSize) ->
                        s.replace(0, s.length, s.subSequence(0, s.lastIndex))

                    // Fires when the next character would land on a separator slot. Typing the
                    // fourth digit gives "1234", which is rebuilt with a separator at the end so
                    // the next digit starts a new group.
                    isBelowLengthWithSeparator(s, maxLength, cardNumberGroupSize) ->
                        s.replace(
                            0,
                            s.length,
                            groupDigitsWithTail(
                                extractDigits(s, cardLength),
                                cardNumberGroupSize,
                                cardNumberSplitter
                            )
                        )

                    // Catches pasted text, letters or misplaced separators. The text is rebuilt
                    // from its first 16 digits only, so "12-34ab5" becomes "1234 5".
                    !isValidFormatted(s, maxLength, cardNumberGroupSize, cardNumberSplitter) ->
                        s.replace(
                            0,
                            s.length,
                            groupDigits(
                                extractDigits(s, cardLength),
                                cardNumberGroupSize,
                                cardNumberSplitter
                            )
                        )
                }
                // replace re-enters this watcher, so each rewritten text runs through the same
                // checks again until none changes it. Each nested pass and this outer one post the
                // same final text, because s is the one Editable being rewritten.
                viewModel.cardNumber.postValue(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Also runs for this watcher's own replace calls, so before always holds the text
                // just prior to the latest change.
                before = s.toString()
            }
        })
        binding.expiresAtInput.addTextChangedListener(object : TextWatcher {
            // 4 digits plus one '/' separator, for example "12/34". With a group size of 2 the
            // separator slot is index 2.
            private val maxLength = 5
            private val expirationDateLength = 4
            private val expirationDateGroupSize = 2
            private val merge = '/'
            private var before = ""

            override fun afterTextChanged(s: Editable) {
                when {
                    isExceedingLength(
                        s,
                        before,
                        maxLength,
                        expirationDateGroupSize
                    ) -> s.replace(
                        0,
                        s.length,
                        s.subSequence(0, s.lastIndex)
                    )
                    // Typing the second digit, "12", puts a '/' after it so the year digits follow
                    // it.
                    isBelowLengthWithSeparator(
                        s,
                        maxLength,
                        expirationDateGroupSize
                    ) ->
                        s.replace(
                            0,
                            s.length,
                            groupDigitsWithTail(
                                extractDigits(
                                    s,
                                    expirationDateLength
                                ),
                                expirationDateGroupSize,
                                merge
                            )
                        )
                    // As for the card number, invalid text is rebuilt from its first 4 digits, so
                    // "1a2/3" becomes "12/3".
                    !isValidFormatted(
                        s,
                        maxLength,
                        expirationDateGroupSize,
                        merge
                    ) ->
                        s.replace(
                            0,
                            s.length,
                            groupDigits(
                                extractDigits(
                                    s,
                                    expirationDateLength
                                ),
                                expirationDateGroupSize,
                                merge
                            )
                        )
                }
                viewModel.expiresAt.postValue(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                before = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.securityCodeInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Security code and holder name are passed through unformatted on every change.
                viewModel.securityCode.postValue(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        })
        binding.holderNameInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                viewModel.holderName.postValue(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}
        })
    }

    private fun observeViewModel() {
        // Swaps the checkbox drawable to match the agreement state.
        viewModel.agreementChecked.observe(this, {
            if (it) {
                binding.agreementCheckBox.setImageResource(R.drawable.ic_credit_card_check_box_on)
            } else {
                binding.agreementCheckBox.setImageResource(R.drawable.ic_credit_card_check_box_off)
            }
        })

        viewModel.saveRequested.observe(this, {
            // Overwrite confirmation is shown only when the agreement is checked and the purchase
            // info has a non-empty token. In every other case, including an unchecked agreement,
            // registration starts at once.
            if (viewModel.agreementChecked.value == true && !viewModel.purchaseInfo.value?.token().isNullOrEmpty()) {
                // A card is already registered: ask before overwriting it
                getString(R.string.vip_offers_overwrite_credit_card_alert).let {
                    SimpleDialogs.newInstance(message = it)
                        .also { d ->
                            if (!isDestroyed)
                                // Skipped when the activity is already destroyed, so no fragment
                                // transaction is started on a dead fragment manager.
                                d.show(supportFragmentManager, "simple_dialog")
                        }
                }
            } else {
                viewModel.registerCard()
            }
        })

        // One observer is shared by all four fields. It ignores the emitted value and re-reads
        // every field, so whichever field changes, the button state reflects all of them.
        val purchaseAvailableObserver = Observer<String> {
            val cardNumber = viewModel.cardNumber.value.orEmpty()
            val expiresAt = viewModel.expiresAt.value.orEmpty()
            val securityCode = viewModel.securityCode.value.orEmpty()
            val holderName = viewModel.holderName.value.orEmpty()

            binding.toPurchaseButton.isEnabled =
                cardNumber.isNotEmpty() && expiresAt.isNotEmpty() && securityCode.isNotEmpty() && holderName.isNotEmpty()
        }
        viewModel.cardNumber.observe(this, purchaseAvailableObserver)
        viewModel.expiresAt.observe(this, purchaseAvailableObserver)
        viewModel.securityCode.observe(this, purchaseAvailableObserver)
        viewModel.holderName.observe(this, purchaseAvailableObserver)

        // A null contentIfNotHandled skips the block. The result carries the event content under
        // the same "purchase_info" key the activity was started with.
        viewModel.purchaseCompleted.observe(this, { event ->
            event.contentIfNotHandled?.let {
                val data = Intent().apply {
                    putExtra("purchase_info", it)
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        })

        // Each known error code shows its own dialog and leaves the lambda through return@observe.
        // An unknown code, a null detail or a null errorCode falls through to the generic
        // network-error toast.
        viewModel.errors.observe(this, { event ->
            event.contentIfNotHandled?.let { err ->
                err.detail?.errorCode?.let {
                    when (it) {
                        "INVALID_CARD_NUMBER" -> {
                            showSimpleDialog (getString(R.string.vip_offers_credit_card_number_invalid))
                            return@observe
                        }
                        "INVALID_CARD" -> {
                            showSimpleDialog (getString(R.string.vip_offers_credit_card_invalid))
                            return@observe
                        }
                        "INVALID_EXPIRES_AT" -> {
                            showSimpleDialog (getString(R.string.vip_offers_credit_card_expiration_date_invalid))
                            return@observe
                        }
                        "INVALID_HOLDER_NAME" -> {
                            showSimpleDialog (getString(R.string.vip_offers_credit_card_name_invalid))
                            return@observe
                        }
                        "INVALID_SECURITY_CODE" -> {
                            showSimpleDialog (getString(R.string.vip_offers_credit_card_security_code_invalid))
                            return@observe
                        }
                        "INVALID_TOKEN" -> {
                            showSimpleDialog (getString(R.string.vip_offers_credit_card_token_invalid))
                            return@observe
                        }
                    }
                }
                Toast.makeText(
                    this,
                    getString(R.string.dialog_network_error_title),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Same as groupDigits but with one more splitter appended, so the caret sits after a
     * separator.
     */
    private fun groupDigitsWithTail(
        card: CharArray,
        groupSize: Int,
        splitter: Char
    ) = groupDigits(card, groupSize, splitter) + splitter

    private fun groupDigits(
        card: CharArray,
        groupSize: Int,
        splitter: Char
    ) = StringBuilder().apply {
        card.forEachIndexed { index, it ->
            if (it == Char.MIN_VALUE) return@forEachIndexed
            append(it)
            if (index > 0 && index < card.size - 1 && (index + 1) % groupSize == 0) {
                append(splitter)
            }
        }
    }.toString()


    /**
     * Copies digits in order into a fixed-size array and drops any beyond cardLength. isDigit also
     * accepts non-ASCII Unicode digits.
     */
    private fun extractDigits(s: Editable, cardLength: Int): CharArray {
        var index = 0
        val card = CharArray(cardLength)
        for (char in s) {
            if (char.isDigit() && index < cardLength) {
                card[index++] = char
            }
        }
        return card
    }

    // Text got shorter and now ends right before a separator position (a separator was deleted)
    private fun isExceedingLength(
        s: Editable,
        before: String,
        maxLength: Int,
        groupSize: Int
    ) = 1 <= s.length && maxLength > s.length && before.length > s.length && (s.length + 1) % (groupSize + 1) == 0

    private fun isValidFormatted(
        s: Editable,
        maxLength: Int,
        groupSize: Int,
        splitter: Char
    ): Boolean {
        // An empty text counts as valid. The length check and every character check are combined
        // with a non-short-circuit and.
        var valid = s.length <= maxLength
        s.forEachIndexed { i, it ->
            valid = valid and if (i > 0 && (i + 1) % (groupSize + 1) == 0) {
                splitter == it
            } else {
                it.isDigit()
            }
        }
        return valid
    }

    // The next character typed would land on a separator position
    private fun isBelowLengthWithSeparator(
        s: Editable,
        maxLength: Int,
        groupSize: Int
    ) = s.length < maxLength && (s.length + 1) % (groupSize + 1) == 0

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = getString(R.string.vip_offers_register_credit_card)
        // The home/up item finishes without calling setResult, so the caller receives
        // RESULT_CANCELED.
        initToolbar(toolbar, 0, true, title, listener = {
            if (it?.itemId == android.R.id.home) {
                finish()
            }
        })
    }

    /**
     * Used for the error-code dialogs. action defaults to doing nothing.
     */
    private fun showSimpleDialog(message: String, action: () -> Unit = {}) {
        SimpleDialogFragment().also { f ->
            f.h("")
            f.g(message)
            // The listener dismisses the clicked dialog before running action.
            f.e(DialogInterface.OnClickListener { d, _ ->
                d.dismiss()
                action.invoke()
            })
            // A destroyed activity gets no dialog at all.
            if (!isDestroyed) {
                supportFragmentManager.also {
                    it.beginTransaction().also { t ->
                        t.add(
                            f,
                            "simple_dialog"
                        )
                        // commitAllowingStateLoss does not throw after onSaveInstanceState, but a
                        // dialog added then may be lost when the state is restored.
                        t.commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun onDismissed(requestCode: Int) {
    }

    /**
     * Runs the same registerCard call as the direct path in the saveRequested observer.
     */
    override fun onClearRequested(requestCode: Int) {
        viewModel.registerCard()
    }

    companion object
}
