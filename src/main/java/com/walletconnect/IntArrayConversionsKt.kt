/*
 * Flattens an int array into bytes, four per element in IntBytes.toBytes order, so element i fills
 * indices 4i to 4i+3. It also offers a copy that takes a length instead of an end index.
 */
package com.walletconnect

public fun IntArray.toByteArray(): ByteArray {
    val result = ByteArray(4 * this.size)

    for ((index, element) in this.withIndex()) {
        val bytes = IntBytes.toBytes(element)

        result[index * 4] = bytes[0]
        result[4 * index + 1] = bytes[1]
        result[4 * index + 2] = bytes[2]
        result[4 * index + 3] = bytes[3]
    }

    return result
}

public inline fun copyInto(
    source: IntArray,
    startIndex: Int,
    destination: IntArray,
    destinationOffset: Int,
    length: Int,
) {
    source.copyInto(destination, destinationOffset, startIndex, startIndex + length)
}
