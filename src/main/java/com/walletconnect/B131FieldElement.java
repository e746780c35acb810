/*
 * Wraps an element of a 131-bit binary field, stored as three 64-bit words, and implements
 * FieldElement2 arithmetic by delegating to B131Field static routines. Each operation allocates a
 * fresh word array for the result and returns a new element wrapping it. Operands of any other
 * element type fail the cast. The combined multiply and square forms accumulate two products in a
 * five-word buffer and reduce only once.
 */
package com.walletconnect;

import java.math.BigInteger;

public class B131FieldElement extends FieldElement2.AbstractBinary {
  public long[] x;

  public B131FieldElement() {
    this.x = Uint192.create64();
  }

  /**
   * Rejects null, negative values and values wider than 131 bits. For example, 2^131 has bitLength
   * 132 and throws, while 2^131 - 1 is accepted.
   */
  public B131FieldElement(BigInteger bigInteger) {
    if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.bitLength() > 131)
      throw new IllegalArgumentException("x value invalid for SecT131FieldElement");

    this.x = B131Field.fromBigInteger(bigInteger);
  }

  /**
   * Keeps the given array itself, so later writes to that array show through this element.
   */
  public B131FieldElement(long[] x) {
    this.x = x;
  }

  @Override
  public FieldElement2 add(FieldElement2 b) {
    long[] z = Uint192.create64();
    B131Field.add(x, ((B131FieldElement) b).x, z);
    return new B131FieldElement(z);
  }

  @Override
  public FieldElement2 addOne() {
    long[] z = Uint192.create64();
    B131Field.addOne(x, z);
    return new B131FieldElement(z);
  }

  @Override
  public FieldElement2 divide(FieldElement2 b) {
    // Computes this times the inverse of b, at the cost of one inversion and one multiplication.
    return multiply(b.invert());
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }

    if (!(other instanceof B131FieldElement)) {
      return false;
    }

    B131FieldElement o = (B131FieldElement) other;

    return Uint192.eq64(x, o.x);
  }

  @Override
  public int getFieldSize() {
    return 131;
  }

  @Override
  public FieldElement2 invert() {
    long[] z = Uint192.create64();
    B131Field.invert(x, z);
    return new B131FieldElement(z);
  }

  @Override
  public boolean isOne() {
    return Uint192.isOne64(x);
  }

  @Override
  public int hashCode() {
    // Mixes a fixed constant with a hash of all three words, so equal elements, which equals
    // compares word by word, hash alike.
    return 131832 ^ ByteArrayUtils.hashLongs(x, 0, 3);
  }

  @Override
  public boolean isZero() {
    return Uint192.isZero64(x);
  }

  @Override
  public FieldElement2 multiply(FieldElement2 b) {
    long[] z = Uint192.create64();
    B131Field.multiply(this.x, ((B131FieldElement) b).x, z);
    return new B131FieldElement(z);
  }

  @Override
  public FieldElement2 multiplyPlusProduct(FieldElement2 b, FieldElement2 x2, FieldElement2 y2) {
    long[] ax = this.x;
    long[] bx = ((B131FieldElement) b).x;
    long[] x2x = ((B131FieldElement) x2).x;
    long[] y2x = ((B131FieldElement) y2).x;
    // Both products go into one unreduced five-word buffer and are reduced together, instead of
    // reducing each product separately.
    long[] tt = UintArrays.create64(5);
    B131Field.multiplyAddToExt(ax, bx, tt);
    B131Field.multiplyAddToExt(x2x, y2x, tt);
    long[] z = Uint192.create64();
    B131Field.reduce(tt, z);
    return new B131FieldElement(z);
  }

  @Override
  public FieldElement2 negate() {
    // Returns this element itself: in a binary field every element is its own negative, so
    // negation needs no work.
    return this;
  }

  @Override
  public FieldElement2 sqrt() {
    long[] z = Uint192.create64();
    B131Field.sqrt(x, z);
    return new B131FieldElement(z);
  }

  @Override
  public FieldElement2 square() {
    long[] z = Uint192.create64();
    B131Field.square(x, z);
    return new B131FieldElement(z);
  }

  @Override
  public FieldElement2 squarePlusProduct(FieldElement2 b, FieldElement2 x2) {
    long[] ax = this.x;
    long[] bx = ((B131FieldElement) b).x;
    long[] x2x = ((B131FieldElement) x2).x;
    long[] tt = UintArrays.create64(5);
    B131Field.squareAddToExt(ax, tt);
    B131Field.multiplyAddToExt(bx, x2x, tt);
    long[] z = Uint192.create64();
    B131Field.reduce(tt, z);
    return new B131FieldElement(z);
  }

  @Override
  public FieldElement2 squarePow(int k) {
    // For k below 1 no squaring is done, and this element is returned unchanged.
    if (k < 1) {
      return this;
    }

    long[] z = Uint192.create64();
    B131Field.squareN(x, k, z);
    return new B131FieldElement(z);
  }

  @Override
  public boolean testBitZero() {
    long[] _x = this.x;
    // Reads the lowest bit of the first word.
    return (_x[0] & 1L) != 0L;
  }

  @Override
  public BigInteger toBigInteger() {
    return Uint192.toBigInteger64(x);
  }

  @Override
  public FieldElement2 halfTrace() {
    long[] z = Uint192.create64();
    B131Field.halfTrace(x, z);
    return new B131FieldElement(z);
  }

  @Override
  public boolean hasFastTrace() {
    // Signals that trace below is computed directly by B131Field.trace.
    return true;
  }

  @Override
  public int trace() {
    return B131Field.trace(x);
  }
}
