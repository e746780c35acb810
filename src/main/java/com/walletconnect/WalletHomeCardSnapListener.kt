/*
 * Snaps the wallet home card list when a scroll ends. Among the visible positions it picks the one
 * whose view has its midpoint closest to the list's midpoint, then smooth-scrolls to that
 * position.
 */
package com.walletconnect

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * When the wallet home card list stops scrolling, scrolls on to the card nearest the centre, so one
 * card always rests in the middle.
 */
class WalletHomeCardSnapListener(private val context: Context) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        // Only a LinearLayoutManager gives the visible range used here; with any other layout
        // manager the listener does nothing.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // A value of -1 means no position is visible, for example when the list is empty.
        if (first < 0 || last < 0) {
            return
        }
        val center = recyclerView.width / 2
        var target = first
        var distance = Int.MAX_VALUE
        for (position in first..last) {
            // A position that has no view is skipped. If none has a view, distance stays at
            // Int.MAX_VALUE and target stays at first.
            val view = layoutManager.findViewByPosition(position) ?: continue
            // For example, a width of 1080 puts the centre at 540; a view from 100 to 900 has its
            // midpoint at 500, so d is 40.
            val d = Math.abs((view.left + view.right) / 2 - center)
            if (d < distance) {
                distance = d
                target = position
            }
        }
        // A card that is already exactly centred (distance 0) starts no scroll.
        if (distance > 0) {
            recyclerView.smoothScrollToPosition(target)
        }
    }
}
