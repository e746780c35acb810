/*
 * Reports a shake to an optional listener when a three-axis sensor reading's total magnitude
 * exceeds 2.3 g. Each entry point returns early while CrashShieldHandler marks this object as
 * crashing. Any thrown error goes to that handler instead of propagating. With no listener set,
 * readings are ignored.
 */
package com.walletconnect

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    interface OnShakeListener {
        fun onShake()
    }

    private var listener: OnShakeListener? = null
    fun setListener(listener: OnShakeListener?) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            this.listener = listener
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, i: Int) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            // Copied to a local so a concurrent setListener(null) cannot clear it between the
            // check and the call.
            val onShakeListener = listener
            if (onShakeListener != null) {
                // Each axis is divided by standard gravity. For example, 0, 0, 25 m/s² gives about
                // 2.55 g and fires, while resting at 0, 0, 9.81 gives 1 g and does not.
                val f = event.values[0]
                val f2 = event.values[1]
                val f3 = event.values[2]
                // Acceleration in units of g; a total above 2.3 g counts as a shake
                if (sqrt(
                        ((f / 9.80665f).toDouble() * (f / 9.80665f).toDouble()) +
                                ((f2 / 9.80665f).toDouble() * (f2 / 9.80665f).toDouble()) +
                                ((f3 / 9.80665f).toDouble() * (f3 / 9.80665f).toDouble())
                    ) > 2.3
                ) {
                    onShakeListener.onShake()
                }
            }
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
        }
    }

    companion object
}
