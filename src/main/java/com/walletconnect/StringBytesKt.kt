/*
 * Converts between strings and bytes, both directions using TextCharsets.DEFAULT.
 */
package com.walletconnect

fun String.toByteArray(): ByteArray = this.toByteArray(TextCharsets.DEFAULT)

fun ByteArray.bytesToString(): String = String(this, TextCharsets.DEFAULT)
