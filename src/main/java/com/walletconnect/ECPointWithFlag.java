/*
 * Represents a curve point whose y slot holds a value L rather than the affine y, with one extra
 * coordinate Z in zs[0]. getAffineYCoord recovers y as (L + X)·X / Z, while a point with x zero
 * keeps its plain y in that slot. add, twice, twicePlus and negate each build their new points as
 * ECPointWithFlag with the same withCompression flag, so the flag carries through arithmetic.
 * Infinity and x-zero inputs are handled before the general formulas, and a result whose x comes
 * out zero is returned as the point (0, sqrt(b)).
 */
package com.walletconnect;

public class ECPointWithFlag extends ECPoint.AbstractECPoint {

    public ECPointWithFlag(ECCurve curve, FieldElement x, FieldElement y)
    {
        this(curve, x, y, false);
    }

    /**
     * Both x and y null is accepted; only a mix of one null and one non-null throws.
     */
    public ECPointWithFlag(ECCurve curve, FieldElement x, FieldElement y, boolean withCompression) {
        super(curve, x, y);

        if ((x == null) != (y == null)) {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }

        this.withCompression = withCompression;
    }

    /**
     * The Z array is taken as given with no check; the arithmetic below reads zs[0], so a point
     * built here needs at least one element.
     */
    public ECPointWithFlag(ECCurve curve, FieldElement x, FieldElement y, FieldElement[] zs, boolean withCompression) {
        super(curve, x, y, zs);

        this.withCompression = withCompression;
    }

    /**
     * Adds b by first scaling both points to a shared Z: U1 and U2 are the x values and S1 and S2
     * the L values, each multiplied by the other point's Z. Equal x with equal L means the same
     * point and falls to twice(), while equal x with different L gives infinity. When this point
     * has x zero, the operands are swapped so that case is handled with the x-zero point on the
     * other side.
     */
    @Override
    public ECPoint add(ECPoint b) {
        if (isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this;
        }

        ECCurve curve = getCurve();

        FieldElement X1 = this.x;
        FieldElement X2 = b.getRawXCoord();
        if (X1.isZero()) {
            // Two x-zero points sum to infinity: such a point is its own negative (see negate) and
            // doubles to infinity (see twice).
            if (X2.isZero()) {
                return curve.getInfinity();
            }
            return b.add(this);
        }

        FieldElement L1 = this.y, Z1 = zs[0];
        FieldElement L2 = b.getRawYCoord(), Z2 = b.getZCoord(0);

        boolean Z1IsOne = Z1.isOne();
        FieldElement U2, S2;
        // When Z1 is one its multiplications are skipped; Z2 gets the same shortcut below.
        if (Z1IsOne) {
            U2 = X2;
            S2 = L2;
        } else {
            U2 = X2.multiply(Z1);
            S2 = L2.multiply(Z1);
        }

        boolean Z2IsOne = Z2.isOne();
        FieldElement U1 = X1, S1;
        if (Z2IsOne) {
            S1 = L1;
        } else {
            U1 = U1.multiply(Z2);
            S1 = L1.multiply(Z2);
        }

        FieldElement A = S1.add(S2);
        FieldElement B = U1.add(U2);
        if (B.isZero()) {
            if (A.isZero()) {
                return twice();
            }
            return curve.getInfinity();
        }

        FieldElement X3, L3, Z3;
        if (X2.isZero()) {
            // the other point has a zero x coordinate, so work from this point's normalized coordinates
            ECPoint p = normalize();
            FieldElement X1n = p.getAffineXCoord();
            FieldElement Y1 = p.getAffineYCoord();
            // L2 holds b's plain y here, since an x-zero point stores y unscaled (see
            // getAffineYCoord), so the sum is built in affine form and Z3 is set to one.
            FieldElement L = Y1.add(L2).divide(X1n);
            X3 = L.square().add(L).add(X1n).addOne();
            // A zero x result is rebuilt as (0, sqrt(b)) rather than from the formulas, the same
            // form twice and twicePlus use.
            if (X3.isZero()) {
                return new ECPointWithFlag(curve, X3, curve.getB().sqrt(), withCompression);
            }
            FieldElement Y3 = L.multiply(X1n.add(X3)).add(X3).add(Y1);
            L3 = Y3.divide(X3).add(X3);
            Z3 = curve.fromBigInteger(ECConstants.ONE);
        } else {
            FieldElement B2 = B.square();
            FieldElement AU1 = A.multiply(U1);
            FieldElement AU2 = A.multiply(U2);
            X3 = AU1.multiply(AU2);
            if (X3.isZero()) {
                return new ECPointWithFlag(curve, X3, curve.getB().sqrt(), withCompression);
            }
            FieldElement ABZ2 = A.multiply(B2);
            if (!Z2IsOne) {
                ABZ2 = ABZ2.multiply(Z2);
            }
            L3 = AU2.add(B2).squarePlusProduct(ABZ2, L1.add(Z1));
            // Z3 takes the Z1 factor only when Z1 is not one, matching the multiplications skipped
            // above.
            Z3 = Z1IsOne ? ABZ2 : ABZ2.multiply(Z1);
        }

        return new ECPointWithFlag(curve, X3, L3, new FieldElement[]{ Z3 }, withCompression);
    }

    @Override
    public ECPoint copy() {
        return new ECPointWithFlag(null, getXCoord(), getYCoord());
    }

    /**
     * The compression bit is whether bit zero of the stored L differs from bit zero of X; an
     * x-zero point always reports false.
     */
    @Override
    public boolean isCompressedY() {
        FieldElement X = getRawXCoord();
        if (X.isZero()) {
            return false;
        }

        FieldElement Y = getRawYCoord();
        return Y.testBitZero() != X.testBitZero();
    }

    /**
     * Undoes the stored form, y = (L + X)·X, divided by Z unless Z is one; infinity and x-zero
     * points return the slot unchanged because it already holds y.
     */
    @Override
    public FieldElement getAffineYCoord() {
        FieldElement X = this.x;
        FieldElement L = this.y;

        if (isInfinity() || X.isZero()) {
            return L;
        }

        FieldElement aYVal = L.add(X);
        aYVal = aYVal.multiply(X);
        FieldElement Z = zs[0];
        if (!Z.isOne()) {
            aYVal = aYVal.divide(Z);
        }
        return aYVal;
    }

    /**
     * Negation keeps X and Z and adds Z to L; infinity and an x-zero point are returned as they
     * are, being their own negatives.
     */
    @Override
    public ECPoint negate() {
        if (isInfinity()) {
            return this;
        }

        FieldElement X = this.x;
        if (X.isZero()) {
            return this;
        }

        FieldElement L = this.y, Z = zs[0];
        return new ECPointWithFlag(curve, X, L.add(Z), new FieldElement[]{ Z }, withCompression);
    }

    /**
     * Doubling an x-zero point gives infinity. Otherwise T collects L1² + L1·Z1 + Z1², and a zero
     * T means the double has x zero, returned as (0, sqrt(b)).
     */
    @Override
    public ECPoint twice() {
        if (isInfinity()) {
            return this;
        }

        ECCurve curve = getCurve();

        FieldElement X1 = this.x;
        if (X1.isZero()) {
            return curve.getInfinity();
        }

        FieldElement L1 = this.y, Z1 = zs[0];

        boolean Z1IsOne = Z1.isOne();

        FieldElement L1Z1 = Z1IsOne ? L1 : L1.multiply(Z1);
        FieldElement Z1Sq = Z1IsOne ? Z1 : Z1.square();
        FieldElement T = L1.square().add(L1Z1).add(Z1Sq);
        if (T.isZero()) {
            return new ECPointWithFlag(curve, T, curve.getB().sqrt(), withCompression);
        }

        FieldElement X3 = T.square();
        FieldElement Z3 = Z1IsOne ? T : T.multiply(Z1Sq);
        FieldElement X1Z1 = Z1IsOne ? X1 : X1.multiply(Z1);
        FieldElement L3 = X1Z1.squarePlusProduct(T, L1Z1).add(X3).add(Z3);

        return new ECPointWithFlag(curve, X3, L3, new FieldElement[]{ Z3 }, withCompression);
    }

    /**
     * Computes 2·this + b in one pass only when b is affine (Z2 one) with nonzero x, and otherwise
     * falls back to twice().add(b). If this point has x zero its double is infinity, so b is
     * returned.
     */
    @Override
    public ECPoint twicePlus(ECPoint b) {
        if (isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return twice();
        }

        ECCurve curve = getCurve();

        FieldElement X1 = this.x;
        if (X1.isZero()) {
            return b;
        }

        // NOTE: twicePlus() is only optimized for an affine argument
        FieldElement X2 = b.getRawXCoord(), Z2 = b.getZCoord(0);
        if (X2.isZero() || !Z2.isOne()) {
            return twice().add(b);
        }

        FieldElement L1 = this.y, Z1 = zs[0];
        FieldElement L2 = b.getRawYCoord();

        FieldElement X1Sq = X1.square();
        FieldElement L1Sq = L1.square();
        FieldElement Z1Sq = Z1.square();
        FieldElement L1Z1 = L1.multiply(Z1);

        FieldElement T = Z1Sq.add(L1Sq).add(L1Z1);
        FieldElement A = L2.multiply(Z1Sq).add(L1Sq).multiplyPlusProduct(T, X1Sq, Z1Sq);
        FieldElement X2Z1Sq = X2.multiply(Z1Sq);
        FieldElement B = X2Z1Sq.add(T).square();

        // B zero with A zero means 2·this equals b, so the answer is b doubled; B zero alone means
        // 2·this is the negative of b and the sum is infinity.
        if (B.isZero()) {
            if (A.isZero()) {
                return b.twice();
            }

            return curve.getInfinity();
        }
        // A zero would make X3 zero, so that case is returned as (0, sqrt(b)) before the general
        // result is built.
        if (A.isZero()) {
            return new ECPointWithFlag(curve, A, curve.getB().sqrt(), withCompression);
        }

        FieldElement X3 = A.square().multiply(X2Z1Sq);
        FieldElement Z3 = A.multiply(B).multiply(Z1Sq);
        FieldElement L3 = A.add(B).square().multiplyPlusProduct(T, L2.addOne(), Z3);

        return new ECPointWithFlag(curve, X3, L3, new FieldElement[]{ Z3 }, withCompression);
    }
}
