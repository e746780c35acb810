/*
 * Shows a mixed list of category headers, wallet items and empty-state messages. getItemViewType
 * maps each item to a number from 0 to 3, onCreateViewHolder builds the holder for that number,
 * and onBindViewHolder casts the item back to the type that holder expects, so the three must stay
 * in step. Each item decides for itself whether it matches another during diffing.
 */
package com.walletconnect

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.vellera.R
import jp.co.vellera.webapi.walletApiService.WalletUserApi

class MyItemListAdapter(
        val viewModel: WalletViewModel2
) : ListAdapter<DiffItem, BaseViewHolder>(diffCallback) {

    companion object {
        /**
         * Both checks are delegated to the new item, so each DiffItem type defines its own
         * identity and content equality.
         */
        val diffCallback = object : DiffUtil.ItemCallback<DiffItem>() {
            override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem) =
                    newItem.isContentTheSame(oldItem)

            override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem) =
                    newItem.isItemTheSame(oldItem)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when(holder) {
            is TicketCategoryHeaderViewHolder -> {
                val item = getItem(position) as TicketCategoryHeader
                holder.view.findViewById<TextView>(R.id.my_item_header).text =
                        holder.view.context.getString(item.titleResId)
            }
            is MyTicketViewHolder -> {
                holder.binding.apply {
                    val item = getItem(position) as WalletUserApi.MyItem
                    setItem(item)
                    // Only the row at the last position is expanded; with 5 rows, only position 4
                    // gets true.
                    setExpanded(itemCount == position + 1)
                    setItemActions(viewModel)

                }
            }
            is MyPurchaseViewHolder -> {
                holder.binding.apply {
                    val item = getItem(position) as WalletUserApi.MyItem
                    setItem(item)
                    setExpanded(itemCount == position + 1)
                    setItemActions(viewModel)
                }
            }
            is EmptyStateViewHolder -> {
                val item = getItem(position) as EmptyStateItem
                holder.view.findViewById<TextView>(R.id.my_item_empty_message).text =
                        holder.view.context.getString(item.messageResId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // These numbers must match the ones getItemViewType returns; any other value throws.
        return when (viewType) {
            0 -> TicketCategoryHeaderViewHolder.create(parent)
            1 -> MyPurchaseViewHolder.create(parent)
            2 -> MyTicketViewHolder.create(parent)
            3 -> EmptyStateViewHolder.create(parent)
            else -> throw RuntimeException()
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is TicketCategoryHeader -> 0
            item is WalletUserApi.MyItem -> {
                // Both purchase kinds share the purchase holder (type 1); every other item type
                // uses the ticket holder (type 2).
                when (item.itemType) {
                    WalletUserApi.MyItem.ItemType.VIP_OFFERS_PURCHASE -> 1
                    WalletUserApi.MyItem.ItemType.MOBILE_ORDER_PURCHASE -> 1
                    else -> 2
                }
            }
            item is EmptyStateItem -> 3
            else -> throw RuntimeException()
        }
    }
}
