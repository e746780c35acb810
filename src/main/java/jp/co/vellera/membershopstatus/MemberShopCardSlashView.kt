/*
 * Draws a slanted band in slashColor from the view's top-right corner to its bottom-left corner.
 * Nothing is drawn while the color is transparent, which includes the starting value 0, and
 * setSlashColor calls invalidate so the band is drawn again.
 */
package jp.co.vellera.membershopstatus

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class MemberShopCardSlashView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private var slashColor: Int = 0

    fun setSlashColor(color: Int) {
        slashColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        if (slashColor == Color.TRANSPARENT) return

        paint.color = slashColor
        // The band is 2 dp wide in pixels; at density 3 that is 6 px.
        val lineWidth = context.resources.displayMetrics.density * 2
        val w = width.toFloat()
        val h = height.toFloat()
        // A parallelogram: its top edge runs from w - lineWidth to w and its bottom edge from 0 to
        // lineWidth.
        val path = Path().apply {
            moveTo(w, 0f)
            lineTo(lineWidth, h)
            lineTo(0f, h)
            lineTo(w - lineWidth, 0f)
            lineTo(w, 0f) // closes path
        }
        canvas.drawPath(path, paint)
    }
}
