/*
 * Lays out its first child as a square whose side is the width that child resolves to under the
 * parent's width spec. Any other children are neither measured nor laid out.
 */
package jp.co.vellera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class SquareView(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The child fills the whole view from its top-left corner.
        getChildAt(0)
            .layout(0, 0, r - l, b - t)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        getChildAt(0)
            .run {
                // The width spec is used on both axes, and resolveSize clamps the width to it. For
                // example, AT_MOST 300 with a child wanting 200 gives 200. This needs at least one
                // child.
                measure(widthMeasureSpec, widthMeasureSpec)
                View.resolveSize(measuredWidth, widthMeasureSpec)
            }
            .let { size ->
                val spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                // The child is measured again at exactly size by size, so child and view have the
                // same square dimensions.
                getChildAt(0).measure(spec, spec)
                setMeasuredDimension(size, size)
            }
    }
}
