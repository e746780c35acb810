package com.walletconnect

import kotlin.coroutines.CoroutineContext as sj0
import kotlin.jvm.functions.Function1 as os1

/**
 * Key that narrows elements found under a base key through [safeCast].
 * Keys derived from each other share the same topmost key.
 */
abstract class TypedElementKey<B : sj0.Element, E : B>(
    baseKey: sj0.Key<B>,
    private val safeCast: os1<sj0.Element, E?>
) : sj0.Key<E> {
    /**
     * Keys built on other keys point at the same root, so a chain of any depth matches its base
     * key.
     */
    private val topmostKey: sj0.Key<*> = if (baseKey is TypedElementKey<*, *>) baseKey.topmostKey else baseKey

    /**
     * A key matches itself or the topmost key it was derived from.
     */
    internal fun isSubKey(key: sj0.Key<*>): Boolean = key === this || topmostKey === key

    internal fun tryCast(element: sj0.Element): E? = safeCast.invoke(element)
}
