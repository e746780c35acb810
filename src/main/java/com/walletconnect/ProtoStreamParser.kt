/*
 * Reads a ProtoHeader from the stream, then parses a ProtoMessage with a registry of all
 * extensions, but only when the header reports a payload; otherwise the message is null. use
 * closes the stream even on failure.
 */
package com.walletconnect

import java.io.InputStream

fun InputStream.parseFrom(): ParseResult<ProtoMessage?, ProtoHeader> {
    return use { stream: InputStream ->
        val header = ProtoHeader.readFrom(stream)
        val message =
            if (header.hasPayload()) {
                ExtensionRegistryLite.newInstance()
                    .apply {
                        ExtensionRegistries.registerAll(this)
                    }
                    .let {
                        ProtoMessage.parseFrom(stream, it)
                    }
            } else {
                null
            }
        ParseResults.create(message, header)
    }
}
