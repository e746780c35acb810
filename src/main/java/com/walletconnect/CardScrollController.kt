/*
 * Snaps a horizontal RecyclerView onto an item boundary after the user scrolls. It acts when a
 * drag ends with no fling, or when a fling slows below 5 pixels per callback. It then scrolls
 * smoothly to the first visible item, or to the next one if more than half of the first is off
 * screen. The two fields carry state between callbacks: isScrollForced stops repeated snapping
 * until the list goes idle.
 */
package com.walletconnect

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CardScrollController(val context: Context) : RecyclerView.OnScrollListener() {
    /**
     * Set after a snap starts and cleared only on SCROLL_STATE_IDLE.
     */
    var isScrollForced = false
    /**
     * -1 means no state change has been seen yet, so onScrolled does nothing before the first one.
     */
    var lastScrollState = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (isScrollForced) return
        if (lastScrollState != RecyclerView.SCROLL_STATE_SETTLING) return

        // Slow enough means dx is between -4 and 4 inclusive.
        if (dx > -5 && dx < 5) {
            forceToScroll(recyclerView)
        }
    }

    fun forceToScroll(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        // An empty list gives position -1 and no view, so the method returns without scrolling.
        val firstView = layoutManager.findViewByPosition(position) ?: return
        val viewPos = IntArray(2).also { firstView.getLocationInWindow(it) }
        var newPosition = position
        // Offset is measured from the list's left edge in the window. With width 300 and x -160, offset is 160, which is
        // at least 150, so it advances.
        val parentX = IntArray(2).also { recyclerView.getLocationInWindow(it) }[0]
        val x = viewPos[0]
        val offset = parentX - x
        val width = firstView.width
        // Advance when at least half of the first visible item has scrolled out
        if (offset >= width / 2) {
            newPosition++
        }
        Log.d("CardScrollController",
                "*** forceToScroll newPosition: $newPosition")

        recyclerView.smoothScrollToPosition(newPosition)
        isScrollForced = true
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        Log.d("CardScrollController", "***** newState: $newState")

        val lastState = lastScrollState
        lastScrollState = newState
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            isScrollForced = false
        }
        // A release without a fling goes straight from DRAGGING to IDLE and is snapped here.
        // Flings pass through SETTLING and are handled in onScrolled.
        if (lastState == RecyclerView.SCROLL_STATE_DRAGGING && newState == RecyclerView.SCROLL_STATE_IDLE) {
            forceToScroll(recyclerView)
        }
    }

}
