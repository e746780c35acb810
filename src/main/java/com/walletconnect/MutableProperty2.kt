/*
 * Extends a one-receiver property with mutation through a set method and a setter that is itself
 * callable as a two-argument function returning Unit.
 */
package com.walletconnect

import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty1

public interface MutableProperty2<T, V> : KProperty1<T, V>, KMutableProperty<V> {
    /**
     * Returns the setter of this property.
     */
    override val setter: Setter<T, V>


    /**
     * The second argument has the property's value type V, so it is the value being written.
     */
    public fun set(receiver1: T, receiver2: V)

    public interface Setter<T, V> : KMutableProperty.Setter<V>, (T, V) -> Unit
}
