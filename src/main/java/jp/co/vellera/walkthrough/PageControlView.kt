/*
 * Draws a centred horizontal row of page dots, with size, spacing and colours taken from XML
 * attributes. Setting count throws away and recreates every dot. Setting selectedIndex only
 * changes the selected state of the dots already there. Because rebuilding also reads the current
 * selectedIndex, the two properties can be set in either order.
 */
package jp.co.vellera.walkthrough

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.walletconnect.PageDotView
import jp.co.vellera.R.styleable as StyleableAttrIds

class PageControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val dotSize: Int
    private val dotSpacing: Int
    private val inactiveColor: Int
    private val activeColor: Int

    /**
     * Every assignment rebuilds all dots, even if the value is unchanged. Zero or a negative value
     * leaves the row empty because the loop range is empty.
     */
    var count = 0
        set(value) {
            field = value
            rebuildDots()
        }

    /**
     * The default of -1 selects no dot, and any index outside 0 until count also highlights
     * nothing.
     */
    var selectedIndex = -1
        set(value) {
            field = value
            updateSelection()
        }

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableAttrIds.PageControlView, 0, 0)
        try {
            // Both size and spacing fall back to 8dp converted to pixels, for example 16 px at
            // density 2.0.
            val defaultSize = (8 * context.resources.displayMetrics.density).toInt()
            // Attribute indices: 0 inactive color, 1 dot size, 2 active color, 3 dot spacing
            dotSize = typedArray.getDimensionPixelSize(1, defaultSize)
            dotSpacing = typedArray.getDimensionPixelSize(3, defaultSize)
            inactiveColor = typedArray.getColor(0, Color.GRAY)
            activeColor = typedArray.getColor(2, Color.BLACK)
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            typedArray.recycle()
        }

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun rebuildDots() {
        removeAllViews()

        for (i in 0 until count) {
            val dot = PageDotView(context)
            val lp = LayoutParams(dotSize, dotSize).apply {
                // Only the second and later dots get a leading margin, so three dots have two gaps
                // and no space before the first.
                if (i > 0) marginStart = dotSpacing
            }
            dot.layoutParams = lp
            dot.setColors(inactiveColor, activeColor)
            dot.setDotSelected(i == selectedIndex)
            addView(dot)
        }
    }

    fun updateSelection() {
        for (i in 0 until childCount) {
            // Children that are not PageDotView are skipped, but they still take up an index in i.
            val dot = getChildAt(i) as? PageDotView ?: continue
            dot.setDotSelected(i == selectedIndex)
        }
    }
}
