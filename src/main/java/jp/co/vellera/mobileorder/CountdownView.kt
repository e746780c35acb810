package jp.co.vellera.mobileorder

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Date
import java.util.Locale

/**
 * Shows the time left until [targetTime] (epoch milliseconds; also settable as [endDate]) as
 * H:MM:SS; 0:00:00 once it has passed, nothing while no target is set.
 */
class CountdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Setting this redraws at once, and null clears the text.
     */
    var targetTime: Long? = null
        set(value) {
            field = value
            update(Date())
        }

    var endDate: Date?
        get() = targetTime?.let { Date(it) }
        set(value) {
            targetTime = value?.time
        }

    fun start() = update(Date())

    fun update(now: Date) {
        val target = targetTime ?: run {
            text = null
            return
        }
        // Time already passed gives 0, and partial seconds are dropped. For example, 3,725,400 ms
        // left gives 3725 s, shown as 1:02:05.
        val seconds = maxOf(0L, (target - now.time) / 1000L)
        // Locale.US keeps the digits ASCII whatever the device language.
        val text = String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        // The timer ticks off the main thread, so the text is set on the view's own thread.
        post { this.text = text }
    }

    fun updateTime(now: Date) = update(now)

    fun startCountdown() = start()
}
