package com.walletconnect

/**
 * Sealed base for iterable lists with size and indexed read and write.
 */
sealed class IndexedList<T> : Iterable<T> {
    abstract fun size(): Int
    abstract operator fun get(index: Int): T
    abstract operator fun set(index: Int, value: T)
}
