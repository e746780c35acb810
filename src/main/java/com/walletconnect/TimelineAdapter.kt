/*
 * Shows a list of PointBreakdownItem values as RecyclerView rows, with ListAdapter diffing updates
 * through DIFF_CALLBACK. getItemViewType asks each item for its number, onCreateViewHolder maps
 * that number to one of seven holder kinds, and onBindViewHolder casts the holder to match the
 * item's subclass before binding. The date formatters are built once and passed to the holders
 * that show dates.
 */
package com.walletconnect

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import java.text.DateFormat
import java.text.SimpleDateFormat
import jp.co.vellera.utils.LocaleUtils

internal class TimelineAdapter(
    private val context: Context,
    private val onConvertClick: Function0<Unit>
) : ListAdapter<PointBreakdownItem, PointBreakdownViewHolder>(DIFF_CALLBACK) {
    /**
     * Passed to the Normal, Campaign and Waiting holders for timestamps with a numeric zone
     * offset; no locale is given, so the default locale applies.
     */
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    /**
     * Chosen once at construction: Japanese gets a year.month.day pattern in the current locale,
     * and every other language gets the default-locale medium date style, so a later language
     * change does not reach an existing adapter.
     */
    private val dateFormat = when (LocaleUtils.getCurrentLanguage(context)) {
        "ja" -> SimpleDateFormat("yyyy.MM.dd", LocaleUtils.getCurrentLocale(context))
        else -> DateFormat.getDateInstance(DateFormat.MEDIUM)
    }

    override fun onBindViewHolder(holder: PointBreakdownViewHolder, position: Int) {
        // Each cast assumes the holder was created for this item's type; if an item's getViewType
        // disagrees with the numbering in onCreateViewHolder, the cast throws ClassCastException.
        when (val item = getItem(position)) {
            is PointBreakdownItem.Total -> {
                (holder as PointBreakdownViewHolder.TotalPointViewHolder).bind(item)
            }

            is PointBreakdownItem.Normal -> {
                (holder as PointBreakdownViewHolder.NormalPointViewHolder).bind(
                    item,
                    isoDateFormat,
                    dateFormat
                )
            }

            is PointBreakdownItem.Campaign -> {
                (holder as PointBreakdownViewHolder.CampaignPointViewHolder).bind(
                    item,
                    isoDateFormat,
                    dateFormat
                )
            }

            is PointBreakdownItem.Waiting -> {
                (holder as PointBreakdownViewHolder.WaitingForExchangeViewHolder).bind(
                    item,
                    isoDateFormat,
                    dateFormat,
                    onConvertClick
                )
            }

            is PointBreakdownItem.Expiring -> {
                (holder as PointBreakdownViewHolder.ExpiringPointsViewHolder).bind(item, dateFormat)
            }

            is PointBreakdownItem.SectionHeader -> {
                (holder as PointBreakdownViewHolder.SectionHeaderViewHolder).bind(item)
            }

            is PointBreakdownItem.Action -> {
                (holder as PointBreakdownViewHolder.ActionViewHolder).bind(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PointBreakdownViewHolder {
        // These numbers must match what each item's getViewType returns; any value outside 0 to 6
        // throws a RuntimeException.
        return when (viewType) {
            0 -> PointBreakdownViewHolder.TotalPointViewHolder.create(parent)
            1 -> PointBreakdownViewHolder.NormalPointViewHolder.create(parent)
            2 -> PointBreakdownViewHolder.CampaignPointViewHolder.create(parent)
            3 -> PointBreakdownViewHolder.WaitingForExchangeViewHolder.create(parent)
            4 -> PointBreakdownViewHolder.ExpiringPointsViewHolder.create(parent)
            5 -> PointBreakdownViewHolder.SectionHeaderViewHolder.create(parent)
            6 -> PointBreakdownViewHolder.ActionViewHolder.create(parent)
            else -> throw RuntimeException()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).getViewType()
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PointBreakdownItem>() {
            // The new item's isSameItem decides row identity; only for matching rows does
            // areContentsTheSame then use equals to decide whether to rebind.
            override fun areItemsTheSame(oldItem: PointBreakdownItem, newItem: PointBreakdownItem): Boolean {
                return newItem.isSameItem(oldItem)
            }

            override fun areContentsTheSame(oldItem: PointBreakdownItem, newItem: PointBreakdownItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
