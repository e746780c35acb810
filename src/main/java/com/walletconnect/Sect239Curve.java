/*
 * Defines a fixed 239-bit binary Koblitz curve. The constructor sets a = 0, b = 1, the group order
 * from a hex string, cofactor 4 and coordinate system 6. The factory methods build Sect239Point
 * and Sect239FieldElement objects for this curve, and point multiplication defaults to
 * KoblitzMultiplier.
 */
package com.walletconnect;

import java.math.BigInteger;

public class Sect239Curve extends ECCurve.AbstractBinary {
    public Sect239Point infinity;

    public Sect239Curve() {
        super(239, 158, 0, 0);
        // The point at infinity is created once with null coordinates and shared through
        // getInfinity.
        this.infinity = new Sect239Point(this, null, null);
        this.coefficientA = fromBigInteger(BigInteger.valueOf(0));
        this.coefficientB = fromBigInteger(BigInteger.valueOf(1));
        this.order = new BigInteger(1, HexUtil.decode("2000000000000000000000000000005A79FEC67CB6E91F1C1DA800E478A5"));
        this.cofactor = BigInteger.valueOf(4);
        this.coordinateSystem = 6;
    }

    @Override
    public boolean supportsCoordinateSystem(int i) {
        return i == 6;
    }

    @Override
    public ECCurve cloneCurve() {
        return new Sect239Curve();
    }

    @Override
    public boolean isKoblitz() {
        return true;
    }

    @Override
    public int getFieldSize() {
        return 239;
    }

    @Override
    public ECPoint createPoint(FieldElement x, FieldElement y, boolean withCompression) {
        return new Sect239Point(this, x, y, withCompression);
    }

    @Override
    public ECPoint createRawPoint(FieldElement x, FieldElement y, FieldElement[] zs, boolean withCompression) {
        return new Sect239Point(this, x, y, zs, withCompression);
    }

    @Override
    public ECPoint getInfinity() {
        return this.infinity;
    }

    @Override
    public FieldElement fromBigInteger(BigInteger bigInteger) {
        return new Sect239FieldElement(bigInteger);
    }

    @Override
    public PointMultiplier createDefaultMultiplier() {
        return new KoblitzMultiplier();
    }
}
