/*
 * Shows one payment's detail screen. The id from the PAYMENT_ID extra goes to
 * PaymentHistoryDetailViewModel, and each PaymentHistoryDetail published through detailLiveData is
 * drawn by applyDetailActions and then applyDetailStatus, both switching on pointStatus. The point
 * badge and the scheduled-grant block depend on that status, and for WAITING or EXPIRED entries a
 * customer-count register panel appears, usable only while WAITING. A tap on the register button
 * sends a positive count to the view model, whose loading and error LiveData disable the button or
 * show a toast. Leaving through the toolbar returns the detail as RESULT_OK when the view model
 * reports customerRegistered and a detail is loaded.
 */
package jp.co.vellera.synchropay

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.walletconnect.ActivityPaymentHistoryDetailBinding
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.tryOrNull
import jp.co.vellera.webapi.walletApiService.WalletUserApi.PaymentHistory
import jp.co.vellera.webapi.walletApiService.WalletUserApi.PaymentHistoryDetail
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class PaymentHistoryDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityPaymentHistoryDetailBinding
    private val viewModel: PaymentHistoryDetailViewModel by viewModels()

    /**
     * Date-only formatter for the scheduled grant time: a fixed pattern in the current locale when
     * the app language is "ja", otherwise the default locale's medium date style. It is lazy
     * because it needs the activity as context and is first used only when a detail is drawn.
     */
    private val dateFormatter by lazy {
        if (LocaleUtils.getCurrentLanguage(this) == "ja")
            SimpleDateFormat(DATE_FORMAT_JAPANESE, LocaleUtils.getCurrentLocale(this))
        else
            DateFormat.getDateInstance(DateFormat.MEDIUM)
    }

    /**
     * Date-and-time formatter for the expiry in the register prompt, chosen the same way; other
     * languages get a medium date with a short time.
     */
    private val customerCountDateTimeFormatter by lazy {
        if (LocaleUtils.getCurrentLanguage(this) == "ja")
            SimpleDateFormat(DATE_TIME_FORMAT_JAPANESE, LocaleUtils.getCurrentLocale(this))
        else
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setupToolbar and the observers below, which all reach views through
        // binding.
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_payment_history_detail)

        // Lets LiveData-backed expressions in the layout refresh with this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // A missing extra makes the screen fail in onCreate instead of loading without an id. The
        // id is set before the view model is added as a lifecycle observer, so it is already there
        // for any lifecycle callback the view model handles.
        viewModel.paymentId =
            intent.getStringExtra(PAYMENT_ID) ?: throw RuntimeException("PAYMENT_ID is required.")

        lifecycle.addObserver(viewModel)

        setupToolbar()

        // Actions are applied before status. Both read the same detail, and the status pass also
        // sets the register button's enabled state and background.
        viewModel.detailLiveData.observe(this) {
            binding.applyDetailActions(it)
            binding.applyDetailStatus(it)
        }
        viewModel.errorMessage.observe(this, { event ->
            event.contentIfNotHandled?.let {
                Toast.makeText(
                    this, it, Toast.LENGTH_LONG
                ).show()
            }
        })
        // While a registration is in flight (true), the button is disabled and grey. When it ends,
        // the button is re-enabled with the primary background.
        viewModel.registerLoading.observe(this, {
            binding.registerButton.isEnabled = !it

            binding.registerButton.background =
                if (it) ContextCompat.getDrawable(this, R.drawable.background_rounded_rectangle_light_gray)
                else ContextCompat.getDrawable(this, R.drawable.background_rounded_rectangle_primary)
        })
        binding.registerButton.setOnClickListener(::onRegisterButtonClick)
    }

    private fun setupToolbar() {
        // The option-menu action hands the loaded detail back under DETAIL only after a customer
        // count was registered; otherwise it closes without setting a result.
        setupToolbar(
            binding.toolbar,
            0,
            true,
            getString(R.string.payment_history),
            onOptionMenu = {
                val detail = viewModel.detailLiveData.value
                if (viewModel.customerRegistered && detail != null) {
                    setResult(Activity.RESULT_OK, Intent().putExtra(DETAIL, detail))
                }
                finish()
            }
        )
    }

    /**
     * Fills the customer-count area. WAITING shows a red not-registered status and an enabled
     * input. EXPIRED shows the same panel greyed out, with the input and button disabled. Any
     * other status shows the registered count and hides the panel.
     */
    private fun ActivityPaymentHistoryDetailBinding.applyDetailStatus(detail: PaymentHistoryDetail) {
        when (detail.pointStatus) {
            PaymentHistory.Status.WAITING -> {
                customerCountStatus.text = getString(R.string.common_not_registered_yet)
                customerCountStatus.setTextColor(ContextCompat.getColor(this@PaymentHistoryDetailActivity, R.color.textValidationError))

                customerCountRegisterLayout.visibility = View.VISIBLE
                pointIcon.setImageDrawable(ContextCompat.getDrawable(this@PaymentHistoryDetailActivity, R.drawable.ic_coin))

                customerCountRegisterFrame.setBackgroundResource(R.drawable.background_rounded_rectangle_white_with_red_border_4dp_radius_12dp)
                customerCountRegisterMessage.setTextColor(ContextCompat.getColor(this@PaymentHistoryDetailActivity, R.color.colorPrimary))

                // The expiry timestamp is in seconds and is scaled to milliseconds, so 90 becomes
                // 90,000 ms. A null timestamp falls back to the epoch start, and a missing or
                // non-numeric amount falls back to 0.
                showCustomerCountMessage(customerCountRegisterMessage, Date((detail.pointExpirationTimestamp ?: 0) * 1000L), detail.pointAmount?.toIntOrNull() ?: 0)

                customerCountInput.isEnabled = true
                registerButton.isEnabled = true
                registerButton.background = ContextCompat.getDrawable(this@PaymentHistoryDetailActivity, R.drawable.background_rounded_rectangle_primary)
            }
            PaymentHistory.Status.EXPIRED -> {
                customerCountStatus.text = getString(R.string.common_expired)
                customerCountStatus.setTextColor(ContextCompat.getColor(this@PaymentHistoryDetailActivity, R.color.textLightGray2))

                customerCountRegisterLayout.visibility = View.VISIBLE
                pointIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@PaymentHistoryDetailActivity,
                        R.drawable.ic_vellera_icon_disabled
                    )
                )

                customerCountRegisterFrame.setBackgroundResource(R.drawable.background_rounded_rectangle_white_with_light_gray_border_4dp_radius_12dp)
                customerCountRegisterMessage.setTextColor(ContextCompat.getColor(this@PaymentHistoryDetailActivity, R.color.textLightGray2))

                showCustomerCountMessage(customerCountRegisterMessage, Date((detail.pointExpirationTimestamp ?: 0) * 1000L), detail.pointAmount?.toIntOrNull() ?: 0)

                customerCountInput.isEnabled = false
                registerButton.isEnabled = false
                registerButton.background =
                    ContextCompat.getDrawable(this@PaymentHistoryDetailActivity, R.drawable.background_rounded_rectangle_light_gray)
            }
            else -> {
                // When customerCount is null, the status text is set to null, which leaves the
                // view empty.
                customerCountStatus.text = detail.customerCount?.let { getString(R.string.customer_count_template).format(it.toInt()) }
                customerCountStatus.setTextColor(ContextCompat.getColor(this@PaymentHistoryDetailActivity, R.color.textBlack))

                customerCountRegisterLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the point badge and the scheduled-grant block from pointStatus. A status not listed
     * here leaves both views as an earlier detail set them.
     */
    private fun ActivityPaymentHistoryDetailBinding.applyDetailActions(detail: PaymentHistoryDetail) {
        when (detail.pointStatus) {
            PaymentHistory.Status.WAITING,
            PaymentHistory.Status.EXPIRED -> {
                pointAmountBadge.visibility = View.GONE
                scheduledGrantingPointLayout.visibility = View.GONE
            }
            PaymentHistory.Status.INCREASED -> {
                pointAmountBadge.visibility = View.VISIBLE
                showPointAmount(detail.pointAmount?.toIntOrNull() ?: 0, pointAmountBadge)
                pointAmountBadge.setTextColor(ContextCompat.getColor(this@PaymentHistoryDetailActivity,R.color.white))
                // The server-supplied color tints the rounded badge, and the black color resource
                // is used when the tryOrNull block yields null. SRC_IN keeps the drawable's shape
                // and paints it in the tint color.
                pointAmountBadge.background = ContextCompat.getDrawable(this@PaymentHistoryDetailActivity, R.drawable.background_rounded_rectangle_light_gray_border_radius_16dp)?.apply {
                    setTint(
                        tryOrNull { Color.parseColor(detail.pointAmountBackgroundColor) }
                            ?: ContextCompat.getColor(this@PaymentHistoryDetailActivity, R.color.black)
                            )
                    setTintMode(PorterDuff.Mode.SRC_IN)
                }

                scheduledGrantingPointLayout.visibility = View.GONE
            }
            PaymentHistory.Status.PLANNING -> {
                pointAmountBadge.visibility = View.VISIBLE
                showPointAmount(detail.pointAmount?.toIntOrNull() ?: 0, pointAmountBadge)
                pointAmountBadge.setTextColor(ContextCompat.getColor(this@PaymentHistoryDetailActivity,R.color.white))
                pointAmountBadge.background = ContextCompat.getDrawable(this@PaymentHistoryDetailActivity, R.drawable.background_rounded_rectangle_light_gray_border_radius_16dp)?.apply {
                    setTint(
                        tryOrNull { Color.parseColor(detail.pointAmountBackgroundColor) }
                            ?: ContextCompat.getColor(this@PaymentHistoryDetailActivity, R.color.black)
                    )
                    setTintMode(PorterDuff.Mode.SRC_IN)
                }

                // Only PLANNING shows the scheduled grant block. Its seconds timestamp is scaled
                // to milliseconds and printed as a date only, through dateFormatter.
                scheduledGrantingPointLayout.visibility = View.VISIBLE
                scheduledGrantingPointTimeTitle.text = detail.scheduledGrantingPointTimeTitle
                scheduledGrantingPointTime.text = dateFormatter.format(Date((detail.scheduledGrantingPointTimestamp ?: 0) * 1000L))
            }
            PaymentHistory.Status.UNKNOWN -> {
                pointAmountBadge.visibility = View.VISIBLE
                // Shows an error text in place of an amount and removes the tinted background.
                pointAmountBadge.text = getString(R.string.unexpected_error_message)
                pointAmountBadge.setTextColor(ContextCompat.getColor(this@PaymentHistoryDetailActivity, R.color.textLightGray))
                pointAmountBadge.background = null

                scheduledGrantingPointLayout.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Builds the badge as a signed, grouped amount plus a plural unit label, bold throughout.
     * Positive amounts get a "+", negative ones keep the "-" from %,d, and zero gets no sign. For
     * example, 1500 becomes "+1,500" where the default locale groups with commas, and -30 becomes
     * "-30".
     */
    private fun showPointAmount(pointAmount: Int, pointAmountView: TextView) {
        val amount = String.format(
            "%s%s",
            if (pointAmount > 0) "+" else "",
            String.format("%,d", pointAmount)
        )
        // The unit label follows the resources' plural rules for pointAmount.
        val ptMark = resources.getQuantityString(R.plurals.common_point_plural, pointAmount)

        val badge = String.format("%s %s", amount, ptMark)

        val spannable = SpannableString(badge)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, badge.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The offsets come from amount, so the 12dp span also covers the separating space. For
        // "+1,500", the first 6 characters are 20dp and the rest are 12dp.
        spannable.setSpan(AbsoluteSizeSpan(20, true), 0, amount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(AbsoluteSizeSpan(12, true), amount.length, badge.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        pointAmountView.text = spannable
    }

    /**
     * Writes the register prompt into binding.customerCountRegisterMessage, the same view both
     * callers pass as registerPromptView. The template receives the formatted expiry and the raw
     * int amount, and the whole message is set to 12dp.
     */
    private fun showCustomerCountMessage(registerPromptView: TextView, expiredTime: Date, pointAmount: Int) {
        val amount = String.format("%,d", pointAmount)
        val dateTime = customerCountDateTimeFormatter.format(expiredTime)

        val message = String.format(
            getString(R.string.customer_count_register_prompt_template),
            dateTime,
            pointAmount,
        )

        val spannable = SpannableString(message)
        spannable.setSpan(AbsoluteSizeSpan(12, true), 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Enlarges to 16dp the first place where the grouped amount text occurs in the message.
        // This relies on the template rendering the amount with the same grouping as %,d.
        spannable.setSpan(AbsoluteSizeSpan(16, true), message.indexOf(amount), message.indexOf(amount) + amount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.customerCountRegisterMessage.text = spannable
    }

    private fun onRegisterButtonClick(v: View) {
        // Empty or non-numeric input parses to 0. So "abc", "" and "-2" are all ignored, while "3"
        // registers 3.
        val customerCount = binding.customerCountInput.text.toString().toIntOrNull() ?: 0
        if (customerCount <= 0) return
        viewModel.registerCustomerCount(customerCount)
    }

    companion object {
        /**
         * Intent extra key for the required payment id read in onCreate.
         */
        private const val PAYMENT_ID = "PAYMENT_ID"
        /**
         * Result extra key under which the toolbar action returns the detail.
         */
        private const val DETAIL = "DETAIL"
        /**
         * Used only when the app language is "ja"; other languages use the locale's medium date
         * style.
         */
        private const val DATE_FORMAT_JAPANESE = "yyyy.MM.dd"
        /**
         * HH is the 24-hour clock, so morning and evening times render distinctly.
         */
        private const val DATE_TIME_FORMAT_JAPANESE = "M月d日HH:mm"
    }
}
