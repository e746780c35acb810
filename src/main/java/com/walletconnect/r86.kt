package com.walletconnect

import android.net.Uri

/**
 * Keys of image URLs: two URLs of the same image (other scheme, host case, query or a trailing
 * slash) give the same key.
 */
object r86 {
    @JvmStatic
    fun a(uri: Uri): String? {
        // A null path gives no key, and a missing host leaves just the path.
        val path = uri.path?.trimEnd('/') ?: return null
        return (uri.host?.lowercase() ?: "") + path
    }
}
