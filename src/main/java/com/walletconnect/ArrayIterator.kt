/*
 * Walks an array front to back, turning an out-of-range read into NoSuchElementException while
 * leaving the position unchanged.
 */
package com.walletconnect

internal class ArrayIterator<T>(val array: Array<T>) : Iterator<T> {
    private var index = 0
    override fun hasNext(): Boolean = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        } catch (e : ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
