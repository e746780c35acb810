/*
 * Supplies the RecyclerView row holders for a point history list: a summary header with total and
 * review points, section titles, history entries, a loading row and an empty-state row. A caller
 * picks the holder for each row type, creates it with its companion create, then calls its bind
 * with the matching PointHistoryItem and a click callback. bind assigns each text and listener it
 * uses on every call. Number strings are parsed leniently, so text that is not a number gives
 * null, blank text rather than an error.
 */
package com.walletconnect

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.vellera.R
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.webapi.walletApiService.WalletUserApi
import kotlin.math.ceil
import kotlin.math.floor

/**
 * The view must be non-null: the !! throws NullPointerException for a null view before the
 * RecyclerView holder is built.
 */
sealed class WalletHistoryViewHolder(
    itemView: View?,
) : RecyclerView.ViewHolder(itemView!!) {
    class HeaderViewHolder(
        val binding: ItemPointHistoryHeaderBinding,
    ) : WalletHistoryViewHolder(binding.root) {
        /**
         * Each call replaces the earlier click listener, and a point string that does not parse
         * leaves its TextView empty.
         */
        fun bind(
            item: PointHistoryItem.Header,
            onTotalPointClicked: () -> Unit,
        ) {
            binding.totalPointText.text = buildTotalPointText(binding.root.context, item.totalPoint)
            binding.reviewPointText.text = buildReviewPointsText(binding.root.context, item.reviewPoint)
            binding.totalPointButton.setOnClickListener { onTotalPointClicked() }
        }

        fun buildTotalPointText(
            context: Context,
            totalPoint: String?,
        ): SpannableString? {
            // Points round up before formatting: "1234.2" becomes 1235, shown as "1,235" with the
            // default locale's grouping, and the plural unit is chosen for 1235.
            val value = totalPoint?.toDoubleOrNull() ?: return null
            // toInt saturates, so a value beyond Int range shows as Int.MAX_VALUE or
            // Int.MIN_VALUE.
            val points = ceil(value).toInt()
            val pointsText = "%,d".format(points)
            val pointsUnit = " ${context.resources.getQuantityString(R.plurals.common_point_plural, points)}"
            val text = "$pointsText$pointsUnit"
            val pointText = SpannableString(text)
            // Shrinks only the appended unit, leading space included, to 9/16 of the base size.
            pointText.setSpan(
                RelativeSizeSpan(0.5625f), // 9/16
                text.indexOf(pointsUnit),
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            return pointText
        }

        fun buildReviewPointsText(
            context: Context,
            reviewPoint: String?,
        ): SpannableStringBuilder? {
            // Rounds up like the total, so "12.01" gives 13. The label is set at 0.875 size, the
            // number is bold at base size and the unit is bold at 0.75 size.
            val value = reviewPoint?.toDoubleOrNull() ?: return null
            val points = ceil(value).toInt()
            val pointsText = "%,d".format(points)
            val prefix = "${context.getString(R.string.wallet_card_review_points_label)} "
            val postfix = " ${context.resources.getQuantityString(R.plurals.common_point_plural, points)}"
            return SpannableStringBuilder()
                .appendWithSpans(prefix, RelativeSizeSpan(0.875f))
                .appendWithSpans(pointsText, StyleSpan(Typeface.BOLD))
                .appendWithSpans(postfix, RelativeSizeSpan(0.75f), StyleSpan(Typeface.BOLD))
        }

        /**
         * A null drawable clears the bar's background.
         */
        fun setBarBackground(drawable: Drawable?) {
            binding.bar.background = drawable
        }

        companion object {
            /**
             * Passing the parent supplies layout params, while attachToRoot false leaves adding
             * the row to the RecyclerView; the same holds for each create below.
             */
            fun create(parent: ViewGroup): HeaderViewHolder {
                val context = parent.context
                val inflater = LayoutInflater.from(context)
                val binding = DataBindingUtil.inflate<ItemPointHistoryHeaderBinding>(inflater, R.layout.item_point_history_header, parent, false)
                return HeaderViewHolder(binding)
            }
        }
    }

    class SectionHeaderViewHolder(
        val binding: ItemPointHistorySectionHeaderBinding,
    ) : WalletHistoryViewHolder(binding.root) {
        fun bind(item: PointHistoryItem.Section) {
            binding.sectionTitle.text = item.title
        }

        companion object {
            fun create(parent: ViewGroup): SectionHeaderViewHolder {
                val context = parent.context
                val inflater = LayoutInflater.from(context)
                val binding = DataBindingUtil.inflate<ItemPointHistorySectionHeaderBinding>(inflater, R.layout.item_point_history_section_header, parent, false)
                return SectionHeaderViewHolder(binding)
            }
        }
    }

    class HistoryViewHolder(
        val binding: ItemPointHistoryBinding,
    ) : WalletHistoryViewHolder(binding.root) {
        /**
         * Both formats are chosen once, when the holder is built. Japanese gets fixed dotted
         * patterns, and other languages get the default locale's styles, with a medium date and a
         * short time here. A holder built before a language change keeps its old format.
         */
        private val startDateFormat = if (LocaleUtils.getCurrentLanguage(binding.root.context) == "ja") {
            SimpleDateFormat("yyyy.MM.dd HH:mm", LocaleUtils.getCurrentLocale(binding.root.context))
        } else {
            DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM,
                DateFormat.SHORT,
            )
        }
        private val dateFormat = if (LocaleUtils.getCurrentLanguage(binding.root.context) == "ja") {
            SimpleDateFormat("yyyy.MM.dd", LocaleUtils.getCurrentLocale(binding.root.context))
        } else {
            DateFormat.getDateInstance(DateFormat.MEDIUM)
        }
        /**
         * Groups thousands and shows up to three fraction digits without trailing zeros, using the
         * default locale's symbols.
         */
        private val amountFormat = DecimalFormat("#,###.###")

        fun bind(
            item: PointHistoryItem.Entry,
            onHistoryClicked: (WalletUserApi.History) -> Unit,
        ) {
            val history = item.history
            binding.setHistory(history)
            // The scheduled section shows only for a processing-visible status with a positive
            // time, but its date is formatted on every bind either way.
            binding.setScheduledGrantingVisible(history.status.isProcessingVisible && history.scheduledGrantingTime > 0)
            binding.scheduledGrantingTitleText.text = history.scheduledGrantingTimeTitle
            // Times are epoch seconds turned into milliseconds; the Long multiplier keeps the
            // product in Long arithmetic.
            binding.scheduledGrantingDateText.text = dateFormat.format(Date(history.scheduledGrantingTime * 1000L))
            // An amount that does not parse counts as zero, so hasAmount is false.
            binding.setHasAmount((history.amount.toDoubleOrNull() ?: 0.0) != 0.0)
            binding.timeText.text = startDateFormat.format(Date(history.time * 1000L))
            binding.amountText.text = buildAmountText(history)
            binding.root.setOnClickListener { onHistoryClicked(history) }
        }

        fun buildAmountText(item: WalletUserApi.History): SpannableString? {
            val amount = item.amount.toDoubleOrNull() ?: return null
            // Truncates to three decimals before formatting, so DecimalFormat's own rounding does
            // not raise the last digit: 12.3456 becomes 12.345. Negatives move down, so -1.2345
            // becomes -1.235.
            val digits = 1000.0
            val point = floor(amount * digits) / digits
            val tmppoint = amountFormat.format(point)
            val decimalSeparator = amountFormat.decimalFormatSymbols.decimalSeparator
            // Splitting on the decimal separator gives the integer part and an optional fraction:
            // "1,234.5" yields prefix "1,234" and postfix ".5", while a whole number yields an
            // empty postfix.
            val parts = tmppoint.split(decimalSeparator)
            val prefix = parts.first()
            val postfix = parts.getOrNull(1)?.let { postfix -> "$decimalSeparator$postfix" } ?: ""
            // The plural count uses the truncated integer, so 1.5 points picks the form for 1.
            val pointsUnit = " ${binding.root.context.resources.getQuantityString(R.plurals.common_point_plural, (point.toInt()))}"
            val pointText = "$prefix$postfix$pointsUnit"
            return SpannableString(pointText).also {
                // The status colour covers the whole text, while the 0.6 size starts at the
                // separator, leaving only the integer digits at full size.
                it.setSpan(
                    ForegroundColorSpan(item.status.textColor),
                    0,
                    pointText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                it.setSpan(
                    RelativeSizeSpan(0.6f),
                    prefix.length,
                    pointText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }

        companion object {
            fun create(parent: ViewGroup): HistoryViewHolder {
                val context = parent.context
                val inflater = LayoutInflater.from(context)
                val binding = DataBindingUtil.inflate<ItemPointHistoryBinding>(inflater, R.layout.item_point_history, parent, false)
                return HistoryViewHolder(binding)
            }
        }
    }

    class LoadingViewHolder(
        itemView: View,
    ) : WalletHistoryViewHolder(itemView) {
        companion object {
            fun create(parent: ViewGroup): LoadingViewHolder {
                val context = parent.context
                val inflater = LayoutInflater.from(context)
                // A loading row only shows its layout and has no bind.
                val itemView = inflater.inflate(R.layout.item_loading, parent, false)
                return LoadingViewHolder(itemView)
            }
        }
    }

    class EmptyViewHolder protected constructor() : WalletHistoryViewHolder(null) {
        class EmptyFactory {
            fun create(parent: ViewGroup): LoadingViewHolder {
                val context = parent.context
                val inflater = LayoutInflater.from(context)
                val itemView = inflater.inflate(R.layout.item_empty, parent, false)
                return LoadingViewHolder(itemView)
            }
        }

        companion object {
            /**
             * Shared factory that inflates the empty-state layout unattached to the parent.
             */
            val Factory = EmptyFactory()
        }
    }
}
