/*
 * Implements a mutable set as the key view of a MapBuilder, so size, membership, iteration, adding
 * and removal all go to the map's keys. The set accepts changes while it is being built; build()
 * finishes the map, and bulk changes first call checkIsMutable on it. Serialization is allowed
 * only once the map is read-only, and it writes a proxy in place of the set.
 */
package com.walletconnect

import java.io.NotSerializableException
import java.io.Serializable

internal class MapBackedSet<E>(private val backingMap: MapBuilder<E, *>) : BaseMutableSet<E>(), Serializable {
    /**
     * Both secondary constructors use Unit as the value type, since only the map's keys are used.
     */
    constructor() : this(MapBuilder<E, Unit>())

    constructor(initialCapacity: Int) : this(MapBuilder<E, Unit>(initialCapacity))

    /**
     * Throws a [NotSerializableException] if the set is still being built; otherwise
     * replaces the set with a [CollectionSerializationProxy] for serialization.
     */
    private fun writeReplace(): Any {
        if (!backingMap.isReadOnly) { // builder state
            throw NotSerializableException("The set cannot be serialized while it is being built.")
        }
        return CollectionSerializationProxy(this, 1)
    }

    /**
     * Finishes building the backing map and returns this set.
     */
    fun build(): Set<E> {
        backingMap.build()
        return this
    }

    override val size: Int get() = backingMap.size
    override fun add(element: E): Boolean {
        // A non-negative result from addKey counts as a change, and a negative result returns
        // false.
        return backingMap.addKey(element) >= 0
    }
    override fun addAll(elements: Collection<E>): Boolean {
        backingMap.checkIsMutable()
        return super.addAll(elements)
    }
    override fun clear() {
        backingMap.clear()
    }
    override fun contains(element: E) =  backingMap.containsKey(element)
    override fun isEmpty() = backingMap.isEmpty()
    override fun iterator() = backingMap.keysIterator()
    override fun remove(element: E): Boolean {
        return backingMap.removeKey(element) >= 0
    }
    override fun removeAll(elements: Collection<E>): Boolean {
        backingMap.checkIsMutable()
        return super.removeAll(elements)
    }
    override fun retainAll(elements: Collection<E>): Boolean {
        backingMap.checkIsMutable()
        return super.retainAll(elements)
    }
}
