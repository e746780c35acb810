/*
 * Payload as text or raw bytes; only Text gets data-class equality.
 */
package com.walletconnect

sealed class MessageContent {
    data class Text(val value: String): MessageContent()
    class Bytes(val value: ByteArray): MessageContent()
}
