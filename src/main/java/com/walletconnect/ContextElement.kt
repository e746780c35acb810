/*
 * Base for coroutine context elements whose key is given at construction.
 */
package com.walletconnect

import kotlin.coroutines.CoroutineContext as CoroutineScope2

abstract class ContextElement(override val key: CoroutineScope2.Key<*>) : CoroutineScope2.Element
