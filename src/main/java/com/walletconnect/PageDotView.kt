/*
 * Draws a filled circle, as large as fits its bounds, in one of two colours picked by the selected
 * flag. Each setter stores its value and calls invalidate(), so the next draw uses it.
 */
package com.walletconnect

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/**
 * One round dot of PageControlView, drawn in the active colour when selected.
 */
class PageDotView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Colour ints start at 0, which is fully transparent ARGB, so the dot draws nothing visible
     * until setColors is called.
     */
    private var inactiveColor = 0
    private var activeColor = 0
    private var dotSelected = false

    fun setColors(inactiveColor: Int, activeColor: Int) {
        this.inactiveColor = inactiveColor
        this.activeColor = activeColor
        invalidate()
    }

    fun setDotSelected(selected: Boolean) {
        dotSelected = selected
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = if (dotSelected) activeColor else inactiveColor
        // The radius is half the shorter side, so the circle fits centred in the view; a 20 by 30
        // view draws radius 10 at (10, 15).
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }
}
