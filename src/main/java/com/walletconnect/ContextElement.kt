package com.walletconnect

/**
 * Base element that exposes the key supplied at construction.
 */
abstract class ContextElement(override val key: CoroutineScope2.ElementKey<*>) : CoroutineScope2.Element
