package com.walletconnect

/**
 * Key that narrows elements found under a base key through [safeCast].
 * Keys derived from each other share the same topmost key.
 */
abstract class TypedElementKey<B : sj0.b, E : B>(
    baseKey: sj0.c<B>,
    private val safeCast: os1<sj0.b, E?>
) : sj0.c<E> {
    /**
     * Keys built on other keys point at the same root, so a chain of any depth matches its base
     * key.
     */
    private val topmostKey: sj0.c<*> = if (baseKey is TypedElementKey<*, *>) baseKey.topmostKey else baseKey

    /**
     * A key matches itself or the topmost key it was derived from.
     */
    internal fun isSubKey(key: sj0.c<*>): Boolean = key === this || topmostKey === key

    internal fun tryCast(element: sj0.b): E? = safeCast.invoke(element)
}
