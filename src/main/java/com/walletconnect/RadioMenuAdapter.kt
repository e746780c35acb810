/*
 * Renders setting items as radio menu rows or section rows, choosing the holder from each item's
 * view type.
 */
package com.walletconnect

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RadioMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var items: List<SportsTeamDesignSettingItem> = emptyList()

  /**
   * No change notification is sent here, so the rows refresh only after a notify call.
   */
  fun setItems(items: List<SportsTeamDesignSettingItem>) {
    this.items = items
  }

  override fun getItemCount(): Int = items.size
  override fun getItemViewType(position: Int): Int = items[position].viewType

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Section rows need no binding; radio rows cast the item, so an item reporting view type 0
    // must be a RadioMenu.
    when (holder) {
      is RadioMenuViewHolder -> holder.presenter.bind(items[position] as SportsTeamDesignSettingItem.RadioMenu)
      is SectionViewHolder -> {
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder = when (viewType) {
    // View type 0 maps to a radio menu and 1 to a section; any other value throws.
    0 -> RadioMenuViewHolder.create(parent)
    1 -> SectionViewHolder.create(parent)
    else -> throw RuntimeException()
  }
}
