/*
 * Defines a Throwable that carries a message and no cause.
 */
package com.walletconnect

class MessageException(message: String) : Throwable(message)
