// Stand-in for the Facebook SDK's CallbackManagerImpl: a map from request codes to callbacks, and the SDK's request codes.
package com.facebook.internal

import android.content.Intent
import com.facebook.CallbackManager

class CallbackManagerImpl : CallbackManager {
    private val callbacks = HashMap<Int, Callback>()

    fun registerCallback(requestCode: Int, callback: Callback) {
        callbacks[requestCode] = callback
    }

    fun unregisterCallback(requestCode: Int) {
        callbacks.remove(requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        callbacks[requestCode]?.onActivityResult(resultCode, data) ?: false

    fun interface Callback {
        fun onActivityResult(resultCode: Int, data: Intent?): Boolean
    }

    enum class RequestCodeOffset(private val offset: Int) {
        Login(0),
        Share(1);

        /**
         * Always the default base here; the SDK adds the offset to a configurable base from
         * FacebookSdk.
         */
        fun toRequestCode(): Int = DEFAULT_CALLBACK_REQUEST_CODE_OFFSET + offset
    }

    companion object {
        const val DEFAULT_CALLBACK_REQUEST_CODE_OFFSET = 0xface
    }
}
