/*
 * Packs durations into a Long: the value is shifted left one bit and the low bit tags the form, 0
 * for nanoseconds and 1 for the clamped-millisecond form. The public inline wrappers forward to
 * @PublishedApi internal helpers so inlined call sites can reach them.
 */
package com.walletconnect

public inline fun packRawWithRemainder(value: Long, remainder: Int): Long = packRaw(value, remainder)

public inline fun packRawWithFlag(value: Long): Long = packRawFlag(value)

public inline fun toNanosFromMillis(value: Long): Long = millisToNanos(value)

@PublishedApi
internal fun packRaw(value: Long, remainder: Int): Long = DurationValue.fromRaw((value shl 1) + remainder)

@PublishedApi
internal fun packRawFlag(value: Long): Long = DurationValue.fromRaw((value shl 1) + 1L)

@PublishedApi
internal fun packRawNanos(value: Long): Long = DurationValue.fromRaw(value shl 1)

@PublishedApi
internal fun toRawDuration(value: Int, unit: DurationUnit): Long =
    if (unit <= DurationUnit.SECONDS)
        /**
         * Units ordered up to SECONDS convert straight to nanoseconds without a range check;
         * larger units take the clamped path.
         */
        packRawNanos(DurationConversions.convertUnchecked(value.toLong(), unit, DurationUnit.NANOSECONDS))
    else toRawDurationClamped(value.toLong(), unit)

// Values that fit in the nanosecond range are stored as nanoseconds, others as clamped milliseconds.
@PublishedApi
internal fun toRawDurationClamped(value: Long, unit: DurationUnit): Long {
    // The limit is the nanosecond bound converted into the caller's unit, so the range check
    // compares like with like.
    val maxInUnit = DurationConversions.convertUnchecked(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
    return if (value in -maxInUnit..maxInUnit)
        packRawNanos(DurationConversions.convertUnchecked(value, unit, DurationUnit.NANOSECONDS))
    else packRawFlag(
        DurationConversions.convert(value, unit, DurationUnit.MILLISECONDS)
            .coerceIn(-4611686018427387903L, 4611686018427387903L))
}

@PublishedApi
internal fun millisToNanos(value: Long): Long = value * 1000000
