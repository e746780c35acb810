/*
 * Draws a filled triangle pointing down, spanning the view's whole width and height. The fill
 * colour comes from a styled attribute read once at construction, with white as the default.
 */
package jp.co.vellera.metamaskconnect

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.walletconnect.pi4

class SpeakBubbleArrowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val arrowPath = Path()
    private val fillPaint: Paint = Paint().apply { style = Paint.Style.FILL }
    private val topLeftPoint = PointF()
    private val topRightPoint = PointF()
    private val tipPoint = PointF()
    private var arrowColor = Color.WHITE

    init {
        // Index 0 is the first attribute of the styleable array. The typed array is recycled even
        // if reading it fails.
        with(context.theme.obtainStyledAttributes(attrs, pi4.W1, 0, 0)) {
            try {
                arrowColor = getColor(0, Color.WHITE)
            } finally {
                recycle()
            }
        }
        fillPaint.color = arrowColor
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        topLeftPoint.x = 0F
        topLeftPoint.y = 0F
        topRightPoint.x = width.toFloat()
        topRightPoint.y = 0F
        // For a 40x20 view the points are (0,0), (40,0) and (20,20), so the tip sits at the bottom
        // centre.
        tipPoint.x = width / 2F
        tipPoint.y = height.toFloat()
        // The path is rebuilt on every draw, so size changes are picked up without extra handling.
        arrowPath.reset()
        arrowPath.moveTo(topLeftPoint.x, topLeftPoint.y)
        arrowPath.lineTo(topRightPoint.x, topRightPoint.y)
        arrowPath.lineTo(tipPoint.x, tipPoint.y)
        arrowPath.lineTo(topLeftPoint.x, topLeftPoint.y)
        arrowPath.close()
        canvas?.drawPath(arrowPath, fillPaint)
    }
}
