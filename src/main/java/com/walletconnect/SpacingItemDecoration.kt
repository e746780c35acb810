package com.walletconnect

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The same decoration under the name the feed view uses. */
typealias SpaceItemDecoration = SpacingItemDecoration

/**
 * Horizontal gaps in dp: [spaceDp] between items, [startDp] before the first and [endDp] after
 * the last.
 */
class SpacingItemDecoration(context: Context, spaceDp: Int, startDp: Int, endDp: Int) :
    RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    /**
     * toInt truncates. For example, 5 dp at density 2.75 is 13.75, which gives 13 px.
     */
    private val space = (spaceDp * density).toInt()
    private val start = (startDp * density).toInt()
    private val end = (endDp * density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With a single item, position 0 is also the last, so that item gets both start and end.
        outRect.left = if (position == 0) start else space
        outRect.right = if (position == count - 1) end else 0
    }
}
