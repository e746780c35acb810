/*
 * Contract for anything exposing a single read-only string value.
 */
package com.walletconnect

interface ValueSource {
    val value: String
}
