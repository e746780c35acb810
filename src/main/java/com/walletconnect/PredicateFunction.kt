package com.walletconnect

/**
 * Adds a Boolean test alongside the function call.
 */
interface PredicateFunction<P, out R> : Function1<P, R> {
	fun test(p: P): Boolean
}
