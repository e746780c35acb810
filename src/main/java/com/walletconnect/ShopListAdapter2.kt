/*
 * Shows shops grouped under area headers in one RecyclerView, using two row types. Each
 * ShopListItem's viewType selects the holder: 0 creates a header holder and 1 creates a shop row
 * holder. Binding then casts the item to the matching subclass. Any other viewType throws when its
 * holder is created. Clicking a shop row passes that row's shop to the constructor callback.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

class ShopListAdapter2(
    private val onItemClickListener: (ShopStatusApi.Shop) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replacing items does not notify the adapter, so the caller must trigger a refresh.
     */
    var items: List<ShopListItem> = listOf()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                // This cast succeeds only if every item with viewType 0 is a ShopListItem.Header.
                holder.binding.mTitle.text = (items[position] as ShopListItem.Header).areaName
            }
            is ItemViewHolder -> {
                // Likewise, every item with viewType 1 must be a ShopListItem.Item, or this cast
                // throws ClassCastException.
                val item = items[position] as ShopListItem.Item
                holder.binding.shopName.text = item.shop.name
                // The lambda captures this position's shop. Because the handler is replaced on
                // each bind, a recycled row never reports a stale shop.
                holder.binding.root.setOnClickListener {
                    onItemClickListener.invoke(item.shop)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                HeaderViewHolder.create(parent)
            }
            1 -> {
                ItemViewHolder.create(parent)
            }
            else -> throw RuntimeException("This line shouldn't be reached.")
        }
    }

    /**
     * The companion Factory inflates the shop row layout through data binding without attaching it
     * to the parent, which RecyclerView requires.
     */
    class ItemViewHolder(val binding: ItemShopBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object Factory {
            fun create(parent: ViewGroup): ItemViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = DataBindingUtil.inflate<ItemShopBinding>(
                    inflater,
                    R.layout.item_member_shop_status_shop_list,
                    parent,
                    false
                )
                return ItemViewHolder(view)
            }
        }
    }

    class HeaderViewHolder(val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object Factory {
            fun create(parent: ViewGroup): HeaderViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = DataBindingUtil.inflate<TitleBinding>(
                    inflater,
                    R.layout.item_member_shop_status_shop_list_header,
                    parent,
                    false
                )
                return HeaderViewHolder(view)
            }
        }
    }
}
