/*
 * Copies a collection into an array by iterating it, using size only as a starting capacity. If
 * the iterator yields more elements, the array grows by about half each time; if it yields fewer,
 * the result is trimmed. toArray returns a fresh array or the shared EMPTY. toTypedArray reuses
 * the caller's array when it is large enough.
 */
package com.walletconnect

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY
    var result = arrayOfNulls<Any>(size)
    var resultSize = 0
    while (true) {
        result[resultSize++] = iterator.next()
        if (resultSize >= result.size) {
            if (!iterator.hasNext()) return result
            // ushr binds looser than the arithmetic, so this is (resultSize * 3 + 1) >>> 1; for
            // example, 4 gives 13 >>> 1 = 6.
            val newSize = resultSize * 3 + 1 ushr 1
            // If the computed size is not larger, because the multiply overflowed, capacity jumps
            // once to MAX_ARRAY_SIZE, and an OutOfMemoryError is thrown if it is already there.
            val grown: Int = if (newSize > resultSize) newSize else {
                // Integer Overflow; max capacity to make progress
                if (resultSize < MAX_ARRAY_SIZE) MAX_ARRAY_SIZE
                else throw OutOfMemoryError()
            }
            result = result.copyOf(grown)
        } else if (!iterator.hasNext()) {
            // The iterator gave fewer elements than size reported, so the array is trimmed to the
            // count actually read.
            return result.copyOf(resultSize)
        }
    }
}

fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    // For an empty collection the caller's array comes back with its first slot, if any, set to
    // null.
    if (size == 0) return array.nullifyAfter(0)
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return array.nullifyAfter(0)
    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> = if (size <= array.size) array
    else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var resultSize = 0
    while (true) {
        result[resultSize++] = iterator.next()
        if (resultSize >= result.size) {
            if (!iterator.hasNext()) return result
            val newSize = resultSize * 3 + 1 ushr 1
            val grown: Int = if (newSize > resultSize) newSize else {
                // Integer Overflow; max capacity to make progress
                if (resultSize < MAX_ARRAY_SIZE) MAX_ARRAY_SIZE
                else throw OutOfMemoryError()
            }
            result = result.copyOf(grown)
        } else if (!iterator.hasNext()) {
            // When the caller's array was reused and has room left, only the slot after the last
            // element is nulled; later slots keep their old contents.
            if (result === array) {
                array[resultSize] = null
                return array
            }
            return result.copyOf(resultSize)
        }
    }
}

@JvmField
val EMPTY: Array<Any?> = arrayOfNulls(0)
private const val MAX_ARRAY_SIZE: Int = Int.MAX_VALUE - 2

private fun Array<Any?>.nullifyAfter(fromIndex: Int): Array<Any?> {
    if (fromIndex < size) this[fromIndex] = null
    return this
}
