/*
 * Shows gift items in a RecyclerView list and reports taps to the caller. ListAdapter diffs each
 * submitted list on a background thread using diffCallback, then binds each row's item through
 * data binding. Taps on a row's layout reach the constructor's callback via onItemClick.
 */
package com.walletconnect

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class GiftAdapter(
    private val context: Context?,
    private val onClickListener: (GiftItem) -> Unit
) : ListAdapter<GiftItem, GiftViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<GiftItem>() {
            override fun areItemsTheSame(oldItem: GiftItem, newItem: GiftItem): Boolean {
                // Rows count as the same entry when their giftIds match, so a changed gift keeps
                // its row and is rebound instead of removed and reinserted.
                return oldItem.gift.giftId == newItem.gift.giftId
            }

            override fun areContentsTheSame(oldItem: GiftItem, newItem: GiftItem): Boolean {
                // Uses GiftItem's equals; if this returns false for a matching gift, the row is
                // rebound.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.setItem(item)

        // Recycled holders get a fresh listener on every bind, so a tap reports the item currently
        // bound, not the one shown earlier in that view.
        holder.binding.itemLayout.setOnClickListener {
            onItemClick(item, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        return GiftViewHolder.create(parent)
    }

    private fun onItemClick(item: GiftItem, v: View) {
        onClickListener.invoke(item)
    }
}
