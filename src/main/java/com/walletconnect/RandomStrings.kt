package com.walletconnect

import java.security.SecureRandom

/**
 * Random strings for client nonces.
 */
object RandomStrings {
    private val random = SecureRandom()

    /**
     * Returns length characters, each drawn from chars.
     */
    @JvmStatic
    fun randomString(length: Int, chars: String): String {
        val builder = StringBuilder(length)
        repeat(length) {
            // An empty chars makes nextInt throw when length is above 0; length 0 returns an empty
            // string.
            builder.append(chars[random.nextInt(chars.length)])
        }
        return builder.toString()
    }
}
