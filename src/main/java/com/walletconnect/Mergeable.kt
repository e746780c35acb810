/*
 * Self-typed base for values that can intersect and merge with each other.
 */
package com.walletconnect

abstract class Mergeable <T : Mergeable<T>> {
    internal abstract fun items(): ServiceClass<out T>

    internal abstract fun intersect(other: T): T

    internal abstract fun merge(other: T?): T

}
