/*
 * Declares an empty object with one shared, lazily created instance.
 */
package com.walletconnect

object Singleton
