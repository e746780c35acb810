/*
 * Represents an element of a 409-bit binary field as an array of 64-bit words, with the arithmetic
 * delegated to SecT409Field. Every arithmetic method except squarePow with pow below 1 allocates a
 * new array and returns a new element, leaving both operands unchanged. Operands are cast to
 * SecT409FieldElement, so passing another FieldElement type throws ClassCastException. Because
 * addition in a binary field is its own inverse, subtract reuses add.
 */
package com.walletconnect;

import java.math.BigInteger;

public class SecT409FieldElement
    extends FieldElement
{
    public long[] x;

    /**
     * Rejects null, negative values and anything over 409 bits. For example, 2^409 has a bitLength
     * of 410 and throws, while 2^409 - 1 is accepted.
     */
    public SecT409FieldElement(BigInteger x)
    {
        if (x == null || x.signum() < 0 || x.bitLength() > 409)
        {
            throw new IllegalArgumentException("x value invalid for SecT409FieldElement");
        }

        this.x = SecT409Field.fromBigInteger(x);
    }

    public SecT409FieldElement()
    {
        this.x = NatUtil.create();
    }

    /**
     * Keeps the caller's array itself, so later writes to that array change this element.
     */
    public SecT409FieldElement(long[] x)
    {
        this.x = x;
    }

    @Override
    public int getFieldSize()
    {
        return 409;
    }

    @Override
    public FieldElement add(FieldElement b)
    {
        long[] z = NatUtil.create();
        SecT409Field.add(x, ((SecT409FieldElement)b).x, z);
        return new SecT409FieldElement(z);
    }

    @Override
    public FieldElement addOne()
    {
        long[] z = NatUtil.create();
        SecT409Field.addOne(x, z);
        return new SecT409FieldElement(z);
    }

    @Override
    public FieldElement divide(FieldElement b)
    {
        // Computes b's inverse first, then multiplies by it.
        return multiply(b.invert());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof SecT409FieldElement))
        {
            return false;
        }
        SecT409FieldElement o = (SecT409FieldElement)obj;
        return NatUtil.areEqual(x, o.x);
    }

    @Override
    public int hashCode()
    {
        // Hashes 7 words, since 409 bits need 7 longs (6 × 64 = 384 is too few, 7 × 64 = 448 is
        // enough).
        return 0x3e68e7 ^ Hashes.hashCode(x, 0, 7);
    }

    @Override
    public boolean isOne()
    {
        return NatUtil.isOne(x);
    }

    @Override
    public boolean isZero()
    {
        return NatUtil.isZero(x);
    }

    @Override
    public FieldElement invert()
    {
        long[] z = NatUtil.create();
        SecT409Field.invert(x, z);
        return new SecT409FieldElement(z);
    }

    @Override
    public FieldElement multiply(FieldElement b)
    {
        long[] z = NatUtil.create();
        SecT409Field.multiply(x, ((SecT409FieldElement)b).x, z);
        return new SecT409FieldElement(z);
    }

    @Override
    public FieldElement multiplyAddProduct(FieldElement a, FieldElement b, FieldElement ab)
    {
        // Same operation as multiplyPlusProduct here.
        return multiplyPlusProduct(a, b, ab);
    }

    @Override
    public FieldElement multiplyPlusProduct(FieldElement b, FieldElement x, FieldElement y)
    {
        long[] ax = this.x;
        long[] bx = ((SecT409FieldElement)b).x;
        long[] xx = ((SecT409FieldElement)x).x;
        long[] yx = ((SecT409FieldElement)y).x;

        // Both unreduced products are added into one 13-word buffer and reduced once. A product of
        // two 409-bit values has at most 817 bits, which fits in 13 × 64 = 832.
        long[] tt = LongArrays.create(13);
        SecT409Field.multiplyAddToExt(ax, bx, tt);
        SecT409Field.multiplyAddToExt(xx, yx, tt);

        long[] z = NatUtil.create();
        SecT409Field.reduce(tt, z);
        return new SecT409FieldElement(z);
    }

    @Override
    public FieldElement squarePlusProduct(FieldElement x, FieldElement y)
    {
        long[] ax = this.x;
        long[] xx = ((SecT409FieldElement)x).x;
        long[] yx = ((SecT409FieldElement)y).x;

        long[] tt = LongArrays.create(13);
        // Same single-reduction scheme, with the square of this element taking the place of the
        // first product.
        SecT409Field.squareAddToExt(ax, tt);
        SecT409Field.multiplyAddToExt(xx, yx, tt);

        long[] z = NatUtil.create();
        SecT409Field.reduce(tt, z);
        return new SecT409FieldElement(z);
    }

    @Override
    public FieldElement square()
    {
        long[] z = NatUtil.create();
        SecT409Field.square(x, z);
        return new SecT409FieldElement(z);
    }

    @Override
    public FieldElement squarePow(int pow)
    {
        // For pow below 1 it returns this same object, not a copy.
        if (pow < 1)
        {
            return this;
        }

        long[] z = NatUtil.create();
        SecT409Field.squareN(x, pow, z);
        return new SecT409FieldElement(z);
    }

    @Override
    public FieldElement subtract(FieldElement b)
    {
        // In a binary field subtraction equals addition, so this just calls add.
        return add(b);
    }

    @Override
    public boolean testBitZero()
    {
        // Tests the lowest bit of the least significant word.
        return (x[0] & 1) != 0;
    }

    @Override
    public BigInteger toBigInteger()
    {
        return NatUtil.toBigInteger(x);
    }

    @Override
    public FieldElement unwrap()
    {
        return this;
    }

    @Override
    public FieldElement sqrt()
    {
        long[] z = NatUtil.create();
        SecT409Field.sqrt(x, z);
        return new SecT409FieldElement(z);
    }
}
