/*
 * Implements group arithmetic for points on a binary-field elliptic curve stored as X, L and one
 * Z, where the affine y is recovered as (L + X)·X / Z. Since subtraction equals addition here, the
 * formulas use only add. twice, addMixed and add handle infinity and the x = 0 point before their
 * general formulas. Only add's x = 0 branch divides. Every result is a new instance; no method
 * assigns the receiver's fields.
 */
package com.walletconnect;

public class JacobianCurvePoint extends CurvePoint.BinaryFieldPoint {

    public JacobianCurvePoint(EllipticCurve curve, FieldElement x, FieldElement y) {
        super(curve, x, y);
    }

    public JacobianCurvePoint(EllipticCurve curve, FieldElement x, FieldElement y, FieldElement[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public CurvePoint twice() {
        if (isInfinity()) {
            return this;
        }

        EllipticCurve curve = getCurve();

        FieldElement X1 = x;
        // The x = 0 point is its own negative, so doubling it gives infinity.
        if (X1.isZero()) {
            return curve.getInfinity();
        }

        FieldElement L1 = y;
        FieldElement Z1 = zs[0];

        boolean Z1IsOne = Z1.isOne();

        FieldElement Z1Squared = Z1IsOne ? Z1 : Z1.square();

        // T = L1² + L1·Z1, computed as L1² + L1 when Z1 = 1; the formula has no term in the
        // curve's a coefficient.
        FieldElement T = Z1IsOne ? L1.square().add(L1) : L1.add(Z1).multiply(L1);
        // T = 0 makes the doubled x zero, so the result is the x = 0 point with the curve's b as
        // its second coordinate and no Z.
        if (T.isZero()) {
            return new JacobianCurvePoint(curve, T, curve.getB());
        }

        FieldElement X3 = T.square();
        FieldElement Z3 = Z1IsOne ? T : T.multiply(Z1Squared);

        FieldElement sumSquared = L1.add(X1).square();
        FieldElement Z1Pow4 = Z1IsOne ? Z1 : Z1Squared.square();
        // L3 = S·(S + T + Z1²) + Z1⁴ + X3 + Z3, where S = (L1 + X1)².
        FieldElement L3 = sumSquared.add(T).add(Z1Squared).multiply(sumSquared).add(Z1Pow4).add(X3).add(Z3);

        return new JacobianCurvePoint(curve, X3, L3, new FieldElement[]{ Z3 });
    }

    @Override
    public CurvePoint addMixed(CurvePoint other) {
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return twice();
        }

        EllipticCurve curve = getCurve();

        FieldElement X1 = x;
        // With x = 0, 2·this is infinity, so the sum is just other.
        if (X1.isZero()) {
            return other;
        }

        FieldElement X2 = other.getRawXCoord();
        FieldElement Z2 = other.getZCoord(0);
        // The combined formula needs other in affine form with nonzero x; otherwise it doubles and
        // then adds.
        if (X2.isZero() || !Z2.isOne()) {
            return twice().add(other);
        }

        FieldElement L1 = y;
        FieldElement Z1 = zs[0];
        FieldElement L2 = other.getRawYCoord();

        FieldElement X1Squared = X1.square();
        FieldElement L1Squared = L1.square();
        FieldElement Z1Squared = Z1.square();

        FieldElement T = L1Squared.add(L1.multiply(Z1));

        FieldElement L2PlusOne = L2.addOne();
        FieldElement A = L2PlusOne.multiply(Z1Squared).add(L1Squared).multiplyPlusProduct(T, X1Squared, Z1Squared);

        FieldElement X2Z1Squared = X2.multiply(Z1Squared);
        FieldElement B = X2Z1Squared.add(T).square();

        // B = 0 with A = 0 means 2·this equals other, so the result is other.twice(); B = 0 alone
        // means they are negatives, so the result is infinity.
        if (B.isZero()) {
            if (A.isZero()) {
                return other.twice();
            }

            return curve.getInfinity();
        }
        // A = 0 makes X3 zero, so the result is the x = 0 point built from b.
        if (A.isZero()) {
            return new JacobianCurvePoint(curve, A, curve.getB());
        }

        FieldElement X3 = A.square().multiply(X2Z1Squared);
        FieldElement Z3 = A.multiply(B).multiply(Z1Squared);
        FieldElement L3 = A.add(B).square().multiplyPlusProduct(T, L2PlusOne, Z3);
        return new JacobianCurvePoint(curve, X3, L3, new FieldElement[]{ Z3 });
    }

    @Override
    public CurvePoint add(CurvePoint other) {
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return this;
        }
        EllipticCurve curve = getCurve();

        FieldElement X1 = x;
        FieldElement X2 = other.getRawXCoord();
        // Two x = 0 points are the same order-two point, so their sum is infinity; otherwise the
        // operands are swapped so this has nonzero x.
        if (X1.isZero()) {
            if (X2.isZero()) {
                return curve.getInfinity();
            }
            return other.add(this);
        }

        FieldElement L1 = y;
        FieldElement Z1 = zs[0];
        FieldElement L2 = other.getRawYCoord();
        FieldElement Z2 = other.getZCoord(0);

        boolean Z1IsOne = Z1.isOne();

        // Cross-multiplying (U1 = X1·Z2 against U2 = X2·Z1, S1 = L1·Z2 against S2 = L2·Z1) puts
        // both points over a common denominator without division, skipping any multiply by a Z
        // equal to 1.
        FieldElement U2 = X2;
        FieldElement S2 = L2;
        if (!Z1IsOne) {
            U2 = U2.multiply(Z1);
            S2 = S2.multiply(Z1);
        }

        boolean Z2IsOne = Z2.isOne();

        FieldElement U1 = X1;
        FieldElement S1 = L1;
        if (!Z2IsOne) {
            U1 = U1.multiply(Z2);
            S1 = S1.multiply(Z2);
        }

        FieldElement A = S1.add(S2);
        FieldElement B = U1.add(U2);
        // Equal x and equal L means the same point, so the result is the doubling; equal x with
        // different L means negatives, so the result is infinity.
        if (B.isZero()) {
            if (A.isZero()) {
                return twice();
            }

            return curve.getInfinity();
        }

        FieldElement X3;
        FieldElement L3;
        FieldElement Z3;

        if (X2.isZero()) {
            // The other point has x == 0, so the sum is computed from this point's affine coordinates
            CurvePoint normalized = normalize();

            FieldElement affineX = normalized.getXCoord();
            FieldElement affineY = normalized.getYCoord();

            // The slope divides by this point's affine x, which is nonzero after the earlier swap.
            FieldElement L = affineY.add(L2).divide(affineX);
            X3 = L.square().add(L).add(affineX);

            if (X3.isZero()) {
                return new JacobianCurvePoint(curve, X3, curve.getB());
            }

            L3 = L.multiply(affineX.add(X3)).add(X3).add(affineY).divide(X3).add(X3);
            // The result is already affine, so Z is one.
            Z3 = curve.fromBigInteger(CurveConstants.ONE);
        } else {
            FieldElement BSquared = B.square();
            FieldElement AU1 = A.multiply(U1);
            FieldElement AU2 = A.multiply(U2);

            X3 = AU1.multiply(AU2);
            if (X3.isZero()) {
                return new JacobianCurvePoint(curve, X3, curve.getB());
            }

            FieldElement ABSquared = A.multiply(BSquared);

            if (!Z2IsOne) {
                ABSquared = ABSquared.multiply(Z2);
            }

            // L3 = (A·U2 + B²)² + A·B²·Z2·(L1 + Z1), with the Z2 factor dropped when Z2 = 1.
            L3 = AU2.add(BSquared).squarePlusProduct(ABSquared, L1.add(Z1));
            Z3 = !Z1IsOne ? ABSquared.multiply(Z1) : ABSquared;
        }

        return new JacobianCurvePoint(curve, X3, L3, new FieldElement[]{ Z3 });
    }

    @Override
    public boolean isSingular() {
        FieldElement c = getRawXCoord();
        return c.isZero() ? false : getRawYCoord().testBitZero() != c.testBitZero();
    }

    @Override
    public FieldElement getAffineYCoord() {
        // Affine y = (L + X)·X / Z, skipping the division when Z = 1; at infinity or x = 0, the
        // raw second coordinate is returned unchanged.
        FieldElement X = x;
        FieldElement L = y;

        if (isInfinity() || X.isZero()) {
            return L;
        }

        FieldElement T = L.add(X).multiply(X);
        FieldElement Z1 = zs[0];
        if (Z1.isOne()) {
            return T;
        }
        return T.divide(Z1);
    }

    @Override
    public CurvePoint scaleZ() {
        if (isInfinity()) {
            return this;
        }

        FieldElement X1 = x;
        if (X1.isZero()) {
            return this;
        }

        FieldElement L1 = y;
        FieldElement Z1 = zs[0];

        return new JacobianCurvePoint(curve, X1, L1.add(Z1), new FieldElement[]{ Z1 });
    }
}
