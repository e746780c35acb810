package com.walletconnect

/**
 * The result of a GET sent by SynchroWebview: b holds the response, a the failure.
 */
sealed class ut4<out T> {
    /**
     * The success case carries the value.
     */
    class b<T>(private val value: T) : ut4<T>() {
        fun a(): T = value
    }

    /**
     * Typed Nothing, so a failure fits any ut4<T>.
     */
    class a(private val error: Exception) : ut4<Nothing>() {
        fun a(): Throwable = error
    }
}
