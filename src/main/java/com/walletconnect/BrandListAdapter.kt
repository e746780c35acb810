/*
 * Fills one item_gift_brand row per paged gift brand through data binding. The paging adapter
 * compares pages with diffCallback to find moved and changed rows. The view holder keeps the
 * inflated binding. Each bind gives the row its brand, the view model that handles taps, and a
 * visible flag that is false on the last row. Pending bindings run at once, so a recycled row
 * shows the new brand before it is drawn.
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
 * Paged list of gift brands (the HOME tab); a tap on a brand opens its gifts through the view model.
 */
class BrandListAdapter(
    private val viewModel: GiftListViewModel
) : PagedListAdapter<WalletGiftApi.Brand, BrandListAdapter.BrandViewHolder>(diffCallback) {

    companion object {
        /**
         * A brand counts as the same row only when both id and publisher_type match, so two brands
         * with equal ids but different publisher types stay separate rows.
         */
        val diffCallback = object : DiffUtil.ItemCallback<WalletGiftApi.Brand>() {
            override fun areItemsTheSame(oldItem: WalletGiftApi.Brand, newItem: WalletGiftApi.Brand) =
                oldItem.id == newItem.id && oldItem.publisher_type == newItem.publisher_type

            // Compares with Brand's equals; when it returns false, that row is bound again.
            override fun areContentsTheSame(oldItem: WalletGiftApi.Brand, newItem: WalletGiftApi.Brand) =
                oldItem == newItem
        }
    }

    class BrandViewHolder(val binding: GiftBrandDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        val binding = DataBindingUtil.inflate<GiftBrandDetailBinding>(
            LayoutInflater.from(parent.context), R.layout.item_gift_brand, parent, false
        )
        return BrandViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        // With placeholders enabled, getItem returns null for a position whose page is not loaded
        // yet, and the binding then gets a null brand.
        holder.binding.setBrand(getItem(position))
        holder.binding.setShopInfo(viewModel)
        // Only the last position gets false: with itemCount 5, positions 0 to 3 get true and
        // position 4 gets false.
        holder.binding.setVisible(position != itemCount - 1)
        holder.binding.setEnabled(true)
        // Applies the values set above now, not on the next frame.
        holder.binding.executePendingBindings()
    }
}
