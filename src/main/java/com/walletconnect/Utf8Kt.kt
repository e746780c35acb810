/*
 * Counts how many bytes a range of the string would take when UTF-8 encoded, without encoding it.
 * The range is checked first, and IllegalArgumentException is thrown if it is out of order or out
 * of bounds. For example, "aé" gives 1 + 2 = 3.
 */
package com.walletconnect

inline fun String.utf8Size(beginIndex: Int = 0, endIndex: Int = this.length): Long {
    require(beginIndex >= 0) { "beginIndex < 0: $beginIndex" }
    require(endIndex >= beginIndex) { "endIndex < beginIndex: $endIndex < $beginIndex" }
    require(endIndex <= length) { "endIndex > string.length: $endIndex > $length" }

    var i = beginIndex
    var result = 0L
    while (i < endIndex) {
        val c = this[i]

        when {
            c.code < 0x80 -> {
                result += 1
                i++
            }

            c.code < 0x800 -> {
                result += 2
                i++
            }

            // Any other char outside the surrogate range needs 3 bytes.
            c.code < 0xd800 || c.code > 0xdfff -> {
                result += 3
                i++
            }

            else -> {
                val low = if (i + 1 < endIndex) this[i + 1] else 0.toChar()
                // A valid high surrogate followed by a low surrogate inside the range counts as 4
                // bytes and consumes both chars. A lone or reversed surrogate counts as 1 byte.
                if (c.code > 0xdbff || low.code !in 0xdc00..0xdfff) {
                    result += 1
                    i++
                } else {
                    result += 4
                    i += 2
                }
            }
        }
    }
    return result
}
