/*
 * Shows payment history entries in a RecyclerView, one data-binding row per entry. ListAdapter
 * diffs each submitted list with DIFF_CALLBACK, onCreateViewHolder inflates rows through
 * PaymentViewHolder.from, and onBindViewHolder fills a row from the item at its position. The two
 * date formatters are picked once at construction from the app language, and formatPoints renders
 * signed point amounts as styled text. Tapping a row hands its item to the onClick callback given
 * to the constructor.
 */
package com.walletconnect

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.vellera.R
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.tryOrNull
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import jp.co.vellera.webapi.walletApiService.WalletUserApi.PaymentHistory
import jp.co.vellera.webapi.walletApiService.WalletUserApi.PaymentHistory.Status.EXPIRED
import jp.co.vellera.webapi.walletApiService.WalletUserApi.PaymentHistory.Status.PLANNING
import jp.co.vellera.webapi.walletApiService.WalletUserApi.PaymentHistory.Status.UNKNOWN
import jp.co.vellera.webapi.walletApiService.WalletUserApi.PaymentHistory.Status.WAITING

class PaymentHistoryAdapter(
  private val context: Context,
  private val onClick: (WalletUserApi.PaymentHistory) -> Unit
) : ListAdapter<WalletUserApi.PaymentHistory, PaymentHistoryAdapter.PaymentViewHolder>(DIFF_CALLBACK) {

  /**
   * Chosen once, when the adapter is built. "ja" gets a fixed year.month.day pattern, and any
   * other language gets the default locale's medium date style.
   */
  private val shortDateFormat: DateFormat = if (LocaleUtils.getCurrentLanguage(context) == "ja") {
    SimpleDateFormat(
      "yyyy.MM.dd",
      LocaleUtils.getCurrentLocale(context)
    )
  } else {
    DateFormat.getDateInstance(
      DateFormat.MEDIUM
    )
  }

  /**
   * Same language switch as shortDateFormat, with hours and minutes added. Other languages get a
   * medium date with a short time in the default locale.
   */
  private val dateTimeFormat = if (LocaleUtils.getCurrentLanguage(context) == "ja") {
    // "HH" is the 24-hour field, so 13:05 prints as 13:05.
    SimpleDateFormat(
      "yyyy.MM.dd HH:mm",
      LocaleUtils.getCurrentLocale(context)
    )
  } else {
    DateFormat.getDateTimeInstance(
      DateFormat.MEDIUM,
      DateFormat.SHORT,
    )
  }

  private fun handleClick(paymentHistory: PaymentHistory, view: View) {
    onClick(paymentHistory)
  }

  override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
    val item = getItem(position)

    holder.binding.apply {
      // The listener is replaced on every bind, so a recycled row always reports the item it
      // currently shows.
      container.setOnClickListener { handleClick(item, it) }
      transactionType.text = item.scheduledGrantingPointTimeTitle
      // Timestamps arrive in seconds.
      transactionDate.text = shortDateFormat.format(Date((item.scheduledGrantingPointTimestamp ?: 0) * 1000L))

      // The spinner shows only for PLANNING. PLANNING also reaches the else branch below, so its
      // point amount is drawn too.
      progressBar.visibility = if (item.pointStatus == PLANNING) View.VISIBLE else View.GONE

      liffName.text = item.shopName
      // Only YEN is handled. For any other currency this bind sets none of the amount, billing
      // date or point views.
      when (item.paymentCurrency) {
        PaymentHistory.Currency.YEN -> {
          val currency = context.getString(R.string.wallet_card_yen)
          // The template receives the total amount first and the currency word second, so its
          // placeholders must take them in that order.
          transactionAmount.text = String.format(
            context.getString(R.string.payment_amount_template),
            item.paymentTotalAmount,
            currency,
          )

          // Seconds become milliseconds, so 1700000000 is passed to Date as 1700000000000.
          transactionBillingDate.text =
            dateTimeFormat.format(Date(item.paidTimestamp * 1000L))

          // Every branch sets the visibility of the points, the expiration label, the expiration
          // message and the expired date, because a recycled row may still show the previous
          // item's state.
          when (item.pointStatus) {
            WAITING -> {
              points.visibility = View.GONE
              transactionExpirationDateLabel.visibility = View.VISIBLE

              // A missing expiration timestamp becomes 0, which formats as the start of the epoch.
              val expirationDate =
                Date((item.pointExpirationTimestamp ?: 0) * 1000L)

              transactionPointExpirationDate.apply {
                visibility = View.VISIBLE
                setTextColor(
                  ContextCompat.getColor(
                    this@PaymentHistoryAdapter.context,
                    R.color.textWarning
                  )
                )
                text = this@PaymentHistoryAdapter.context.getString(R.string.has_not_received_points_yet)
              }
              transactionExpiredDate.apply {
                visibility = View.VISIBLE
                text = dateTimeFormat.format(expirationDate)
              }
            }
            // Same views as WAITING, but with the label hidden and the expired message in the
            // disabled colour.
            EXPIRED -> {
              points.visibility = View.GONE
              transactionExpirationDateLabel.visibility = View.GONE

              val expirationDate =
                Date((item.pointExpirationTimestamp ?: 0) * 1000L)

              transactionPointExpirationDate.apply {
                visibility = View.VISIBLE
                setTextColor(
                  ContextCompat.getColor(
                    this@PaymentHistoryAdapter.context,
                    R.color.textDisabled
                  )
                )
                text = this@PaymentHistoryAdapter.context.getString(R.string.has_not_received_points_yet_and_expired)
              }
              transactionExpiredDate.apply {
                visibility = View.VISIBLE
                text = dateTimeFormat.format(expirationDate)
              }
            }
            // Hides the points and both date views, leaving only the generic error message in the
            // disabled colour.
            UNKNOWN -> {
              points.apply {
                visibility = View.GONE
              }
              transactionPointExpirationDate.apply {
                visibility = View.VISIBLE
                setTextColor(
                  ContextCompat.getColor(
                    this@PaymentHistoryAdapter.context,
                    R.color.textDisabled
                  )
                )
                text = this@PaymentHistoryAdapter.context.getString(R.string.unexpected_error_message)
              }
              transactionExpirationDateLabel.visibility = View.GONE
              transactionExpiredDate.apply {
                visibility = View.GONE
              }
            }
            else -> {
              // Any other status, PLANNING included, shows the point amount instead of the
              // expiration views.
              transactionPointExpirationDate.apply {
                visibility = View.GONE
              }
              points.apply {
                visibility = View.VISIBLE
              }

              transactionExpirationDateLabel.visibility = View.GONE
              transactionExpiredDate.apply {
                visibility = View.GONE
              }


              // A null or non-integer pointAmount, such as "12.5", is shown as 0 points.
              formatPoints(
                item.pointAmount?.toIntOrNull() ?: 0,
                points,
                item.pointAmountTextColor
              )
            }
          }
        }
      }
    }
  }


  /**
   * Every row uses the same layout, so viewType plays no part.
   */
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): PaymentViewHolder {
    return PaymentViewHolder.from(parent)
  }

  // Bold label in the given colour; the signed number is drawn larger than the unit.
  fun formatPoints(points: Int, textView: TextView, hexColor: String?) {
    // A null hexColor, or a parse that yields null through tryOrNull, falls back to textBlack.
    val color = hexColor?.let { tryOrNull { Color.parseColor(it) } }
      ?: ContextCompat.getColor(context, R.color.textBlack)

    // A plus sign is added only for positive values, and negatives keep their own minus. Grouping
    // follows the default locale, so in English 1500 gives "+1,500", -200 gives "-200" and 0 gives
    // "0".
    val formattedPrefix = String.format("%s%,d", if (points > 0) "+" else "", points)
    // The plural form is chosen from the signed value, so -200 uses the resource's rule for -200,
    // not for 200.
    val pointUnit = context.resources.getQuantityString(R.plurals.common_point_plural, points)
    val spannable = String.format("%s %s", formattedPrefix, pointUnit)

    val start = 0
    // prefixEnd is the length of the signed number, for example 6 for "+1,500". The space and the
    // unit follow from that index.
    val prefixEnd = start + String.format("%s", formattedPrefix).length
    val end = spannable.length

    // Colour and bold cover the whole text. The number up to prefixEnd is set at 20 and the space
    // plus unit at 12, both in dip because the second argument is true.
    textView.text = SpannableString(spannable).apply {
      setSpan(
        ForegroundColorSpan(color),
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      setSpan(
        StyleSpan(Typeface.BOLD),
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      setSpan(
        AbsoluteSizeSpan(20, true),
        start,
        prefixEnd,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      setSpan(
        AbsoluteSizeSpan(12, true),
        prefixEnd,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
  }

  /**
   * Exposes the binding so onBindViewHolder can reach the row's views by name.
   */
  class PaymentViewHolder(val binding: ItemPaymentHistoryBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
      fun from(parent: ViewGroup): PaymentViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. Parent is still
        // passed so the root gets layout params suited to it.
        val binding = DataBindingUtil.inflate<ItemPaymentHistoryBinding>(
          LayoutInflater.from(parent.context),
          R.layout.item_payment_history,
          parent,
          false,
        )

        return PaymentViewHolder(binding)
      }
    }
  }

  companion object {
    /**
     * Rows are matched by paymentId, so an entry whose other fields change is rebound in place
     * rather than removed and reinserted. Its contents are compared with ==, which calls equals.
     */
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WalletUserApi.PaymentHistory>() {
      override fun areItemsTheSame(
        oldItem: WalletUserApi.PaymentHistory,
        newItem: WalletUserApi.PaymentHistory,
      ): Boolean {
        return oldItem.paymentId == newItem.paymentId
      }

      override fun areContentsTheSame(
        oldItem: WalletUserApi.PaymentHistory,
        newItem: WalletUserApi.PaymentHistory,
      ): Boolean {
        return oldItem == newItem
      }
    }
  }
}
