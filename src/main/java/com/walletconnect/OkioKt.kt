/*
 * Kotlin extension shortcuts that turn sockets, files and input streams into okio sources and
 * sinks, or wrap them in buffered forms, each forwarding to JvmOkio or CommonOkio.
 */
package com.walletconnect

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.Socket

@Throws(IOException::class)
fun Socket.sink(): Sink = JvmOkio.sink(this)

@Throws(FileNotFoundException::class)
fun File.source(): Source = JvmOkio.source(this)

fun InputStream.source(): Source = JvmOkio.source(this)

@Throws(IOException::class)
fun Socket.source(): Source = JvmOkio.source(this)

fun Sink.buffer(): BufferedSink = CommonOkio.buffer(this)

fun Source.buffer(): BufferedSource = CommonOkio.buffer(this)

fun AssertionError.isAndroidGetsocknameError(): Boolean = JvmOkio.isAndroidGetsocknameError(this)
