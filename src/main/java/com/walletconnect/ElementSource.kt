package com.walletconnect

/**
 * A source whose elements are supplied through an iterator on demand.
 */
interface ElementSource<out T> {
    /**
     * Declared as an operator so a for loop can iterate a source directly.
     */
    operator fun iterator(): Iterator<T>
}
