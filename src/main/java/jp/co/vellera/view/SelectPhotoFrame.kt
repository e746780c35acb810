/*
 * A clickable frame that passes clicks to an OnSelectListener only while enabled, and shows a
 * selection-count overlay and a disabled overlay. Both overlays are found by ai4 ids on each call.
 */
package jp.co.vellera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.walletconnect.ai4

class SelectPhotoFrame(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs), View.OnClickListener {

    private var listener: OnSelectListener? = null
    private var enabled: Boolean = true

    init {
        setOnClickListener(this)
    }
    /**
     * Removing and re-adding the count overlay makes it the last child, so it draws above the
     * others; a count of zero or less hides it with INVISIBLE, which keeps its space in the
     * layout.
     */
    fun setSelect(count : Int) {
        if (count > 0) {
            val selectFrame = findViewById<ConstraintLayout>(ai4.Y2)
            removeView(selectFrame)
            addView(selectFrame)
            findViewById<TextView>(ai4.Z2).text = count.toString()
            selectFrame.visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(ai4.Y2).visibility = View.INVISIBLE
        }
    }

    override fun onClick(v: View?) {
        // Clicks while disabled are dropped, and with no listener set a click does nothing.
        if (enabled) {
            listener?.onSelected()
        }
    }

    fun setEnable(enabled: Boolean) {
        this.enabled = enabled
        if (enabled) {
            findViewById<FrameLayout>(ai4.H4).visibility = View.INVISIBLE
        } else {
            // The overlay is re-added last for the same reason, so it covers any overlay moved to
            // the top earlier.
            val disabledFrame = findViewById<FrameLayout>(ai4.H4)
            removeView(disabledFrame)
            addView(disabledFrame)
            disabledFrame.visibility = View.VISIBLE
        }
    }

    /**
     * This overload takes an OnSelectListener and is separate from View.setOnClickListener, which
     * init has already pointed at this view.
     */
    fun setOnClickListener(listener: OnSelectListener) {
        this.listener = listener
    }

    interface OnSelectListener {
        fun onSelected()
    }
}
