package com.walletconnect

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical spacing of a card list, in dp: above the first row, between rows and below the last row.
 */
class CardSpacingDecoration(
    context: Context,
    topDp: Float,
    spacingDp: Float,
    bottomDp: Float
) : RecyclerView.ItemDecoration() {
    /**
     * E.g. 8dp at density 3.0 gives 24px; toInt truncates, so 2.5px becomes 2.
     */
    private val density = context.resources.displayMetrics.density
    private val top = (topDp * density).toInt()
    private val spacing = (spacingDp * density).toInt()
    private val bottom = (bottomDp * density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // A view being removed has position -1 and gets spacing, not top.
        outRect.top = if (position == 0) top else spacing
        // A single item gets both top and bottom.
        outRect.bottom = if (position == count - 1) bottom else 0
    }
}
