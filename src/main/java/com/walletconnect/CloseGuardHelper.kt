package com.walletconnect

import java.lang.reflect.Method

/* <p/>
 * Helper to access the {@code dalvik.system.CloseGuard} API through reflection. You can obtain
 * an instance using {@link #create}.
 *
 * <p><code><pre>
 * val closeGuard = CloseGuardHelper.create()
 * // then in resource class:
 * val guard = closeGuard.open("close")
 * </pre></code>
 *
 * <p>Mimics the original {@code dalvik.system.CloseGuard} methods, but never throws when the
 * platform doesn't support CloseGuard. */
internal class CloseGuardHelper(
        private val getMethod: Method?, private val openMethod: Method?,
        private val warnIfOpenMethod: Method?) {

    /**
     * CloseGuard.get().open(String).
     *
     * @param closer
     * the name of a closer method on the current instance (e.g. "close")
     * @return on platforms without CloseGuard or when the call fails, `null`; otherwise the
     * CloseGuard instance on which `open(closer)` was called.
     */
    fun open(closer: String): Any? {
        if (getMethod != null) {
            try {
                // get() is static, hence the null receiver.
                val closeGuard = getMethod.invoke(null)
                // Cannot be null here, because create() sets getMethod only after openMethod was
                // found.
                openMethod!!.invoke(closeGuard, closer)
                return closeGuard
            } catch (ignored: Exception) {
            }

        }

        return null
    }

    /**
     * CloseGuard.warnIfOpen().
     *
     * @param closeGuardInstance
     * CloseGuard object ({@code null} is allowed)
     * @return {@code false} if it's null, on platforms without CloseGuard or when the call fails,
     * {@code true} after `closeGuardInstance.warnIfOpen()` was called.
     */
    fun warnIfOpen(closeGuardInstance: Any?): Boolean {
        if (closeGuardInstance != null) {
            try {
                // A null warnIfOpenMethod throws here and is caught, so it returns false like any
                // other failure.
                warnIfOpenMethod!!.invoke(closeGuardInstance)
                return true
            } catch (ignored: Exception) {
            }

        }

        return false
    }

    companion object {

        /* Factory method for a CloseGuard helper.
		 * Looks up the CloseGuard methods if the platform supports them.
		 *
		 * @return a helper whose methods are all {@code null} if the platform doesn't support CloseGuard.
		 */
        fun create(): CloseGuardHelper {
            var getMethod: Method? = null
            var openMethod: Method? = null
            var warnIfOpenMethod: Method? = null
            try {
                // Throws ClassNotFoundException where CloseGuard is absent, leaving all three
                // methods null.
                val closeGuardClass = Class.forName("dalvik.system.CloseGuard")
                val get = closeGuardClass.getMethod("get")
                openMethod = closeGuardClass
                        .getMethod("open", String::class.java)
                warnIfOpenMethod = closeGuardClass.getMethod("warnIfOpen")
                // Assigned last, so getMethod is non-null only when every lookup above succeeded;
                // open() relies on this when it dereferences openMethod.
                getMethod = get
            } catch (ignored: Exception) {
                // all lookups fail together
                openMethod = null
                warnIfOpenMethod = null
            }

            return CloseGuardHelper(getMethod, openMethod, warnIfOpenMethod)
        }
    }
}
