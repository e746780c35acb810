/*
 * Receives a suspended computation's outcome through resumeWith within its coroutine context.
 */
package com.walletconnect

import kotlin.coroutines.CoroutineContext

public interface Continuation<in T> {

    public val context: CoroutineContext

    public fun resumeWith(result: Result<T>)
}
