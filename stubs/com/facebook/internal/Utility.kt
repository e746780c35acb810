// Stand-in for the Facebook SDK's Utility: builds an https URI from an authority, a path and the parameters as query values.
package com.facebook.internal

import android.net.Uri
import android.os.Bundle

object Utility {
    @JvmStatic
    fun buildUri(authority: String?, path: String?, parameters: Bundle?): Uri {
        val builder = Uri.Builder().scheme("https").authority(authority).path(path)
        // Non-string values are appended here; the SDK skips them.
        parameters?.keySet()?.forEach { key ->
            parameters.get(key)?.let { builder.appendQueryParameter(key, it.toString()) }
        }
        return builder.build()
    }
}
