/*
 * Feeds a RecyclerView from a list of PointListItem through ListAdapter, which diffs each new list
 * against the old one with DIFF_CALLBACK. getItemViewType maps each item's subtype to a number,
 * and onCreateViewHolder inflates the matching layout for that number. Data-bound rows use
 * BindingHolder, while the loading and empty rows use PlainHolder and get nothing bound. The
 * balance card's background is stored in the adapter and applied whenever the card is bound.
 */
package jp.co.vellera.wallet.point

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.ItemPointHistoryBinding
import com.walletconnect.ItemPointHistoryHeaderBinding
import com.walletconnect.ItemPointHistorySectionHeaderBinding
import com.walletconnect.PointListItem
import java.text.DateFormat
import java.util.Date
import jp.co.vellera.R
import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * The point history list: the balance card (tapping it opens the breakdown), the section title,
 * one row per history entry (tapping calls onHistoryItemClick), and the loading and empty rows.
 */
class PointHistoryAdapter(
    private val onTotalPointClick: () -> Unit,
    private val onHistoryItemClick: (WalletUserApi.History) -> Unit,
) : ListAdapter<PointListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The background is kept here because views are recycled; onBindViewHolder applies it each
     * time the card is bound.
     */
    private var totalPointBackground: Drawable? = null

    fun setTotalPointBackground(drawable: Drawable?) {
        totalPointBackground = drawable
        // Only position 0 is redrawn, so the new background shows only if the balance card is the
        // first item.
        notifyItemChanged(0)
    }

    /**
     * There is no else branch, so this compiles only while every subtype of PointListItem is
     * listed. A new subtype needs a type here and a layout below.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PointListItem.Balance -> TYPE_BALANCE
        is PointListItem.Title -> TYPE_TITLE
        is PointListItem.History -> TYPE_HISTORY
        is PointListItem.Loading -> TYPE_LOADING
        is PointListItem.Empty -> TYPE_EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_BALANCE -> BindingHolder(
                DataBindingUtil.inflate<ItemPointHistoryHeaderBinding>(inflater, R.layout.item_point_history_header, parent, false)
            )
            TYPE_TITLE -> BindingHolder(
                DataBindingUtil.inflate<ItemPointHistorySectionHeaderBinding>(inflater, R.layout.item_point_history_section_header, parent, false)
            )
            TYPE_HISTORY -> BindingHolder(
                DataBindingUtil.inflate<ItemPointHistoryBinding>(inflater, R.layout.item_point_history, parent, false)
            )
            TYPE_LOADING -> PlainHolder(inflater.inflate(R.layout.item_point_history_loading, parent, false))
            else -> PlainHolder(inflater.inflate(R.layout.item_point_history_empty, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below rely on onCreateViewHolder pairing each type with the matching binding
        // class; a mismatch throws ClassCastException.
        when (val item = getItem(position)) {
            is PointListItem.Balance -> {
                val binding = (holder as BindingHolder<*>).binding as ItemPointHistoryHeaderBinding
                binding.tvTotalPoint.text = item.pointAmount
                binding.tvLabel.text = item.label
                // When no drawable has been set, the layout's own background stays.
                totalPointBackground?.let { binding.totalPointBackground.background = it }
                binding.root.setOnClickListener { onTotalPointClick() }
            }
            is PointListItem.Title -> {
                val binding = (holder as BindingHolder<*>).binding as ItemPointHistorySectionHeaderBinding
                binding.tvTitle.text = item.text
            }
            is PointListItem.History -> {
                val binding = (holder as BindingHolder<*>).binding as ItemPointHistoryBinding
                val history = item.history
                binding.ivIcon.setImageResource(history.reason.iconResourceId)
                binding.tvTitle.text = history.title
                // time is in seconds, so it is multiplied by 1000. It is formatted as a medium
                // date and short time in the device locale.
                binding.tvTime.text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                    .format(Date(history.time * 1000L))
                binding.tvAmount.text = history.amount
                binding.tvAmount.setTextColor(history.status.textColor)
                binding.tvStatus.text = history.scheduledGrantingTimeTitle
                // Visibility is set in both directions because a recycled row may still carry the
                // other state.
                binding.tvStatus.visibility = if (history.status.isProcessingVisible) View.VISIBLE else View.GONE
                binding.root.setOnClickListener { onHistoryItemClick(history) }
            }
            else -> {
            }
        }
    }

    private class BindingHolder<T : androidx.databinding.ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)

    private class PlainHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private const val TYPE_BALANCE = 0
        private const val TYPE_TITLE = 1
        private const val TYPE_HISTORY = 2
        private const val TYPE_LOADING = 3
        private const val TYPE_EMPTY = 4

        /**
         * History rows match by id. Every other item matches any item of the same class, so a new
         * Balance replaces the old one in place and is checked by areContentsTheSame.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PointListItem>() {
            override fun areItemsTheSame(oldItem: PointListItem, newItem: PointListItem): Boolean =
                if (oldItem is PointListItem.History && newItem is PointListItem.History) {
                    oldItem.history.id == newItem.history.id
                } else {
                    oldItem::class == newItem::class
                }

            // Relies on equals: for data classes this compares fields, otherwise it compares
            // identity.
            override fun areContentsTheSame(oldItem: PointListItem, newItem: PointListItem): Boolean = oldItem == newItem
        }
    }
}
