@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.walletconnect

import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Coroutine context element that can wrap continuations.
 */
public interface ContinuationInterceptor : CoroutineContext.Element {
    /**
     * The key of the interceptor in a coroutine context.
     */
    public companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    /**
     * Returns the continuation to use for the given [continuation].
     */
    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * Invoked with a continuation that was returned by [interceptContinuation].
     */
    public fun releaseInterceptedContinuation(continuation: Continuation<*>)

    /**
     * For polymorphic keys, returns this element only if its key is a subkey and the cast
     * succeeds; otherwise only the exact Key matches.
     */
    @OptIn(ExperimentalStdlibApi::class)
    @Suppress("UNCHECKED_CAST")
    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        if (key is AbstractCoroutineContextKey<*, *>) {
            return if (key.isSubKey(this.key)) key.tryCast(this) as? E
            else null
        }
        return if (Key == key) this as E else null
    }
    
    /**
     * Removing this interceptor leaves an empty context; any other key leaves it as is.
     */
    @OptIn(ExperimentalStdlibApi::class)
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is AbstractCoroutineContextKey<*, *>) {
            return if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyCoroutineContext else this
        }
        return if (Key == key) EmptyCoroutineContext else this
    }
}
