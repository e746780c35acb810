/*
 * Shows gift items in a paged list, one bound row per item. The paging library compares pages with
 * diffCallback to find the rows that changed. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder binds the item and the shared view model to it.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.webapi.walletApiService.WalletGiftApi

/**
 * Paged list of gift items (the ALL and WANTS tabs, and a brand's gifts); a tap opens the item's
 * detail through the view model.
 */
class GiftListAdapter(
    private val viewModel: GiftListViewModel
) : PagedListAdapter<WalletGiftApi.Item, GiftListAdapter.GiftViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<WalletGiftApi.Item>() {
            // An item's identity needs both its id and its publisher type, so two items with the
            // same id from different publishers count as different rows.
            override fun areItemsTheSame(oldItem: WalletGiftApi.Item, newItem: WalletGiftApi.Item) =
                oldItem.id == newItem.id && oldItem.publisher_type == newItem.publisher_type

            override fun areContentsTheSame(oldItem: WalletGiftApi.Item, newItem: WalletGiftApi.Item) =
                oldItem == newItem
        }
    }

    class GiftViewHolder(val binding: WalletGiftBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val binding = DataBindingUtil.inflate<WalletGiftBinding>(
            LayoutInflater.from(parent.context), R.layout.item_gift, parent, false
        )
        return GiftViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        holder.binding.setItem(getItem(position))
        holder.binding.setViewModel(viewModel)
        // These are reset on every bind, so a recycled row never keeps a selection or a discount
        // from its previous item.
        holder.binding.setSelected(false)
        holder.binding.setDiscountVisible(false)
        // Applies the new values now rather than on the next frame, so a reused row does not
        // briefly show the old item.
        holder.binding.executePendingBindings()
    }
}
