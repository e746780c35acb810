/*
 * Extends a zero-argument function returning T with an isReady flag; out makes it covariant in T.
 */
package com.walletconnect

interface Stateful<out T> : () -> T {
    val isReady: Boolean
}
