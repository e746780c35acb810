package com.walletconnect

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal coupon list spacing: 8dp between the coupons, 16dp before the first and after the last.
 */
class u83 : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converts dp to px. For example, 8dp at density 3 gives 24 px.
        val density = view.resources.displayMetrics.density
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = ((if (position == 0) 16 else 8) * density).toInt()
        // A single item gets 16dp on both sides.
        outRect.right = (if (position == count - 1) 16 * density else 0f).toInt()
    }
}
