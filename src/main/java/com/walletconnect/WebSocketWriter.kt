package com.walletconnect

import java.io.Closeable
import java.io.IOException
import java.util.Random
import okio.ByteString

/**
 * A WebSocket frame writer.
 *
 * This writer creates either clients or servers, depending on the role of the caller. Clients must
 * always use a nonce when creating frames.
 */
class WebSocketWriter(
    val isClient: Boolean,
    val sink: BufferedSink,
    val random: Random,
    val perMessageDeflate: Boolean,
    val noContextTakeover: Boolean,
    val minimumDeflateSize: Long
) : Closeable {
    // Non-null for clients.
    val maskKey = if (isClient) ByteArray(4) else null
    /**
     * One cursor is reused for every masked write and closed after each use.
     */
    val maskCursor = if (isClient) Buffer.UnsafeCursor() else null

    val sinkBuffer = sink.buffer

    val messageBuffer = Buffer()

    var closed = false

    var deflater: MessageDeflater? = null

    /**
     * Send a ping with the supplied `payload`.
     */
    @Throws(IOException::class)
    fun writePing(payload: ByteString) {
        // Opcode 9 is ping and 10 is pong.
        writeFrame(9, payload)
    }

    /**
     * Send a pong with the supplied `payload`.
     */
    @Throws(IOException::class)
    fun writePong(payload: ByteString) {
        writeFrame(10, payload)
    }

    /**
     * Send a close frame with optional code and reason.
     *
     * @param code Status code or `0`.
     * @param reason Reason for shutting down or `null`.
     */
    @Throws(IOException::class)
    fun writeClose(code: Int, reason: ByteString?) {
        var payload = ByteString.EMPTY

        if (code != 0 || reason != null) {
            if (code != 0) {
                WebSocketProtocol.validateCloseCode(code)
            }

            val buffer = Buffer()
            // The close payload is a two-byte code and then the reason. Code 1000 with reason
            // "bye" gives 5 bytes. A reason without a code writes 0 as the code.
            buffer.writeShort(code)

            if (reason != null) {
                buffer.write(reason)
            }

            payload = buffer.readByteString()
        }

        try {
            // Opcode 8 is the close frame.
            writeFrame(8, payload)
        } finally {
            // Set even if the write throws, so any later frame fails with "closed".
            closed = true
        }
    }

    @Throws(IOException::class)
    fun writeFrame(opcode: Int, payload: ByteString) {
        if (closed) throw IOException("closed")

        val length = payload.size
        // The length must fit the 7-bit field of the second byte.
        require(length <= 125) {
            "Payload size must be less than or equal to 125"
        }

        // 0x80 sets the final-fragment bit.
        val b0 = opcode or 0x80
        sinkBuffer.writeByte(b0)

        if (isClient) {
            // 0x80 sets the mask bit.
            sinkBuffer.writeByte(length or 0x80)

            val maskKey = maskKey!!
            // Each frame gets a fresh 4-byte key from random.
            random.nextBytes(maskKey)
            sinkBuffer.write(maskKey)

            if (length > 0) {
                val payloadStart = sinkBuffer.size
                sinkBuffer.write(payload)

                val maskCursor = maskCursor!!
                // Masking starts at payloadStart, so header bytes already in sinkBuffer are not
                // toggled.
                sinkBuffer.readAndWriteUnsafe(maskCursor)
                maskCursor.seek(payloadStart)
                WebSocketProtocol.toggleMask(maskCursor, maskKey)
                maskCursor.close()
            }
        } else {
            sinkBuffer.writeByte(length)
            sinkBuffer.write(payload)
        }

        // Flush sends control frames at once. Message frames only emit.
        sink.flush()
    }

    /**
     * Only releases the deflater. The sink stays open.
     */
    override fun close() {
        deflater?.close()
    }

    @Throws(IOException::class)
    fun writeMessageFrame(formatOpcode: Int, data: ByteString) {
        if (closed) throw IOException("closed")

        // The data is copied so deflating and masking change messageBuffer, not the caller's
        // ByteString.
        messageBuffer.write(data)

        var b0 = formatOpcode or 0x80
        // The deflater is created on first use and then reused.
        if (perMessageDeflate && data.size >= minimumDeflateSize) {
            (deflater ?: MessageDeflater(noContextTakeover).also { deflater = it })
                .deflate(messageBuffer)
            // 0x40 marks the frame as compressed.
            b0 = b0 or 0x40
        }

        // Measured after compression, so the header states the bytes actually sent.
        val dataSize = messageBuffer.size
        sinkBuffer.writeByte(b0)

        val maskBit = if (isClient) 0x80 else 0
        when {
            // 100 bytes take one length byte. 300 gives 126 then 0x012C. 70000 gives 127 then
            // eight bytes.
            dataSize <= 125L -> sinkBuffer.writeByte(dataSize.toInt() or maskBit)
            dataSize <= 65535L -> {
                // 126 announces a two-byte length.
                sinkBuffer.writeByte(126 or maskBit)
                sinkBuffer.writeShort(dataSize.toInt())
            }
            else -> {
                // 127 announces an eight-byte length.
                sinkBuffer.writeByte(127 or maskBit)
                sinkBuffer.writeLong(dataSize)
            }
        }

        if (isClient) {
            val maskKey = maskKey!!
            random.nextBytes(maskKey)
            sinkBuffer.write(maskKey)

            if (dataSize > 0) {
                val maskCursor = maskCursor!!
                messageBuffer.readAndWriteUnsafe(maskCursor)
                // messageBuffer holds only this message, so masking starts at 0.
                maskCursor.seek(0)
                WebSocketProtocol.toggleMask(maskCursor, maskKey)
                maskCursor.close()
            }
        }

        // Writing dataSize bytes empties messageBuffer for the next message.
        sinkBuffer.write(messageBuffer, dataSize)
        sink.emit()
    }
}
