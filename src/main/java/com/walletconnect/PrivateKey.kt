/*
 * Wraps a private key as a BigInteger, which can also be built from bytes.
 */
package com.walletconnect

import java.math.BigInteger

@JvmInline
value class PrivateKey(val key: BigInteger) {
    constructor(privateKey: ByteArray) : this(ByteConversions.toBigInteger(privateKey))
}
