/*
 * Wraps an already-open okio source as an OkHttp response body, reporting the given length and
 * content type.
 */
package com.walletconnect

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okio.BufferedSource

class SourceResponseBody(private val contentType: String?, private val contentLength: Long,private val source: BufferedSource) : ResponseBody() {
    override fun contentLength(): Long {
        return contentLength
    }

    override fun contentType(): MediaType? {
        // The string is parsed again on each call; null gives a null type.
        return contentType?.toMediaType()
    }

    override fun source(): BufferedSource {
        return source
    }

}
