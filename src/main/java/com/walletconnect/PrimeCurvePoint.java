/*
 * Point arithmetic in lambda-projective coordinates, where x is stored in the raw x, the lambda
 * value L in the raw y and one Z factor in zs[0]. add, twice, twicePlus and negate each return a
 * new point with the same curve and compression flag and never change this one. A result whose x
 * is zero is built with the curve's b coefficient as y and no Z array. getYCoord and
 * getCompressionYTilde read the raw coordinates, and getYCoord rebuilds y from them.
 */
package com.walletconnect;

// The y coordinate is held as a lambda coordinate (L); getYCoord() converts it back.
public class PrimeCurvePoint
    extends ECPoint.AbstractF2m
{
    public PrimeCurvePoint(ECCurve curve, FieldElement x, FieldElement y)
    {
        this(curve, x, y, false);
    }

    /**
     * Both coordinates null stands for infinity; exactly one null is rejected.
     */
    public PrimeCurvePoint(ECCurve curve, FieldElement x, FieldElement y, boolean withCompression)
    {
        super(curve, x, y);

        if ((x == null) != (y == null))
        {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }

        this.withCompression = withCompression;
    }

    public PrimeCurvePoint(ECCurve curve, FieldElement x, FieldElement y, FieldElement[] zs, boolean withCompression)
    {
        super(curve, x, y, zs);

        this.withCompression = withCompression;
    }

    @Override
    public ECPoint detach()
    {
        // Uses the normalized coordinates and no curve, so the copy takes no Z factor with it.
        return new PrimeCurvePoint(null, getAffineXCoord(), getAffineYCoord());
    }

    @Override
    public ECPoint add(ECPoint b)
    {
        if (this.isInfinity())
        {
            return b;
        }
        if (b.isInfinity())
        {
            return this;
        }

        ECCurve curve = this.getCurve();

        FieldElement X1 = this.x;
        FieldElement X2 = b.getRawXCoord();

        // A point with x zero is handled by swapping the operands; when both have x zero the sum
        // is infinity.
        if (X1.isZero())
        {
            return X2.isZero() ? curve.getInfinity()
                : b.add(this);
        }

        FieldElement L1 = this.y;
        FieldElement Z1 = this.zs[0];
        FieldElement L2 = b.getRawYCoord();
        FieldElement Z2 = b.getZCoord(0);

        boolean Z1IsOne = Z1.isOne();
        FieldElement U2, S2;
        // Cross-multiplying by the other point's Z brings both points to a common denominator, and
        // multiplications are skipped when a Z is one.
        if (!Z1IsOne)
        {
            U2 = X2.multiply(Z1);
            S2 = L2.multiply(Z1);
        }
        else
        {
            U2 = X2;
            S2 = L2;
        }

        boolean Z2IsOne = Z2.isOne();
        FieldElement S1;
        if (!Z2IsOne)
        {
            X1 = X1.multiply(Z2);
            S1 = L1.multiply(Z2);
        }
        else
        {
            S1 = L1;
        }

        FieldElement A = S1.add(S2);
        FieldElement B = X1.add(U2);

        // Equal scaled x values mean either the same point (A zero, so doubling) or its negation
        // (sum infinity).
        if (B.isZero())
        {
            return A.isZero() ? this.twice() : curve.getInfinity();
        }

        FieldElement X3, L3, Z3;
        // When the other point has x zero its y cannot be read as a lambda value, so this path
        // normalizes this point and uses affine formulas with Z3 set to one.
        if (X2.isZero())
        {
            ECPoint p = this.normalize();
            FieldElement X1Affine = p.getXCoord();
            FieldElement Y1 = p.getYCoord();

            FieldElement L = Y1.add(L2).divide(X1Affine);

            X3 = L.square().add(L).add(X1Affine).addOne();
            if (X3.isZero())
            {
                return new PrimeCurvePoint(curve, X3, curve.getB(), this.withCompression);
            }

            L3 = L.multiply(X1Affine.add(X3)).add(X3).add(Y1).divide(X3).add(X3);
            Z3 = curve.fromBigInteger(ECConstants.ONE);
        }
        else
        {
            FieldElement BSquared = B.square();

            FieldElement AU1 = A.multiply(X1);
            FieldElement AU2 = A.multiply(U2);

            X3 = AU1.multiply(AU2);
            if (X3.isZero())
            {
                return new PrimeCurvePoint(curve, X3, curve.getB(), this.withCompression);
            }

            FieldElement ABZ2 = A.multiply(BSquared);
            if (!Z2IsOne)
            {
                ABZ2 = ABZ2.multiply(Z2);
            }

            // squarePlusProduct computes (AU2 + B²)² + ABZ2·(L1 + Z1) in one call.
            L3 = AU2.add(BSquared).squarePlusProduct(ABZ2, L1.add(Z1));

            Z3 = !Z1IsOne ? ABZ2.multiply(Z1) : ABZ2;
        }

        return new PrimeCurvePoint(curve, X3, L3,
            new FieldElement[] { Z3 }, this.withCompression);
    }

    @Override
    public ECPoint twice()
    {
        if (this.isInfinity())
        {
            return this;
        }

        ECCurve curve = this.getCurve();

        FieldElement X1 = this.x;
        if (X1.isZero())
        {
            return curve.getInfinity();
        }

        FieldElement L1 = this.y;
        FieldElement Z1 = this.zs[0];

        boolean Z1IsOne = Z1.isOne();
        FieldElement L1Z1 = Z1IsOne ? L1 : L1.multiply(Z1);
        FieldElement Z1Sq = Z1IsOne ? Z1 : Z1.square();

        // T is L1² + L1·Z1 + Z1²; a zero T means the doubled point has x zero.
        FieldElement T = L1.square().add(L1Z1).add(Z1Sq);
        if (T.isZero())
        {
            return new PrimeCurvePoint(curve, T, curve.getB(), this.withCompression);
        }

        FieldElement X3 = T.square();
        FieldElement Z3 = Z1IsOne ? T : T.multiply(Z1Sq);

        FieldElement t1 = L1.add(X1).square();
        FieldElement L3 = t1.add(T).add(Z1Sq).multiply(t1).add(X3);

        return new PrimeCurvePoint(curve, X3, L3,
            new FieldElement[] { Z3 }, this.withCompression);
    }

    @Override
    public ECPoint negate()
    {
        if (this.isInfinity())
        {
            return this;
        }

        FieldElement A = this.x;
        if (A.isZero())
        {
            return this;
        }

        FieldElement B = this.y;
        FieldElement C = zs[0];

        // Negation adds Z to L and leaves x and Z as they are; a point with x zero is its own
        // negation.
        return new PrimeCurvePoint(this.curve, A, B.add(C),
            new FieldElement[] { C }, this.withCompression);
    }

    @Override
    public ECPoint twicePlus(ECPoint b)
    {
        if (this.isInfinity())
        {
            return b;
        }
        if (b.isInfinity())
        {
            return this.twice();
        }

        ECCurve curve = this.getCurve();

        FieldElement X1 = this.x;
        if (X1.isZero())
        {
            return b;
        }

        FieldElement X2 = b.getRawXCoord();
        FieldElement Z2 = b.getZCoord(0);

        // The combined formula needs b to be affine with x non-zero; otherwise the result is
        // twice().add(b).
        if (X2.isZero() || !Z2.isOne())
        {
            return this.twice().add(b);
        }

        FieldElement L1 = this.y;
        FieldElement Z1 = zs[0];
        FieldElement L2 = b.getRawYCoord();

        FieldElement X1Sq = X1.square();
        FieldElement L1Sq = L1.square();
        FieldElement Z1Sq = Z1.square();
        FieldElement L1Z1 = L1.multiply(Z1);

        FieldElement T = Z1Sq.add(L1Sq).add(L1Z1);
        FieldElement A = L2.multiply(Z1Sq).add(L1Sq).multiplyPlusProduct(T, X1Sq, Z1Sq);
        FieldElement X2Z1Sq = X2.multiply(Z1Sq);
        FieldElement B = X2Z1Sq.add(T).square();

        // B zero means the doubled point equals b or its negation, so the result is b doubled or
        // infinity.
        if (B.isZero())
        {
            return A.isZero() ? b.twice() : curve.getInfinity();
        }

        if (A.isZero())
        {
            return new PrimeCurvePoint(curve, A, curve.getB(), this.withCompression);
        }

        FieldElement X3 = A.square().multiply(X2Z1Sq);
        FieldElement Z3 = A.multiply(B).multiply(Z1Sq);
        FieldElement L3 = A.add(B).square().multiplyPlusProduct(T, L2.addOne(), Z3);

        return new PrimeCurvePoint(curve, X3, L3, new FieldElement[]{ Z3 }, this.withCompression);
    }

    @Override
    public boolean getCompressionYTilde()
    {
        FieldElement X = getRawXCoord();
        if (X.isZero())
        {
            return false;
        }

        FieldElement Y = getRawYCoord();
        // The compression bit is the low bit of L compared with the low bit of x, and it is false
        // when x is zero.
        return Y.testBitZero() != X.testBitZero();
    }

    @Override
    public FieldElement getYCoord()
    {
        FieldElement X = this.x, Y = this.y;
        if (this.isInfinity() || X.isZero())
        {
            return Y;
        }

        // Computes (L + X)·X and divides by Z when Z is not one; infinity and x zero return the
        // raw y unchanged.
        FieldElement B = Y.add(X).multiply(X);
        FieldElement Z = zs[0];
        if (!Z.isOne())
        {
            B = B.divide(Z);
        }
        return B;
    }
}
