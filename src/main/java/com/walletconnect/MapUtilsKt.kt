package com.walletconnect

/**
 * Returns a [Sequence] of all key/value pairs in this map.
 */
public fun <K, V> Map<out K, V>.asSequence(): Sequence<Map.Entry<K, V>> {
    return entries.asSequence()
}

/**
 * Converts this [Map] to a [List] of [Pair].
 *
 * The returned list preserves the entry iteration order of the original map.
 */
public fun <K, V> Map<out K, V>.toPairList(): List<Pair<K, V>> {
    // Returns early for empty and single-entry maps, so no ArrayList is allocated in those cases.
    if (size == 0) return emptyList()
    val iterator = entries.iterator()
    if (!iterator.hasNext()) return emptyList()
    val first = iterator.next()
    if (!iterator.hasNext()) return listOf(Pair(first.key, first.value))
    // Sized to the map, so the list never grows while filling; entries keep the map's iteration
    // order.
    val result = ArrayList<Pair<K, V>>(size)
    result.add(Pair(first.key, first.value))
    do {
        val (key, value) = iterator.next()
        result.add(Pair(key, value))
    } while (iterator.hasNext())
    return result
}
