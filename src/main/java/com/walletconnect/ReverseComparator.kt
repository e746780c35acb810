/*
 * Orders comparable values from largest to smallest by swapping the arguments of compareTo.
 */
package com.walletconnect

import java.util.Comparator

object ReverseComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) : Int = b.compareTo(a)

    /**
     * Reversing this descending order gives natural ascending order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun reversed(): Comparator<Comparable<Any>> = naturalOrder<Comparable<Any>>() as Comparator<Comparable<Any>>
}
