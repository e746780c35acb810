/*
 * Declares a byte sink that is also a java.nio WritableByteChannel, so one object can be passed
 * both to this package's sink code and to channel-based APIs. Most write methods return the sink
 * itself so calls can be chained, and every method except buffer2 declares IOException.
 */
package com.walletconnect

import java.io.IOException
import okio.ByteString
import java.nio.channels.WritableByteChannel

interface BufferedByteSink : ByteSink, WritableByteChannel {
    @Throws(IOException::class)
    fun writeDecimalLong(v: Long): BufferedByteSink
    @Throws(IOException::class)
    fun writeHexadecimalLong(v: Long): BufferedByteSink
    @Throws(IOException::class)
    fun writeByteString(byteString: ByteString): BufferedByteSink
    /**
     * This is the only member without a declared IOException, so Java callers need not catch one
     * here.
     */
    fun buffer2(): SourceBuffer
    @Throws(IOException::class)
    override fun flush()
    @Throws(IOException::class)
    fun emit(): BufferedByteSink
    @Throws(IOException::class)
    fun emitCompleteSegments(): BufferedByteSink
    @Throws(IOException::class)
    fun writeUtf8(string: String): BufferedByteSink
    /**
     * Returns a Long rather than the sink, so it ends a call chain.
     */
    @Throws(IOException::class)
    fun writeAll(source: ByteSource): Long
    @Throws(IOException::class)
    fun writeUtf8Range(string: String, beginIndex: Int, endIndex: Int): BufferedByteSink
    @Throws(IOException::class)
    fun write(source: ByteArray): BufferedByteSink
    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedByteSink
    /**
     * Takes an Int, not a Byte, so callers can pass an int value without a cast.
     */
    @Throws(IOException::class)
    fun writeByte(b: Int): BufferedByteSink
    @Throws(IOException::class)
    fun writeInt(i: Int): BufferedByteSink
    @Throws(IOException::class)
    fun writeShort(s: Int): BufferedByteSink
}
