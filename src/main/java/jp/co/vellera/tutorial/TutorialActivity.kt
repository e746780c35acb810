/*
 * Full-screen overlay that dims everything except a rounded spotlight rectangle from the intent
 * and prints a message just below it. Any tap closes it with no exit animation. A missing
 * rectangle gives an empty one at the origin, so the whole screen is dimmed.
 */
package jp.co.vellera.tutorial

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * A one-screen overlay over the previous screen: dims everything but the rounded rectangle
 * SPOTLIGHT_RECT (corner radius SPOTLIGHT_RADIUS), shows MESSAGE, and closes on a tap.
 */
class TutorialActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rect = intent.getParcelableExtra<RectF>("SPOTLIGHT_RECT") ?: RectF()
        val radius = intent.getIntExtra("SPOTLIGHT_RADIUS", 0).toFloat()
        val root = FrameLayout(this)
        root.addView(SpotlightView(this, rect, radius))
        root.addView(TextView(this).apply {
            text = intent.getStringExtra("MESSAGE")
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            // Sets the text's top edge at the spotlight's bottom, with both read as pixels in this
            // root's coordinates.
            y = rect.bottom
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        root.setOnClickListener {
            finish()
            overridePendingTransition(0, 0)
        }
        setContentView(root)
    }

    private class SpotlightView(context: Context, private val rect: RectF, private val radius: Float) : View(context) {
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        init {
            // A software layer gives the view its own bitmap, so CLEAR erases only this view's dim
            // paint and the screen beneath shows through the hole.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        override fun onDraw(canvas: Canvas) {
            // An alpha of 0xB3 (179 of 255) makes the black about 70% opaque.
            canvas.drawColor(Color.argb(0xB3, 0, 0, 0))
            canvas.drawRoundRect(rect, radius, radius, clear)
        }
    }
}
