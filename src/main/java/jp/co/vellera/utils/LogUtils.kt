/*
 * Exposes a fixed tag string through getTAG on a companion object, so callers need no instance.
 */
package jp.co.vellera.utils

class LogUtils {
    companion object {
        private const val TAG = "Debug"

        fun getTAG(): String{
            return TAG
        }

        @JvmStatic
        fun i(message: String){
        }

        @JvmStatic
        fun d(message: String){
        }

    }
}
