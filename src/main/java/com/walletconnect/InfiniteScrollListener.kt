/*
 * Makes a card list look endless. Once a scroll settles, it reads the first fully visible
 * position, and if that position lies in the outer tenth of a 100-lap range, it jumps without
 * animation to the same card in lap 50.
 */
package com.walletconnect

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 無限スクロールを実現するため、ある程度対象の位置により表示するアイテムと位置を調整するためのリスナー
 */
class InfiniteScrollListener(private val context: Context) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // スクロールの処理で無限スクロールを作る
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The hard cast requires a LinearLayoutManager and throws for any other layout
            // manager.
            val targetLayoutManger = recyclerView.layoutManager as LinearLayoutManager

            // アイテムの現在の表示位置
            val centerItemPosition = targetLayoutManger.findFirstCompletelyVisibleItemPosition()
            // -1 means no item is fully visible, so there is no position to re-centre from.
            if (centerItemPosition < 0) {
                return
            }
            // Any other adapter type leaves the list untouched.
            val adapter = recyclerView.adapter as? WalletHomeCardAdapter ?: return
            val itemSize = adapter.getCardCount()
            /* 100周分の合計アイテム数の1/10の表示位置を下回っている場合、もしくは9/10の表示位置を上回っている場合は
             * 中央の周回の同じ位置へ移動する
             * */
            if (centerItemPosition < itemSize * 100 * 0.1 || centerItemPosition > itemSize * 100 * 0.9) {
                // With 5 cards the range is 500 positions, so positions below 50 or above 450
                // jump; position 30 gives index 0 and target 0 + 50 * 5 = 250.
                Log.d("InfiniteScrollControlle", "***** scroll to center loop for infinite scroll")
                val indexInRound = centerItemPosition % itemSize
                val loopCount = 100
                val loopCenterIndex = loopCount * 0.5
                val nextItemPosition = indexInRound + (loopCenterIndex.toInt() * itemSize)
                Log.d("InfiniteScrollControlle", "******* from: $centerItemPosition, to: $nextItemPosition")
                recyclerView.scrollToPosition(nextItemPosition)
            }
        }
    }
}
