/*
 * Defines a Koblitz binary curve over GF(2^283) with a = 0, b = 1, cofactor 4 and a fixed group
 * order. Its points use coordinate system 6 and Binary283FieldElement values. Points are built
 * through createRawPoint and createRawPointWithZ. createCacheSafeLookupTable packs a run of points
 * into one flat long array, and a variable-time or a constant-time lookup rebuilds a point from it
 * with Z set to one.
 */
package com.walletconnect;

import java.math.BigInteger;

/**
 * Binary curve y^2 + xy = x^3 + ax^2 + b over GF(2^283), with a = 0 and b = 1.
 */
public class Binary283Curve extends EllipticCurve.Binary {
    public static final FieldElement2[] ONE_ELEMENT_ARRAY = { new Binary283FieldElement(CurveConstants.ONE) };

    public Binary283Curve() {
        super(283, 5, 7, 12);
        this.coefficientA = fromBigInteger(BigInteger.valueOf(0));
        this.coefficientB = fromBigInteger(BigInteger.valueOf(1));
        // The hex is read as an unsigned magnitude (signum 1), so a set leading bit cannot make
        // the order negative.
        this.order = new BigInteger(1, HexDecoder.decode("01FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFE9AE2ED07577265DFF7F94451E061E163C61"));
        this.cofactor = BigInteger.valueOf(4);
        this.coordinateSystem = 6;
    }

    public static FieldElement2[] getOneElementArray() {
        return ONE_ELEMENT_ARRAY;
    }

    @Override
    public EllipticCurve cloneCurve() {
        return new Binary283Curve();
    }

    @Override
    public boolean supportsCoordinateSystem(int coord) {
        // Accepts only 6, the same coordinate system the constructor sets.
        return coord == PROJECTIVE_COORDS;
    }

    @Override
    public boolean isKoblitz() {
        return true;
    }

    @Override
    public int getFieldSize() {
        return 283;
    }

    @Override
    public FieldElement2 fromBigInteger(BigInteger x) {
        return new Binary283FieldElement(x);
    }

    @Override
    public ECPoint2 createRawPoint(FieldElement2 x, FieldElement2 y) {
        return new Binary283Point(this, x, y);
    }

    @Override
    public ECPoint2 createRawPointWithZ(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
        return new Binary283Point(this, x, y, zs);
    }

    @Override
    public ECPoint2 getInfinity() {
        return INFINITY;
    }

    @Override
    public PointTable createCacheSafeLookupTable(final ECPoint2[] points, int off, final int length) {
        // Each point takes 10 longs, 5 for x followed by 5 for y; 5 x 64 = 320 bits holds the
        // 283-bit coordinates.
        final long[] table = new long[length * 5 * 2];
        int pos = 0;
        for (int i = 0; i < length; ++i) {
            ECPoint2 p = points[off + i];
            LongArrayField.copy(((Binary283FieldElement)p.getRawX()).value, 0, table, pos);
            pos += 5;
            LongArrayField.copy(((Binary283FieldElement)p.getRawY()).value, 0, table, pos);
            pos += 5;
        }
        return new PointLookupTable() {
            @Override
            public int getSize() {
                return length;
            }

            @Override
            public ECPoint2 lookupVar(int index) {
                long[] x = LongArrayField.create(), y = LongArrayField.create();
                // Reads one entry directly, with timing that depends on index; index 2, for
                // example, starts at 2 * 10 = 20, taking x from table[20..24] and y from
                // table[25..29], and an index at or past length throws
                // ArrayIndexOutOfBoundsException.
                int pos = (index * 5 * 2);

                for (int i = 0; i < 5; ++i) {
                    x[i] = table[pos + i];
                    y[i] = table[pos + 5 + i];
                }

                return createPoint(x, y);
            }

            // Constant-time lookup: every entry is read and masked in
            @Override
            public ECPoint2 lookup(int index) {
                long[] x = LongArrayField.create(), y = LongArrayField.create();
                int pos = 0;

                for (int i = 0; i < length; ++i) {
                    // MASK is all ones only when i equals index, since (0 - 1) >> 31 is -1, and
                    // any other i gives a non-negative difference and 0. Every entry is read
                    // either way, so the access pattern does not depend on index, and an index
                    // outside 0 to length - 1 yields zero coordinates.
                    long MASK = ((i ^ index) - 1) >> 31;

                    for (int j = 0; j < 5; ++j) {
                        x[j] ^= table[pos + j] & MASK;
                        y[j] ^= table[pos + 5 + j] & MASK;
                    }

                    pos += (5 * 2);
                }

                return createPoint(x, y);
            }

            public final ECPoint2 createPoint(long[] x, long[] y) {
                // Entries hold affine x and y only, so every rebuilt point gets the shared
                // one-element Z array from getOneElementArray.
                return Binary283Curve.this.createRawPointWithZ(new Binary283FieldElement(x), new Binary283FieldElement(y), Binary283Curve.getOneElementArray());
            }
        };
    }

    @Override
    public CoordinateFactory createDefaultMultiplier() {
        return new ProjectiveCoordinates();
    }

    private static final int PROJECTIVE_COORDS = 6;
    /**
     * Created per instance during construction, with null coordinates, and returned by
     * getInfinity.
     */
    public Binary283Point INFINITY = new Binary283Point(this, null, null);
}
