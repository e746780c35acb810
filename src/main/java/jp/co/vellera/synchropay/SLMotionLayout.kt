/*
 * A MotionLayout that takes over a touch gesture from its children once the finger moves beyond
 * touchSlop pixels on either axis from where it went down. onInterceptTouchEvent records the down
 * point. On the first move past the slop, it replays that move to itself as a synthetic down event
 * and then intercepts the gesture.
 */
package jp.co.vellera.synchropay

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout
import kotlin.math.abs

class SLMotionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    private var downX = 0f
    private var downY = 0f

    /**
     * Fixed pixel threshold, checked separately on each axis.
     */
    private var touchSlop = 50

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - downX)
                val dy = abs(event.y - downY)
                // Once the finger has moved past the slop, restart the gesture on this layout
                if (dx > touchSlop || dy > touchSlop) {
                    val newEvent = MotionEvent.obtain(event)
                    // Recasting the move as a down lets this layout start its own gesture from the
                    // current position.
                    newEvent.action = MotionEvent.ACTION_DOWN
                    dispatchTouchEvent(newEvent)
                    onTouchEvent(newEvent)
                    return true
                }
            }
        }
        // All other cases, including up and cancel, leave the events to the children.
        return false
    }

}
