/*
 * Implementations turn a BigInteger private key into a BigInteger public key.
 */
package com.walletconnect

import java.math.BigInteger

interface PublicKeyDeriver {
    fun derivePublicKey(privateKey: BigInteger): BigInteger
}
