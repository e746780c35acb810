/*
 * Renders PointDetailItem rows, using each row's layout id as its view type. onCreateViewHolder
 * can therefore inflate viewType directly into one generic BindingHolder. onBindViewHolder casts
 * the binding to the class of that layout and fills it. The expiry row and the help note's two
 * buttons call back into the screen through the three lambdas. ListAdapter diffs each new list
 * against the old one with DIFF_CALLBACK.
 */
package jp.co.vellera.wallet.pointdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.ItemPointHistoryBinding
import com.walletconnect.nf2
import com.walletconnect.pf2
import com.walletconnect.rf2
import com.walletconnect.tf2
import com.walletconnect.vf2
import com.walletconnect.xf2
import java.text.DateFormat
import java.util.Date
import jp.co.vellera.R

/**
 * The point detail list (item_point_detail_* rows and the history rows): the expiry row calls
 * clickListener, the help note opens the help page or closes itself.
 */
class PointHistoryAdapter(
    private val clickListener: () -> Unit,
    private val openPointHelpPage: () -> Unit,
    private val closePointHelpPage: () -> Unit,
) : ListAdapter<PointDetailItem, PointHistoryAdapter.BindingHolder>(DIFF_CALLBACK) {

    /**
     * There is no else branch, so each new PointDetailItem subtype must be given a layout here.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PointDetailItem.TotalPoint -> R.layout.item_point_detail_total_point
        is PointDetailItem.ReviewPoint -> R.layout.item_point_detail_review_point
        is PointDetailItem.SpecialCampaignPoint -> R.layout.item_point_detail_special_campaign_point
        is PointDetailItem.OpenExpiry -> R.layout.item_point_detail_open_expiry
        is PointDetailItem.PointHelp -> R.layout.item_point_detail_point_help
        is PointDetailItem.Header -> R.layout.item_point_detail_header
        is PointDetailItem.History -> R.layout.item_point_history
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder =
        BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val context = holder.binding.root.context
        // The casts below match the binding class of the layout chosen in getItemViewType; a
        // mismatch throws ClassCastException.
        when (val item = getItem(position)) {
            is PointDetailItem.TotalPoint -> (holder.binding as xf2).totalPointText.text = item.amount
            is PointDetailItem.ReviewPoint -> with(holder.binding as tf2) {
                reviewPointText.text = item.amount
                // The expiry date is inserted into the point_detail_expires_at format string.
                reviewPointExpiryText.text = context.getString(R.string.point_detail_expires_at, item.expiresAt)
            }
            is PointDetailItem.SpecialCampaignPoint -> with(holder.binding as vf2) {
                campaignTitleText.text = item.point.title
                campaignPointText.text = item.point.point
                campaignExpiryText.text = context.getString(R.string.point_detail_expires_at, item.point.recentExpiresAt)
            }
            is PointDetailItem.OpenExpiry -> (holder.binding as pf2).root.setOnClickListener { clickListener() }
            is PointDetailItem.PointHelp -> with(holder.binding as rf2) {
                // Listeners are set again on each bind, so a recycled view calls this adapter's
                // current lambdas.
                openHelpButton.setOnClickListener { openPointHelpPage() }
                closeHelpButton.setOnClickListener { closePointHelpPage() }
            }
            is PointDetailItem.Header -> (holder.binding as nf2).titleText.text = item.title
            is PointDetailItem.History -> with(holder.binding as ItemPointHistoryBinding) {
                val history = item.history
                ivIcon.setImageResource(history.reason.iconResourceId)
                tvTitle.text = history.title
                // time is in seconds, so it is multiplied by 1000 before it is formatted in the
                // device locale.
                tvTime.text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                    .format(Date(history.time * 1000L))
                tvAmount.text = history.amount
                tvAmount.setTextColor(history.status.textColor)
                tvStatus.text = history.scheduledGrantingTimeTitle
            }
        }
    }

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PointDetailItem>() {
            // History rows match by id. Other rows match only when equal, so a TotalPoint with a
            // new amount counts as a different item and is removed and inserted rather than
            // changed in place.
            override fun areItemsTheSame(oldItem: PointDetailItem, newItem: PointDetailItem): Boolean =
                if (oldItem is PointDetailItem.History && newItem is PointDetailItem.History) {
                    oldItem.history.id == newItem.history.id
                } else {
                    oldItem == newItem
                }

            // OpenExpiry and PointHelp are singletons, so they always equal themselves and are
            // never rebound by the diff.
            override fun areContentsTheSame(oldItem: PointDetailItem, newItem: PointDetailItem): Boolean = oldItem == newItem
        }
    }
}
