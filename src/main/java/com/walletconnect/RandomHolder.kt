/*
 * Gives each thread its own Random, created on that thread's first get().
 */
package com.walletconnect

import java.util.Random

class RandomHolder : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
