package com.walletconnect

/**
 * A range of comparable values with inclusive bounds.
 */
interface ClosedRange<T : Comparable<T>> {
    /**
     * Minimum value.
     */
    val start: T

    /**
     * Maximum value.
     */
    val endInclusive: T

    /**
     * Checks whether the specified [value] belongs to the range.
     */
    operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

    /**
     * Checks whether the range is empty.
     */
    fun isEmpty(): Boolean = start > endInclusive
}
