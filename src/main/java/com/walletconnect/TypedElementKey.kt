package com.walletconnect

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function1

/**
 * Key that narrows elements found under a base key through [safeCast].
 * Keys derived from each other share the same topmost key.
 */
abstract class TypedElementKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    private val safeCast: Function1<CoroutineContext.Element, E?>
) : CoroutineContext.Key<E> {
    /**
     * Keys built on other keys point at the same root, so a chain of any depth matches its base
     * key.
     */
    private val topmostKey: CoroutineContext.Key<*> = if (baseKey is TypedElementKey<*, *>) baseKey.topmostKey else baseKey

    /**
     * A key matches itself or the topmost key it was derived from.
     */
    internal fun isSubKey(key: CoroutineContext.Key<*>): Boolean = key === this || topmostKey === key

    internal fun tryCast(element: CoroutineContext.Element): E? = safeCast.invoke(element)
}
