package com.walletconnect

import java.util.Arrays
import java.util.Collections

internal inline fun <E> createListBuilder(): MutableList<E> = ListBuilder()

internal inline fun <E> createListBuilder(builderCapacity: Int): MutableList<E> = ListBuilder(builderCapacity)

/**
 * The cast only succeeds for builders made by createListBuilder.
 */
internal inline fun <E : Any> build(builder: MutableList<E>): List<E> = (builder as ListBuilder<E>).build()

// Returns this array itself when it may be reused and already is an Object[], otherwise a copy typed as Object[].
@Suppress("UNCHECKED_CAST")
internal fun <T> Array<out T>.copyToArrayOfAny(canReuse: Boolean): Array<Any?> =
    if (canReuse && this.javaClass == Array<Any?>::class.java)
        /**
         * Only an exact Object[] is reused. A subtype array such as String[] is copied, because
         * storing another element type in it later would throw ArrayStoreException.
         */
        this as Array<Any?>
    else
        Arrays.copyOf(this, this.size, Array<Any?>::class.java)

/**
 * The returned list cannot be modified; set and add throw UnsupportedOperationException.
 */
internal fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)
