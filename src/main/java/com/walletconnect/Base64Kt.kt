/*
 * Base64-encodes a byte array with the standard alphabet by default, or a URL-safe one if passed.
 * Each 3 input bytes become 4 characters, and a final group of 1 or 2 bytes is padded with '='.
 */
package com.walletconnect

import okio.ByteString.Companion.encodeUtf8

internal val STANDARD_MAP = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().internalArray()

internal val URL_SAFE_MAP = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().internalArray()

internal fun ByteArray.encode(map: ByteArray = STANDARD_MAP): String {
    // Output rounds up to whole 4-char groups: 5 bytes give (5+2)/3*4 = 8, and empty input gives
    // an empty string.
    val out = ByteArray((size + 2) / 3 * 4)
    // end marks where full 3-byte groups stop; for 5 bytes it is 3, leaving a 2-byte tail.
    val end = size - size % 3

    var i = 0
    var j = 0
    while (i < end) {
        val byte0 = this[i++]
        val byte1 = this[i++]
        val byte2 = this[i++]

        // Masking with 0xff stops negative bytes from sign-extending before the shift.
        out[j++] = map[(byte0.toInt() and 0xff) ushr 2]
        out[j++] = map[(byte0.toInt() and 0x03) shl 4 or ((byte1.toInt() and 0xff) ushr 4)]
        out[j++] = map[(byte1.toInt() and 0x0f) shl 2 or ((byte2.toInt() and 0xff) ushr 6)]
        out[j++] = map[byte2.toInt() and 0x3f]
    }

    when (size - end) {
        1 -> {
            val byte = this[i++]
            out[j++] = map[(byte.toInt() and 0xff) ushr 2]
            out[j++] = map[(byte.toInt() and 0x03) shl 4]
            out[j++] = '='.toByte()
            out[j] = '='.toByte()
        }
        2 -> {
            val byte0 = this[i++]
            val byte1 = this[i]
            out[j++] = map[(byte0.toInt() and 0xff) ushr 2]
            out[j++] = map[((byte0.toInt() and 0x03) shl 4 or ((byte1.toInt() and 0xff) ushr 4))]
            out[j++] = map[(byte1.toInt() and 0x0f) shl 2]
            out[j] = '='.toByte()
        }
    }

    return out.toUtf8String()
}
