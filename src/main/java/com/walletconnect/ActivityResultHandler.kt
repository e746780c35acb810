/*
 * Declares a Boolean-returning activity-result handler; Factory.create returns a new
 * ActivityResultHandlerImpl on every call.
 */
package com.walletconnect

import android.content.Intent

interface ActivityResultHandler {
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): ActivityResultHandler {
            return ActivityResultHandlerImpl()
        }
    }
}
