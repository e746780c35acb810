/*
 * Applies transformer to each element of sequence only as it is iterated; flatMap passes the
 * source and transformer on to FlatteningSource.
 */
package com.walletconnect

internal class MappedSequence<T, R>(
    private val sequence: ElementSource<T>,
    private val transformer: (T) -> R
) : ElementSource<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun hasNext() = iterator.hasNext()
        override fun next() = transformer(iterator.next())
    }

    internal fun <E> flatMap(iterator: (R) -> Iterator<E>): ElementSource<E> {
        return FlatteningSource(sequence, transformer, iterator)
    }
}
