/*
 * Carries only a message; as an Error, catching Exception misses it.
 */
package com.walletconnect

class ProtocolFatalError(
    message: String,
) : Error(message)
