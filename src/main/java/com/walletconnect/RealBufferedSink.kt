/*
 * Each write first lands in the in-memory buffer. It then calls emitCompleteSegments, which hands
 * only the full segments to the underlying sink, so a partial tail waits for emit, flush or close.
 * Every write method except writeAll checks the closed flag first. close writes any remaining
 * bytes, tries to close the underlying sink even if that write threw, marks itself closed and
 * rethrows the first failure.
 */
package com.walletconnect

import java.nio.ByteBuffer
import okio.ByteString

/**
 * A [BufferedByteSink] that collects writes in [buffer] and passes them on to [sink].
 */
class RealBufferedSink(
    @JvmField val sink: ByteSink,
) : BufferedByteSink {

    /**
     * Only close sets this flag, and it is never reset.
     */
    @JvmField var closed: Boolean = false
    override fun buffer2(): SourceBuffer = buffer

    @JvmField val buffer = SourceBuffer()

    override fun isOpen(): Boolean = !closed

    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        val result = buffer.write(source)
        emitCompleteSegments()
        return result
    }

    override fun write(source: ByteArray): BufferedByteSink {
        check(!closed) { "closed" }
        buffer.write(source)
        return emitCompleteSegments()
    }

    override fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedByteSink {
        check(!closed) { "closed" }
        buffer.write(source, offset, byteCount)
        return emitCompleteSegments()
    }

    /**
     * emit pushes every buffered byte, including a partial last segment, but unlike flush it does
     * not flush the underlying sink.
     */
    override fun emit(): BufferedByteSink {
        check(!closed) { "closed" }
        val byteCount = buffer.size()
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    override fun writeShort(s: Int): BufferedByteSink {
        check(!closed) { "closed" }
        buffer.writeShort(s)
        return emitCompleteSegments()
    }

    override fun writeByte(b: Int): BufferedByteSink {
        check(!closed) { "closed" }
        buffer.writeByte(b)
        return emitCompleteSegments()
    }

    override fun writeInt(i: Int): BufferedByteSink {
        check(!closed) { "closed" }
        buffer.writeInt(i)
        return emitCompleteSegments()
    }

    /**
     * The trailing partly filled segment is left out of the count, so its bytes stay buffered.
     */
    override fun emitCompleteSegments(): BufferedByteSink {
        check(!closed) { "closed" }
        val toWrite = buffer.completeSegmentByteCount()
        if (toWrite > 0L) sink.write(buffer, toWrite)
        return this
    }

    override fun writeDecimalLong(v: Long): BufferedByteSink {
        check(!closed) { "closed" }
        buffer.writeDecimalLong(v)
        return this.emitCompleteSegments()
    }

    override fun writeHexadecimalLong(v: Long): BufferedByteSink {
        check(!closed) { "closed" }
        buffer.writeHexadecimalLong(v)
        return this.emitCompleteSegments()
    }

    override fun writeUtf8(string: String): BufferedByteSink {
        check(!closed) { "closed" }
        buffer.writeUtf8(string)
        return emitCompleteSegments()
    }

    override fun writeUtf8Range(string: String, beginIndex: Int, endIndex: Int): BufferedByteSink {
        check(!closed) { "closed" }
        buffer.writeUtf8Range(string, beginIndex, endIndex)
        return emitCompleteSegments()
    }

    override fun writeByteString(byteString: ByteString): BufferedByteSink {
        check(!closed) { "closed" }
        buffer.writeByteString(byteString)
        return this.emitCompleteSegments()
    }

    override fun write(source: SourceBuffer, l: Long) {
        check(!closed) { "closed" }
        buffer.write(source, l)
        emitCompleteSegments()
    }

    /**
     * Reads up to 8192 bytes per pass until the source returns -1. Full segments are emitted
     * between reads, so the buffer does not hold the whole source. Any partial tail stays
     * buffered.
     */
    override fun writeAll(source: ByteSource): Long {
        var totalBytesRead = 0L
        while (true) {
            val readCount: Long = source.read(buffer, 8192L)
            if (readCount == -1L) break
            totalBytesRead += readCount
            emitCompleteSegments()
        }
        return totalBytesRead
    }

    /**
     * Everything buffered is written before the underlying sink is flushed, so no bytes are left
     * behind.
     */
    override fun flush() {
        check(!closed) { "closed" }
        if (buffer.size() > 0L) {
            sink.write(buffer, buffer.size())
        }
        sink.flush()
    }

    override fun timeout(): Timeout = sink.timeout()

    override fun close() {
        // A repeated close does nothing.
        if (closed) return

        // Emit buffered data to the underlying sink. If this fails, we still need
        // to close the sink; otherwise we risk leaking resources.
        var thrown: Throwable? = null
        try {
            if (buffer.size() > 0L) {
                sink.write(buffer, buffer.size())
            }
        } catch (e: Throwable) {
            thrown = e
        }

        // The underlying sink is closed even if the final write failed, so its resources are still
        // released.
        try {
            sink.close()
        } catch (e: Throwable) {
            // Only the first failure is kept, and later ones are dropped.
            if (thrown == null) thrown = e
        }

        // The flag is set before the rethrow, so after a failed close this sink still counts as
        // closed.
        closed = true

        if (thrown != null) throw thrown
    }

    override fun toString(): String = "buffer($sink)"
}
