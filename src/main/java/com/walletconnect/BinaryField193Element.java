/*
 * Represents an element of a 193-bit binary field as a long[] of 64-bit words and carries out each
 * field operation by passing the word arrays to BinaryField193. Each operation allocates a fresh
 * result with LongArrays.create and wraps it in a new element, so these methods never write the
 * receiver's array. The combined operations add unreduced products into a double-size array from
 * createExt and reduce once at the end.
 */
package com.walletconnect;

import java.math.BigInteger;

public class BinaryField193Element extends FieldElement2.AbstractBinary {
    public long[] fieldValues;

    public BinaryField193Element() {
        this.fieldValues = LongArrays.create();
    }

    public BinaryField193Element(BigInteger bigInteger) {
        // Accepts only 0 to 2^193 − 1: null, negative values and anything wider than 193 bits
        // throw, which matches getFieldSize.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.bitLength() > 193) {
            throw new IllegalArgumentException("x value invalid for SecT193FieldElement");
        }
        this.fieldValues = BinaryField193.fromBigInteger(bigInteger);
    }

    public BinaryField193Element(long[] values) {
        // Stores the given array itself, so later writes to that array change this element.
        this.fieldValues = values;
    }

    @Override
    public FieldElement2 add(FieldElement2 other) {
        long[] result = LongArrays.create();
        // The cast requires other to be a BinaryField193Element; any other FieldElement2 throws
        // ClassCastException.
        BinaryField193.add(this.fieldValues, ((BinaryField193Element) other).fieldValues, result);
        return new BinaryField193Element(result);
    }

    @Override
    public FieldElement2 square() {
        long[] result = LongArrays.create();
        BinaryField193.square(this.fieldValues, result);
        return new BinaryField193Element(result);
    }

    @Override
    public FieldElement2 divide(FieldElement2 other) {
        // Division is carried out as multiplication by the inverse of other.
        return multiply(other.invert());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BinaryField193Element)) {
            return false;
        }
        return LongArrays.equal(this.fieldValues, ((BinaryField193Element) obj).fieldValues);
    }

    @Override
    public int getFieldSize() {
        return 193;
    }

    @Override
    public FieldElement2 invert() {
        long[] result = LongArrays.create();
        BinaryField193.invert(this.fieldValues, result);
        return new BinaryField193Element(result);
    }

    @Override
    public boolean isZero() {
        return LongArrays.isZero(this.fieldValues);
    }

    @Override
    public int hashCode() {
        // Hashes words 0 to 3, since 193 bits need four 64-bit words (three hold only 192), then
        // XORs a constant into the result.
        return ArrayHashing.hash(this.fieldValues, 0, 4) ^ 0x1d731f;
    }

    @Override
    public boolean isOne() {
        return LongArrays.isOne(this.fieldValues);
    }

    @Override
    public FieldElement2 multiply(FieldElement2 other) {
        long[] result = LongArrays.create();
        BinaryField193.multiply(this.fieldValues, ((BinaryField193Element) other).fieldValues, result);
        return new BinaryField193Element(result);
    }

    @Override
    public FieldElement2 multiplyAddSub(FieldElement2 x, FieldElement2 y, FieldElement2 z) {
        // Computes this·x + y·z. Both products are added into one extended array and reduced once,
        // which saves a reduction compared with two multiply calls.
        long[] thisValues = this.fieldValues;
        long[] xValues = ((BinaryField193Element) x).fieldValues;
        long[] yValues = ((BinaryField193Element) y).fieldValues;
        long[] zValues = ((BinaryField193Element) z).fieldValues;
        long[] product = LongArrays.createExt();
        BinaryField193.multiplyAddToExt(thisValues, xValues, product);
        BinaryField193.multiplyAddToExt(yValues, zValues, product);
        long[] result = LongArrays.create();
        BinaryField193.reduce(product, result);
        return new BinaryField193Element(result);
    }

    @Override
    public FieldElement2 negate() {
        // In characteristic 2 every element is its own negative, so the receiver is returned as it
        // is.
        return this;
    }

    @Override
    public FieldElement2 squareRoot() {
        long[] result = LongArrays.create();
        BinaryField193.squareRoot(this.fieldValues, result);
        return new BinaryField193Element(result);
    }

    @Override
    public FieldElement2 squarePow() {
        long[] result = LongArrays.create();
        BinaryField193.squarePow(this.fieldValues, result);
        return new BinaryField193Element(result);
    }

    @Override
    public FieldElement2 multiplyAddSquare(FieldElement2 x, FieldElement2 y) {
        // Computes this² + x·y with a single final reduction, the same way multiplyAddSub does.
        long[] thisValues = this.fieldValues;
        long[] xValues = ((BinaryField193Element) x).fieldValues;
        long[] yValues = ((BinaryField193Element) y).fieldValues;
        long[] product = LongArrays.createExt();
        BinaryField193.squareAddToExt(thisValues, product);
        BinaryField193.multiplyAddToExt(xValues, yValues, product);
        long[] result = LongArrays.create();
        BinaryField193.reduce(product, result);
        return new BinaryField193Element(result);
    }

    @Override
    public FieldElement2 squarePowN(int i) {
        // A count below 1 means zero squarings, so squarePowN(0) and squarePowN(-3) both return
        // this.
        if (i < 1) {
            return this;
        }
        long[] result = LongArrays.create();
        BinaryField193.squareN(this.fieldValues, i, result);
        return new BinaryField193Element(result);
    }

    @Override
    public boolean testBitZero() {
        // Bit 0 of the value is the lowest bit of word 0.
        return (this.fieldValues[0] & 1) != 0;
    }

    @Override
    public BigInteger toBigInteger() {
        return LongArrays.toBigInteger(this.fieldValues);
    }

    @Override
    public FieldElement2 invertFast() {
        long[] result = LongArrays.create();
        BinaryField193.invertFast(this.fieldValues, result);
        return new BinaryField193Element(result);
    }

    @Override
    public boolean supportsSubtraction() {
        return true;
    }

    @Override
    public int getTraceValue() {
        return BinaryField193.trace(this.fieldValues);
    }
}
