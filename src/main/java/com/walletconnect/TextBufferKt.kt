/*
 * Guesses whether a buffer holds text by decoding up to 16 code points from at most its first 64
 * bytes, and rejects any control character that is not whitespace.
 */
package com.walletconnect

import java.io.EOFException

fun SourceBuffer.isText(): Boolean {
    return try {
        val prefix = SourceBuffer()
        val byteCount = this.size.coerceAtMost(64)
        this.copyTo(prefix, 0, byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) break
            val codePoint = prefix.readCodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        true
    } catch (e: EOFException) {
        false
    }
}
