/*
 * Shows a settings list from items, creating menu holders for view type 0 and static holders for
 * type 1; only menu rows get data bound.
 */
package com.walletconnect

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reassigning items does not notify the adapter, so the caller must trigger a refresh.
     */
    var items = listOf<te5>()

    override fun getItemViewType(position: Int): Int {
        return items.get(position).viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder) {
            is SettingsMenuViewHolder -> {
                holder.binding.setMenu(items[i] as te5.a) }
            is SettingsStaticViewHolder -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> SettingsMenuViewHolder.create(parent)
            1 -> SettingsStaticViewHolder.create(parent)
            else -> throw RuntimeException()
        }
    }
}
