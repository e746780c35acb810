/*
 * Maps a value to a result, given a reference to a property.
 */
package com.walletconnect

interface ValueResolver<T, V> {
    fun resolve(value: T, property: PropertyRef<*>): V
}
