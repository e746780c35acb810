/*
 * Shows the outcome of a payment whose response arrives serialized in the launching intent. It
 * formats the amount and paid time, and feeds the customer count field into
 * SynchroPayPaymentResultViewModel. It turns one-shot view model events into a toast, a campaign
 * popup, a reward completion screen or a finish. The back press, the toolbar action, the completed
 * event and an OK from the reward screen each set RESULT_OK before finishing.
 */
package jp.co.vellera.synchropay

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import java.text.DateFormat
import java.text.SimpleDateFormat

import com.walletconnect.ec
import com.walletconnect.tk4

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.qr.RewardReceiveCompleteActivity
import jp.co.vellera.utils.DeepLinkUtil
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.walletApiService.WalletSynchroPayApi

class SynchroPayPaymentResultActivity : BaseActivity() {

    private lateinit var binding: ec
    private val viewModel: SynchroPayPaymentResultViewModel by viewModels()

    /**
     * Parses paidAt from the response; Z expects a numeric offset such as +0900.
     */
    private val isoDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", LocaleUtils.getCurrentLocale(this))
    }
    private val dateTimeFormat by lazy {
        // Japanese uses a fixed "yyyy.MM.dd HH:mm" layout with a 24-hour clock; other languages
        // take the platform medium date and short time style.
        if (LocaleUtils.getCurrentLanguage(this) == "ja")
            SimpleDateFormat("yyyy.MM.dd HH:mm", LocaleUtils.getCurrentLocale(this))
        else
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_synchro_pay_payment_result);
        binding.lifecycleOwner = this
        binding.d(viewModel)

        // The caller must put a SynchroPayPerformPaymentResponse under "PAYMENT_RESULT"; a missing
        // or differently typed extra makes this cast throw.
        val result =
            intent.getSerializableExtra("PAYMENT_RESULT") as WalletSynchroPayApi.SynchroPayPerformPaymentResponse
        // The result is assigned before the view model is added as a lifecycle observer, so it is
        // already set when lifecycle callbacks reach the view model.
        viewModel.result = result
        lifecycle.addObserver(viewModel)

        setAmountText(binding.totalAmountText, result.totalAmount)
        // The server timestamp is parsed with isoDateFormat, then reformatted with the
        // locale-dependent dateTimeFormat for display.
        binding.m.text = isoDateFormat.parse(result.paidAt)?.let {
            dateTimeFormat.format(it)
        }

        // isLoading follows focus: true while the field is focused, false once focus leaves.
        binding.customerCountTextField.setOnFocusChangeListener { _, hasFocus ->
            viewModel.isLoading.postValue(hasFocus)
        }
        binding.customerCountTextField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Text that is not a whole number becomes null, so "12" posts 12 while "" or "1a"
                // posts null.
                viewModel.customerCount.postValue(s?.toString()?.toIntOrNull())
            }
        })
        // Underlines the whole localized string.
        binding.n.text = getString(R.string.receive_points_later).let { base ->
            SpannableString(base).apply {
                setSpan(UnderlineSpan(), 0, base.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        setupToolbar()

        // Mirrors the view model's processing flag into the application-wide loading dialog flag.
        viewModel.isProcessing.observe(this) {
            (application as SLApplication).applicationViewModel.isShowLoadingDialog
                .postValue(it)
        }
        // Each event observer acts only when getContentIfNotHandled returns non-null content.
        viewModel.errorMessage.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
            }
        }
        viewModel.campaignEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                // The popup's RESULT_OK reply is handled by deepLinkLauncher, which opens any
                // returned RESULT_URL.
                deepLinkLauncher.launch(
                    Intent(
                        this, CampaignPopupsHandlerActivity::class.java
                    ).putExtra("CAMPAIGN", it)
                )
                // Zero for both animation resources suppresses the transition so the popup appears
                // without animation.
                overridePendingTransition(0, 0)
            }
        }
        viewModel.customerCountEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                // The shop name, reward and scheduled granting time are packed into tk4 under
                // "PARAMETER"; closeLauncher finishes this screen only if that activity returns
                // RESULT_OK.
                closeLauncher.launch(
                    Intent(
                        this, RewardReceiveCompleteActivity::class.java
                    ).putExtra(
                        "PARAMETER", tk4(
                            it.shopName,
                            it.reward,
                            it.scheduledGrantingTime
                        )
                    )
                )
            }
        }
        viewModel.completedEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                finishWithSuccess()
            }
        }
    }

    /**
     * Back navigation reports RESULT_OK rather than a cancel, since the payment has already been
     * made.
     */
    override fun onBackPressed() {
        finishWithSuccess()
    }

    private fun finishWithSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    private fun setupToolbar() {
        setupToolbar(
            binding.h, 0, true, getString(R.string.synchro_pay_title)
        ) {
            finishWithSuccess()
        }
    }

    /**
     * Example: 12345 becomes "12,345", and the full text is "12,345" plus a space and the currency
     * string. Characters 0 to 6 get 56dp; index 6 to the end (space and currency) gets 24dp. The
     * grouping separator follows the default locale, and a minus sign falls in the large part.
     */
    private fun setAmountText(textView: TextView, amount: Int) {
        val formattedAmount = String.format("%,d", amount)
        val fullText = String.format("%s %s", formattedAmount, getString(R.string.wallet_card_yen))
        textView.text = SpannableString(fullText).apply {
            // 元テキストの色を白に統一
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@SynchroPayPaymentResultActivity, R.color.white)),
                0,
                fullText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 太字
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                fullText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 数字部分を大きく
            setSpan(
                AbsoluteSizeSpan(56, true),
                0,
                formattedAmount.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 「円」部分を小さく
            setSpan(
                AbsoluteSizeSpan(24, true),
                formattedAmount.length,
                fullText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Launchers are registered in property initializers so registration happens before the
     * activity starts, as registerForActivityResult requires.
     */
    private val deepLinkLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any result other than RESULT_OK, or a reply without RESULT_URL, is ignored.
            if (it.resultCode == RESULT_OK) {
                it.data?.getStringExtra("RESULT_URL")?.let { url ->
                    DeepLinkUtil(this).movePage(Uri.parse(url))
                }
            }
        }
    private val closeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                finishWithSuccess()
            }
        }

    companion object
}
