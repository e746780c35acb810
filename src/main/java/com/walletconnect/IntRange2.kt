/*
 * Closed Long range stepping by 1, whose start and endInclusive read first and last from its
 * progression base.
 */
package com.walletconnect

class IntRange2(start: Long, endInclusive: Long) : LongProgressionBase(start, endInclusive, 1), ClosedRange<Long> {
    override val endInclusive: Long get() = last

    override val start: Long get() = first

    override operator fun contains(value: Long): Boolean = start <= value && value <= endInclusive

    override fun isEmpty(): Boolean = start > endInclusive

    /**
     * All empty ranges are equal, so 1..0 equals 5..2; otherwise both ends must match.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange2 && (isEmpty() && other.isEmpty() || start == other.first && endInclusive == other.last)

    /**
     * Empty ranges hash to -1 to agree with equals; each end folds its high 32 bits into its low
     * ones.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (start xor (start ushr 32)) + (endInclusive xor (endInclusive ushr 32))).toInt()

    override fun toString(): String = "$start..$endInclusive"

    companion object {
        /** An empty range of values of type Long. */
        val EMPTY: IntRange2 = IntRange2(1, 0)
    }
}
