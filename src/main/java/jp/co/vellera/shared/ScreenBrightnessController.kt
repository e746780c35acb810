package jp.co.vellera.shared

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Sets the window's screen brightness while the activity is resumed and gives the system setting
 * back when it pauses.
 */
class ScreenBrightnessController(private val activity: Activity, private val brightness: Float) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        // brightness goes into screenBrightness, whose range is 0 to 1.
        setBrightness(brightness)
    }

    override fun onPause(owner: LifecycleOwner) {
        // -1 is the window's no-override value, which hands brightness back to the system setting.
        setBrightness(-1f)
    }

    private fun setBrightness(value: Float) {
        val window = activity.window ?: return
        // The attributes are assigned back because changing the returned object alone does not
        // reach the window.
        window.attributes = window.attributes.apply { screenBrightness = value }
    }
}
