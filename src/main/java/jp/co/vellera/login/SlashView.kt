/*
 * A transparent view that draws one straight line, in the primary colour with round caps, between
 * opposite corners of its bounds; backSlash chooses which diagonal.
 */
package jp.co.vellera.login

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import jp.co.vellera.R

/**
 * Draws a diagonal slash across the view.
 */
class SlashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * The paint, path and points are reused on every draw rather than created in onDraw.
     */
    private val strokePaint = Paint()
    private val slashPath = Path()
    private val startPoint = PointF()
    private val endPoint = PointF()
    var backSlash: Boolean = false

    init {
        strokePaint.style = Paint.Style.STROKE
        // The stroke is two density-independent pixels wide, for example 4 px at density 2.
        strokePaint.strokeWidth = 2 * resources.displayMetrics.density
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        setBackgroundColor(ContextCompat.getColor(context, R.color.clear))
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Insetting both ends by half the stroke width keeps the round caps inside the view
        // instead of clipping at the edges.
        val inset = strokePaint.strokeWidth / 2

        // Calculate the start and end points of the slash
        startPoint.x = if (backSlash) inset else width - inset
        startPoint.y = inset

        endPoint.x = if (backSlash) width - inset else inset
        endPoint.y = height - inset

        // Draw the slash
        slashPath.reset()
        slashPath.moveTo(startPoint.x, startPoint.y)
        slashPath.lineTo(endPoint.x, endPoint.y)

        canvas?.drawPath(slashPath, strokePaint)
    }
}
