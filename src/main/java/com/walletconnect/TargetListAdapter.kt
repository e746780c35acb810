/*
 * Shows TargetListItem rows through a ListAdapter, which diffs each submitted list against the
 * current one off the main thread and rebinds only the rows that changed. Binding fills the image,
 * name and rate from the item's target, marks the selected row and sends row taps to onClick.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.co.vellera.R
import jp.co.vellera.webapi.walletApiService.PointExchangeApi

/**
 * The exchange targets of the reward select list: image, name and rate, with a mark on the one the
 * user chose. Tapping a row hands its target to onClick.
 */
class TargetListAdapter(
    private val onClick: (PointExchangeApi.ExchangeTarget) -> Unit,
) : ListAdapter<TargetListItem, TargetListAdapter.ViewHolder>(DIFF_CALLBACK) {

    class ViewHolder(val binding: ItemExchangeTargetBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemExchangeTargetBinding>(
            LayoutInflater.from(parent.context), R.layout.item_exchange_target, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        Glide.with(binding.root.context).load(item.target.image).into(binding.targetImage)
        binding.nameText.text = item.target.name
        binding.rateText.text = item.target.rate
        // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not they
        // are selected.
        binding.selectedIcon.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        binding.root.setOnClickListener { onClick(item.target) }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TargetListItem>() {
            // Rows match by target id, so an item whose only change is isSelected counts as the
            // same row updated in place, not as a removal and an insertion.
            override fun areItemsTheSame(oldItem: TargetListItem, newItem: TargetListItem) =
                oldItem.target.id == newItem.target.id

            // Data class equality compares target and isSelected, so moving the choice from row A
            // to row B makes exactly those two rows rebind.
            override fun areContentsTheSame(oldItem: TargetListItem, newItem: TargetListItem) = oldItem == newItem
        }
    }
}
