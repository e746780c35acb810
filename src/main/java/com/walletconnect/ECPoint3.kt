/*
 * Elliptic-curve point operations: addition, scalar multiplication, normalization, coordinates and
 * optionally compressed encoding.
 */
package com.walletconnect

import java.math.BigInteger

interface ECPoint3 {
    fun add(b: ECPoint3?): ECPoint3?
    fun encoded(compressed: Boolean = false): ByteArray?
    fun getX(): BigInteger?
    fun getY(): BigInteger?
    fun isPointAtInfinity(): Boolean
    fun multiply(bigInteger: BigInteger?): ECPoint3?
    fun normalize(): ECPoint3?
}
