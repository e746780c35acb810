/*
 * Draws a ring progress indicator: a full circle in the track color, with an arc in the progress
 * color drawn over it, starting at 12 o'clock. setProgressState stores the colors and fraction,
 * then invalidates so onDraw repaints with them. The stroke width scales with the view's shorter
 * side.
 */
package jp.co.vellera.membershopstatus

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class CircleProgressView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var progress = 0f
    private var trackColor = 0
    private var progressColor = 0
    private val trackPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }
    private val progressPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    fun setProgressState(
        trackC: Int,
        progressC: Int,
        p: Float
    ) {
        trackColor = trackC
        progressColor = progressC
        // p is used as a fraction of a full turn, so 0.25 gives a 90-degree arc; the value is not
        // clamped.
        progress = p
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return
        val minSize = min(width, height)
        // For a 150 px square view the stroke is 150 × 5 / 75 = 10 px.
        val strokeWidth = minSize * (5.0f / 75.0f)
        trackPaint.color = trackColor
        trackPaint.strokeWidth = strokeWidth
        progressPaint.color = progressColor
        progressPaint.strokeWidth = strokeWidth
        val sweep = 360 * progress
        // The oval is inset by half the stroke so the line stays inside the view; with a 10 px
        // stroke in 150 px it spans 5 to 145. The track is drawn first so the progress arc covers
        // it.
        canvas.drawArc(
            strokeWidth / 2, strokeWidth / 2,
            width.toFloat() - strokeWidth / 2, height.toFloat() - strokeWidth / 2,
            -90f, 360f,
            false, trackPaint
        )
        canvas.drawArc(
            strokeWidth / 2, strokeWidth / 2,
            width.toFloat() - strokeWidth / 2, height.toFloat() - strokeWidth / 2,
            -90f, sweep,
            false, progressPaint
        )
    }
}
