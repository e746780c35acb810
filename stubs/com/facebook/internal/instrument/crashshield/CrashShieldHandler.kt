// Stand-in for the Facebook SDK's CrashShieldHandler: an object whose code threw is marked as crashing (kept in memory) and is skipped from then on.
package com.facebook.internal.instrument.crashshield

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

object CrashShieldHandler {
    private val crashingObjects: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = crashingObjects.contains(o)

    @JvmStatic
    fun handleThrowable(e: Throwable, o: Any) {
        crashingObjects.add(o)
        Log.w("CrashShieldHandler", e)
    }
}
