/*
 * Slows page changes and lets callers turn swiping off. The constructor uses reflection to swap
 * ViewPager's private mScroller for a scroller with a fixed duration. pagingEnabled controls both
 * touch entry points.
 */
package jp.co.vellera.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Scroller
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewpager.widget.ViewPager

class CommonPopupImageViewPager : ViewPager {
    // 画像の左右スクロールを制御するための変数
    var pagingEnabled = true

    /**
     * ページング切り替え速度を遅くするためのScroller
     * 動作の遅いアニメーションのInterpolatorとしてFastOutSlowInInterpolatorを指定
     */
    private class FixedDurationScroller(context: Context) : Scroller(context, FastOutSlowInInterpolator()) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // The requested duration is ignored, so every five-argument startScroll call animates
            // for 1000 ms with the ease-out curve.
            super.startScroll(startX, startY, dx, dy, 1000) // 1000ms
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // ページング切り替え速度を遅くするためにmScrollerを変更する
        val viewPager = ViewPager::class.java
        // getDeclaredField only searches ViewPager itself; if mScroller is absent it throws and
        // the view cannot be constructed.
        val scroller = viewPager.getDeclaredField("mScroller")
        scroller.isAccessible = true
        scroller.set(this, FixedDurationScroller(context))
    }

    /**
     * 画像を左右にスクロールさせるかどうかを制御する関数
     * スクロールさせない場合はタッチイベントを処理せずにfalseを返す
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // When disabled, both handlers return false, so the pager neither takes over a drag from
        // its children nor scrolls on one.
        return if (this.pagingEnabled) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (this.pagingEnabled) super.onTouchEvent(ev) else false
    }
}
