package com.walletconnect

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds a top gap above section headers only; other rows keep zero offsets.
 */
class TopSpacingItemDecoration : RecyclerView.ItemDecoration() {
    companion object {
        // convenience method to quickly create our decorator
        fun create() = TopSpacingItemDecoration()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)

        // only add top padding for section headers, and not for the very first item
        if (viewHolder is SectionHeaderViewHolder) {
            val itemPosition = parent.getChildLayoutPosition(view)
            // A header at layout position 0 gets no gap, so the list starts flush; every later
            // header gets 32 dp, converted by dpToPx.
            outRect.top = if (itemPosition == 0) 0 else dpToPx(32) // to pixels
        }
    }
}
