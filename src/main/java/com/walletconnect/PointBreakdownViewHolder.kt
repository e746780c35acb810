/*
 * Supplies the RecyclerView holders for a point breakdown list, one subtype per kind of
 * PointBreakdownItem. Each holder is made through its companion create(parent), which inflates its
 * data-binding layout, and is then filled by bind with the matching item variant. Most holders
 * show a point amount as a grouped integer followed by a plural unit word, with the unit drawn
 * smaller than the number. Dates come in as strings, are read with the dateParser and shown with
 * the dateFormatter inside a localized template. Bind writes every text it owns, so a recycled
 * view does not keep values from the previous row.
 */
package com.walletconnect

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.text.DateFormat
import jp.co.vellera.R
import jp.co.vellera.utils.tryOrNull
import kotlin.math.ceil

/**
 * Sealed so an adapter can match exhaustively over the seven holder kinds declared here.
 */
internal sealed class PointBreakdownViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    class TotalPointViewHolder(
        private val binding: ItemPointBreakdownTotalPointBinding
    ) : PointBreakdownViewHolder(binding.root) {

        companion object {
            /**
             * Inflates with attachToParent false because RecyclerView attaches the item view
             * itself.
             */
            fun create(parent: ViewGroup): TotalPointViewHolder {
                val binding = DataBindingUtil.inflate<ItemPointBreakdownTotalPointBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_point_breakdown_total_point, parent, false
                )
                return TotalPointViewHolder(binding)
            }
        }

        fun bind(item: PointBreakdownItem.Total) {
            binding.tvTotalPoint.text = buildTotalPointText(item.totalPoint)
        }

        /**
         * A null or non-numeric total gives null, which clears the text view. For example,
         * "1234.2" is rounded up to 1235, grouped as "1,235" in a comma-grouping locale, and the
         * plural unit is chosen for 1235.
         */
        private fun buildTotalPointText(totalPoint: String?): SpannableString? = totalPoint?.let {
            it.toDoubleOrNull()?.let { points ->
                // The total is rounded up before it is shown
                val pointInt = ceil(points).toInt()
                val formattedPoint = String.format("%,d", pointInt)
                // The trailing space keeps the label apart from the number, and the postfix below
                // begins with a space for the same reason.
                val prefix = binding.root.context.getString(R.string.common_total) + " "
                val postfix = " " + binding.root.context.resources.getQuantityString(
                    R.plurals.common_point_plural,
                    pointInt
                )
                val spannable = SpannableString("$prefix$formattedPoint$postfix").also {
                    // Shrinks the label before the number and, in the next call, the unit after it
                    // by the same factor, so only the number stays at full size.
                    it.setSpan(RelativeSizeSpan(0.53846157f), 0, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The span starts at the first occurrence of the postfix text and runs to the
                    // end of the string.
                    it.setSpan(
                        RelativeSizeSpan(0.53846157f), it.indexOf(postfix), it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                spannable
            }
        }
    }

    class NormalPointViewHolder(
        private val binding: ItemPointBreakdownNormalPointBinding
    ) : PointBreakdownViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): NormalPointViewHolder {
                val binding = DataBindingUtil.inflate<ItemPointBreakdownNormalPointBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_point_breakdown_normal_point, parent, false
                )
                return NormalPointViewHolder(binding)
            }
        }

        fun bind(item: PointBreakdownItem.Normal, dateParser: DateFormat, dateFormatter: DateFormat) {
            binding.tvPointName.text = item.title
            // A non-integer value such as "12.5", or an empty string, gives null, so the point
            // text is cleared and the expiry line stays visible.
            val pointInt = item.point.toIntOrNull()
            binding.tvPoint.text = buildPointText(pointInt)
            // The expiry line is hidden only for exactly zero points.
            binding.tvExpire.visibility = if (pointInt == 0) View.GONE else View.VISIBLE
            with(binding.root.context) {
                // A missing expiry date shows a fixed "no expiry" string instead of going through
                // the parser.
                if (item.expiryDate == null) {
                    binding.tvExpire.text = getString(R.string.no_expiry_date)
                } else {
                    // The parsed date is reformatted with dateFormatter and put into the
                    // limited-time template.
                    tryOrNull { dateParser.parse(item.expiryDate) }?.also { parsedDate ->
                        binding.tvExpire.text = getString(R.string.common_limited_time).format(dateFormatter.format(parsedDate))
                    } ?: run {
                        // Cleared when parsing yields null, so a recycled row never shows an old
                        // date.
                        binding.tvExpire.text = null
                    }
                }
            }
        }

        /**
         * For 1500 this builds "1,500" plus a space and the plural unit, then scales from the end
         * of the number to the end of the string by 0.75. The Campaign and Waiting holders repeat
         * the same logic.
         */
        private fun buildPointText(point: Int?) = point?.let {
            val formattedPoint = String.format("%,d", it)
            val postfix = " " + binding.root.context.resources.getQuantityString(R.plurals.common_point_plural, it)
            val spannable = SpannableString("$formattedPoint$postfix").also { spannableString ->
                spannableString.setSpan(
                    RelativeSizeSpan(0.75f), formattedPoint.length, spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannable
        }
    }

    class CampaignPointViewHolder(
        private val binding: ItemPointBreakdownCampaignPointBinding
    ) : PointBreakdownViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): CampaignPointViewHolder {
                val binding = DataBindingUtil.inflate<ItemPointBreakdownCampaignPointBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_point_breakdown_campaign_point, parent, false
                )
                return CampaignPointViewHolder(binding)
            }
        }

        fun bind(item: PointBreakdownItem.Campaign, dateParser: DateFormat, dateFormatter: DateFormat) {
            when {
                // With no image URL the image view is removed from layout, and with a URL it is
                // made visible again, because a recycled row may have hidden it.
                item.imageUrl.isNullOrEmpty() -> {
                    binding.ivImage.visibility = View.GONE
                }
                else -> {
                    binding.ivImage.visibility = View.VISIBLE
                    Glide.with(binding.root.context).load(item.imageUrl).into(binding.ivImage)
                }
            }
            binding.tvCampaignTitle.text = item.title
            binding.tvCampaignDescription.text = item.subtitle
            val pointInt = item.point.toIntOrNull()
            binding.tvPoint.text = buildPointText(pointInt)
            binding.tvExpire.visibility = if (pointInt == 0) View.GONE else View.VISIBLE
            with(binding.root.context) {
                // Unlike the Normal holder, there is no null-date branch, so a date that cannot be
                // parsed just clears the expiry text.
                tryOrNull { dateParser.parse(item.date) }?.also {
                    binding.tvExpire.text = getString(R.string.common_limited_time).format(dateFormatter.format(it))
                } ?: run {
                    binding.tvExpire.text = null
                }
            }
        }

        private fun buildPointText(point: Int?) = point?.let {
            val formattedPoint = String.format("%,d", it)
            val postfix = " " + binding.root.context.resources.getQuantityString(R.plurals.common_point_plural, it)
            val spannable = SpannableString("$formattedPoint$postfix").also { spannableString ->
                spannableString.setSpan(
                    RelativeSizeSpan(0.75f), formattedPoint.length, spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannable
        }
    }

    class WaitingForExchangeViewHolder(
        private val binding: ItemPointBreakdownPointWaitingForExchangeBinding
    ) : PointBreakdownViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): WaitingForExchangeViewHolder {
                val binding = DataBindingUtil.inflate<ItemPointBreakdownPointWaitingForExchangeBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_point_breakdown_point_waiting_for_exchange, parent, false
                )
                return WaitingForExchangeViewHolder(binding)
            }
        }

        /**
         * onClick defaults to null, and then a tap on the gift area does nothing.
         */
        fun bind(item: PointBreakdownItem.Waiting, dateParser: DateFormat, dateFormatter: DateFormat, onClick: (() -> Unit)? = null) {
            // The image URL is handed to Glide without the empty check used by the Campaign
            // holder.
            Glide.with(binding.root.context).load(item.imageUrl).into(binding.ivImage)
            binding.tvTitle.text = item.title
            binding.tvSubtitle.text = item.subtitle
            val pointInt = item.point.toIntOrNull()
            binding.tvPoint.text = buildPointText(pointInt)
            binding.tvExpire.visibility = if (pointInt == 0) View.GONE else View.VISIBLE
            with(binding.root.context) {
                tryOrNull { dateParser.parse(item.date) }?.also {
                    binding.tvExpire.text = getString(R.string.common_limited_time).format(dateFormatter.format(it))
                } ?: run {
                    binding.tvExpire.text = null
                }
            }
            // Each bind replaces the earlier listener, so the tap always invokes the callback from
            // the latest bind.
            binding.llChooseGift.setOnClickListener {
                onClick?.invoke()
            }
        }

        private fun buildPointText(point: Int?) = point?.let {
            val formattedPoint = String.format("%,d", it)
            val postfix = " " + binding.root.context.resources.getQuantityString(R.plurals.common_point_plural, it)
            val spannable = SpannableString("$formattedPoint$postfix").also { spannableString ->
                spannableString.setSpan(
                    RelativeSizeSpan(0.75f), formattedPoint.length, spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannable
        }
    }

    class ExpiringPointsViewHolder(
        private val binding: ItemPointBreakdownPointsThatExpireEarliestBinding
    ) : PointBreakdownViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): ExpiringPointsViewHolder {
                val binding = DataBindingUtil.inflate<ItemPointBreakdownPointsThatExpireEarliestBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_point_breakdown_points_that_expire_earliest, parent,
                    false
                )
                return ExpiringPointsViewHolder(binding)
            }
        }

        /**
         * expirationDate is formatted directly with no parser step, and points is used as an Int
         * with no parsing.
         */
        fun bind(item: PointBreakdownItem.Expiring, dateFormatter: DateFormat) {
            val expireDate = dateFormatter.format(item.expirationDate)
            with(binding.root.context) {
                binding.tvExpireDate.text = SpannableString(
                    getString(R.string.points_that_will_expire_label).format(expireDate)
                ).also {
                    // The whole label is first set to normal style, and then only the formatted
                    // date inside it is made bold.
                    it.setSpan(StyleSpan(Typeface.NORMAL), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Finds the first place the formatted date appears in the filled-in label.
                    val indexExpireDate = it.indexOf(expireDate)
                    it.setSpan(
                        StyleSpan(Typeface.BOLD), indexExpireDate, indexExpireDate + expireDate.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Same number layout as the other holders: grouped digits at full size and the
                // unit word at 0.75 size.
                val formattedPoint = String.format("%,d", item.points)
                val postfix = " " + resources.getQuantityString(R.plurals.common_point_plural, item.points)
                binding.tvPointsThatWillExpire.text = SpannableString("$formattedPoint$postfix").also { spannableString ->
                    spannableString.setSpan(
                        RelativeSizeSpan(0.75f), formattedPoint.length, spannableString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    class SectionHeaderViewHolder(
        binding: ItemPointBreakdownSectionHeaderBinding
    ) : PointBreakdownViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): SectionHeaderViewHolder {
                val binding = DataBindingUtil.inflate<ItemPointBreakdownSectionHeaderBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_point_breakdown_section_header, parent, false
                )
                return SectionHeaderViewHolder(binding)
            }
        }

        fun bind(item: PointBreakdownItem.SectionHeader) {
        }
    }

    class ActionViewHolder(
        private val binding: ItemPointBreakdownActionBinding
    ) : PointBreakdownViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): ActionViewHolder {
                val binding = DataBindingUtil.inflate<ItemPointBreakdownActionBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_point_breakdown_action, parent, false
                )
                return ActionViewHolder(binding)
            }
        }

        fun bind(item: PointBreakdownItem.Action) {
            // Resolves the drawable from the item's resource id using the item view's context.
            binding.ivIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, item.iconRes))
            binding.tvLabel.text = item.label
            // Rebinding replaces the click listener, so a tap anywhere on the row calls the
            // current item's onClick.
            binding.root.setOnClickListener { item.onClick() }
        }
    }
}
