/*
 * Hands AbstractRandom the calling thread's own Random, so threads never share one generator.
 */
package com.walletconnect

import java.util.Random

public class ThreadLocalRandomSource : AbstractRandom() {
    private val implStorage = RandomHolder()

    override val random: Random
        get() = implStorage.get()
}
