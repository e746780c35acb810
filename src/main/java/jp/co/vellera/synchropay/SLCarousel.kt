/*
 * Extends the ConstraintLayout Carousel to log every MotionLayout transition callback and to
 * notify optional start and completion listeners. Each override calls super first, so the carousel
 * keeps its own paging behaviour. For the start and completed transitions it then invokes the
 * matching lambda if one is set.
 */
package jp.co.vellera.synchropay

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.constraintlayout.helper.widget.Carousel
import androidx.constraintlayout.motion.widget.MotionLayout

class SLCarousel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {

    /**
     * Both listeners are null until assigned; a null listener is simply skipped.
     */
    var onTransitionStart: (() -> Unit)? = null
    var onTransitionCompleted: (() -> Unit)? = null

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        // Logging only; super does the work.
        Log.d("SLCarousel", "***** onTransitionChanged $startId, $endId, $progress")
        super.onTransitionChange(motionLayout, startId, endId, progress)
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        Log.d("SLCarousel", "***** onTransitionCompleted $currentId, ${progress}")
        super.onTransitionCompleted(motionLayout, currentId)
        // Runs after the carousel has finished its own handling of the completed transition.
        onTransitionCompleted?.invoke()
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        Log.d("SLCarousel", "***** onTransitionStarted $startId, $endId, ${progress}")
        super.onTransitionStarted(motionLayout, startId, endId)
        onTransitionStart?.invoke()
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
        // Logging only; no listener is exposed for triggers.
        Log.d("SLCarousel", "***** onTransitionTrigger $triggerId, ${positive}, $progress")
        super.onTransitionTrigger(motionLayout, triggerId, positive, progress)
    }

}
