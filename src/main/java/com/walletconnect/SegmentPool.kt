package com.walletconnect

import java.util.concurrent.atomic.AtomicReference

/**
 * A collection of unused segments.
 *
 * The pool is split into stripes, one of which is chosen by the current thread's id.
 * On [recycle], if another thread changes the stripe at the same time, the segment is
 * simply dropped.
 */
internal object SegmentPool {

    /** The maximum number of bytes to pool per stripe. */
    private const val MAX_SIZE = 64 * 1024 // 64 KiB.

    /** One free list per stripe; each thread picks its stripe by thread id. */
    private val stripes: Array<AtomicReference<Segment?>>
    /**
     * Gives a power of two so that a bit mask can pick the stripe. With 4 processors, 4*2-1 = 7
     * and highestOneBit(7) = 4 stripes.
     */
    private val STRIPE_COUNT =
        Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    /** Sentinel put into a stripe while a thread is taking from it. */
    private val EMPTY_SEGMENT = Segment(ByteArray(0), 0, 0, false, false)

    init {
        stripes = Array(
            size = STRIPE_COUNT,
            init = { AtomicReference<Segment?>(null) }
        )
    }

    fun recycle(segment: Segment) {
        // Only a segment that is unlinked from any list can be pooled.
        require(segment.next == null && segment.prev == null) { "Failed requirement." }
        // This pool is shared, so we cannot recycle segments with shared data.
        if (segment.shared) return

        val stripe: AtomicReference<Segment?> = stripeForCurrentThread()
        val stripeSegment = stripe.get()

        // Segment cannot be pooled when head is the static EMPTY_SEGMENT.
        if (stripeSegment === EMPTY_SEGMENT) return

        // Pool is filled up, nothing to do.
        var stripeByteCount = stripeSegment?.limit ?: 0 // Stripe can have null here.
        // The head's limit counts the bytes already pooled, so a stripe holding 64 KiB takes no
        // more segments.
        if (stripeByteCount >= MAX_SIZE) return

        segment.next = stripeSegment

        // The head's limit holds the number of pooled bytes in the stripe.
        segment.pos = 0
        // Adds 8192 bytes to the running byte count stored in the new head. For example, if the
        // head held 16384, the new head holds 24576.
        segment.limit = stripeByteCount + 8192

        // If another thread changed the stripe meanwhile, drop this segment.
        if (!stripe.compareAndSet(stripeSegment, segment)) {
            // A lost race drops the segment instead of retrying, and clears its link so the pool's
            // list is not reachable through it.
            segment.next = null
        }
    }

    fun take(): Segment {
        val stripe: AtomicReference<Segment?> = stripeForCurrentThread()

        // Take the stripe's head, locking the stripe with the sentinel meanwhile.
        val segment = stripe.getAndSet(EMPTY_SEGMENT)

        when {
            // The stripe is held by another taker, so a fresh segment is returned and the sentinel
            // is left in place.
            segment === EMPTY_SEGMENT -> {
                // Another thread holds the stripe. Bail out with a new segment.
                return Segment()
            }
            segment == null -> {
                // The stripe was empty. Release it.
                stripe.set(null)
                return Segment()
            }
            else -> {
                // Restoring the next segment as the head also releases the sentinel lock.
                stripe.set(segment.next)
                segment.next = null
                // Clears the byte count that was stored in limit while the segment sat at the
                // head.
                segment.limit = 0
                return segment
            }
        }
    }

    fun stripeForCurrentThread(): AtomicReference<Segment?> {
        val threadId = Thread.currentThread().id
        // Masking with STRIPE_COUNT - 1 works only because STRIPE_COUNT is a power of two. For
        // example, thread 13 with 4 stripes lands in stripe 1.
        val stripeIndex = (threadId and (STRIPE_COUNT - 1).toLong()).toInt()

        return stripes[stripeIndex]
    }
}
