/*
 * Returns the same seed array it receives, unchanged and uncopied.
 */
package com.walletconnect

internal fun checkSeed(seed: ByteArray): ByteArray {
    return seed
}
