/*
 * Represents an element of a prime field as twelve 32-bit limbs and implements FieldElement2
 * arithmetic through P384Field static routines. Each operation fills a freshly created limb array
 * and wraps it in a new element. The modulus PRIME bounds the BigInteger constructor and supplies
 * the field size and a hash seed.
 */
package com.walletconnect;

import java.math.BigInteger;

public class P384FieldElement extends FieldElement2.AbstractPrime {
  /**
   * Parsed from hex with signum 1, so the bytes are read as a positive magnitude.
   */
  public static final BigInteger PRIME = new BigInteger(1,
      HexStrings.decode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFFFF0000000000000000FFFFFFFF"));

  public int[] limbs;

  public P384FieldElement() {
    this.limbs = UintArrays.create(12);
  }

  /**
   * Accepts only values from 0 up to PRIME minus 1; null, negative values and PRIME itself throw.
   */
  public P384FieldElement(BigInteger x) {
    if (x == null || x.signum() < 0 || x.compareTo(PRIME) >= 0)
      throw new IllegalArgumentException("x value invalid for SecP384R1FieldElement");
    this.limbs = P384Field.fromBigInteger(x);
  }

  /**
   * Uses the given array directly; equality, hashing and the zero and one tests read its first
   * twelve entries.
   */
  public P384FieldElement(int[] limbs) {
    this.limbs = limbs;
  }

  @Override
  public FieldElement2 add(FieldElement2 b) {
    int[] z = UintArrays.create(12);
    P384Field.add(limbs, ((P384FieldElement) b).limbs, z);
    return new P384FieldElement(z);
  }

  @Override
  public FieldElement2 addOne() {
    int[] z = UintArrays.create(12);
    P384Field.addOne(limbs, z);
    return new P384FieldElement(z);
  }

  @Override
  public FieldElement2 divide(FieldElement2 b) {
    // Inverts b into z, then multiplies with z as both input and output, which saves one
    // allocation compared with calling invert and then multiply.
    int[] z = UintArrays.create(12);
    P384Field.inv(((P384FieldElement) b).limbs, z);
    P384Field.multiply(z, this.limbs, z);
    return new P384FieldElement(z);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this)
      return true;

    if (!(other instanceof P384FieldElement))
      return false;

    P384FieldElement o = (P384FieldElement) other;
    return UintArrays.eq(12, limbs, o.limbs);
  }

  @Override
  public int getFieldSize() {
    // Derived from PRIME's bit length on each call.
    return PRIME.bitLength();
  }

  @Override
  public FieldElement2 invert() {
    int[] z = UintArrays.create(12);
    P384Field.inv(limbs, z);
    return new P384FieldElement(z);
  }

  @Override
  public boolean isOne() {
    return UintArrays.isOne(12, limbs);
  }

  @Override
  public int hashCode() {
    // XORs PRIME's hash with a hash of all twelve limbs.
    return PRIME.hashCode() ^ ByteArrayUtils.hashInts(limbs, 0, 12);
  }

  @Override
  public boolean isZero() {
    return UintArrays.isZero(12, limbs);
  }

  @Override
  public FieldElement2 multiply(FieldElement2 b) {
    int[] z = UintArrays.create(12);
    P384Field.multiply(limbs, ((P384FieldElement) b).limbs, z);
    return new P384FieldElement(z);
  }

  @Override
  public FieldElement2 negate() {
    int[] z = UintArrays.create(12);
    P384Field.negate(limbs, z);
    return new P384FieldElement(z);
  }

  @Override
  public FieldElement2 sqrt() {
    // Fixed chain of squarings and multiplications; null when this element has no square root.

    int[] x = limbs;
    // Zero and one are their own square roots, so they return this without running the chain.
    if (UintArrays.isZero(12, x) || UintArrays.isOne(12, x))
      return this;

    // x1 aliases the input limbs and is only read. The other four arrays are overwritten several
    // times as scratch, so their names do not describe their contents after reuse.
    int[] x1 = x;
    int[] x38 = UintArrays.create(12);
    int[] x63 = UintArrays.create(12);
    int[] x127 = UintArrays.create(12);
    int[] x255 = UintArrays.create(12);

    P384Field.square(x, x38);
    P384Field.multiply(x38, x1, x38);

    P384Field.squareN(x38, 2, x63);
    P384Field.multiply(x63, x38, x63);

    P384Field.square(x63, x63);
    P384Field.multiply(x63, x1, x63);

    P384Field.squareN(x63, 5, x127);
    P384Field.multiply(x127, x63, x127);

    P384Field.squareN(x127, 5, x255);
    P384Field.multiply(x255, x63, x255);

    P384Field.squareN(x255, 15, x63);
    P384Field.multiply(x63, x255, x63);
    P384Field.squareN(x63, 2, x127);

    P384Field.multiply(x38, x127, x38);

    P384Field.squareN(x127, 28, x127);
    P384Field.multiply(x63, x127, x63);

    P384Field.squareN(x63, 60, x127);
    P384Field.multiply(x127, x63, x127);

    P384Field.squareN(x127, 120, x63);
    P384Field.multiply(x63, x127, x63);

    P384Field.squareN(x63, 15, x63);
    P384Field.multiply(x63, x255, x63);

    P384Field.squareN(x63, 33, x63);
    P384Field.multiply(x63, x38, x63);

    P384Field.squareN(x63, 64, x63);
    P384Field.multiply(x63, x1, x63);

    // The candidate root lands in x38 and its square in x63. Comparing that square with the input
    // decides between returning the root and returning null.
    P384Field.squareN(x63, 30, x38);

    P384Field.square(x38, x63);

    return UintArrays.eq(12, x1, x63)
        ? new P384FieldElement(x38)
        : null;
  }

  @Override
  public FieldElement2 square() {
    int[] z = UintArrays.create(12);
    P384Field.square(limbs, z);
    return new P384FieldElement(z);
  }

  @Override
  public boolean testBitZero() {
    // Reads bit 0 of the limbs, that is, whether the value is odd.
    return UintArrays.getBit(limbs, 0) == 1;
  }

  @Override
  public BigInteger toBigInteger() {
    return UintArrays.toBigInteger(12, limbs);
  }
}
