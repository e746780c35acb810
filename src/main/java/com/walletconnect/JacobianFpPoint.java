/*
 * Implements doubling, addition, negation and Y recovery for points on a binary-field (F2m) curve,
 * keeping X, an L value in the y slot and one Z coordinate instead of affine x and y. Each
 * operation returns a new point with the same curve and compression flag. Each operation handles
 * the infinity point and the special point with X = 0 before any field arithmetic. add works
 * directly on the 64-bit word arrays of SecT571FieldElement through SecT571Field, so both points
 * must use that field. twice and twicePlus use generic ECFieldElement methods, and twicePlus falls
 * back to twice plus add when the other point isn't affine.
 */
package com.walletconnect;

import org.spongycastle.math.ec.ECConstants;
import org.spongycastle.math.ec.ECCurve;
import org.spongycastle.math.ec.ECFieldElement;
import org.spongycastle.math.ec.ECPoint;
import org.spongycastle.math.ec.custom.sec.SecT571Field;
import org.spongycastle.math.ec.custom.sec.SecT571FieldElement;
import org.spongycastle.math.raw.Nat576;

public class JacobianFpPoint extends ECPoint.AbstractF2m
{
    public JacobianFpPoint(ECCurve curve, ECFieldElement x, ECFieldElement y)
    {
        // New points default to uncompressed encoding.
        this(curve, x, y, false);
    }

    public JacobianFpPoint(ECCurve curve, ECFieldElement x, ECFieldElement y, boolean compressed)
    {
        super(curve, x, y);

        // Both null or both set is accepted; a point with only one coordinate is rejected.
        if ((x == null) != (y == null))
        {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }

        this.withCompression = compressed;
    }

    /**
     * Takes the Z array as given and skips the null check of the affine constructor.
     */
    public JacobianFpPoint(ECCurve curve, ECFieldElement x, ECFieldElement y, ECFieldElement[] zs, boolean compressed)
    {
        super(curve, x, y, zs);

        this.withCompression = compressed;
    }

    @Override
    public ECPoint detach()
    {
        // Builds a copy with no curve from the affine coordinates, using the two-argument
        // constructor so compression is false.
        return new JacobianFpPoint(null, getAffineXCoord(), getAffineYCoord());
    }

    @Override
    public ECPoint twice()
    {
        if (this.isInfinity())
        {
            return this;
        }

        ECCurve curve = this.getCurve();
        ECFieldElement X1 = this.x;
        // X = 0 marks the point that is its own negative, so doubling it gives infinity.
        if (X1.isZero())
        {
            return curve.getInfinity();
        }

        ECFieldElement L1 = this.y;
        ECFieldElement Z1 = this.zs[0];
        boolean Z1IsOne = Z1.isOne();
        // With Z = 1 the squares are skipped: Z1, Z1² and Z1⁴ are all just Z1.
        ECFieldElement Z1Squared = Z1IsOne ? Z1 : Z1.square();
        ECFieldElement T;
        if (Z1IsOne)
        {
            // T = L² + L·Z, which with Z = 1 becomes L² + L.
            T = L1.square().add(L1);
        }
        else
        {
            T = L1.add(Z1).multiply(L1);
        }

        // T = 0 means the doubled point has X = 0, returned in its fixed form with X zero and y
        // holding the curve's b coefficient.
        if (T.isZero())
        {
            return new JacobianFpPoint(curve, T, curve.getB(), this.withCompression);
        }

        ECFieldElement X3 = T.square();
        ECFieldElement Z3 = Z1IsOne ? T : T.multiply(Z1Squared);
        ECFieldElement L1PlusX1Squared = L1.add(X1).square();
        ECFieldElement Z1Fourth = !Z1IsOne ? Z1Squared.square() : Z1;
        // L3 = (L1+X1)²·((L1+X1)² + T + Z1²) + Z1⁴ + X3 + Z3; in characteristic 2 every add is an
        // XOR.
        ECFieldElement L3 = L1PlusX1Squared.add(T).add(Z1Squared).multiply(L1PlusX1Squared).add(Z1Fourth).add(X3).add(Z3);
        return new JacobianFpPoint(curve, X3, L3, new ECFieldElement[]{ Z3 }, this.withCompression);
    }

    @Override
    public ECPoint twicePlus(ECPoint other)
    {
        // Computes 2·this + other in one step where possible; infinity on either side reduces it
        // to a plain add or double.
        if (this.isInfinity())
        {
            return other;
        }
        if (other.isInfinity())
        {
            return this.twice();
        }

        ECCurve curve = this.getCurve();
        ECFieldElement X1 = this.x;
        // Doubling an X = 0 point gives infinity, so the sum is just other.
        if (X1.isZero())
        {
            return other;
        }

        ECFieldElement X2 = other.getRawXCoord();
        ECFieldElement Z2 = other.getZCoord(0);
        // The fast path needs other in affine form (Z = 1) and not the X = 0 point.
        if (!X2.isZero() && Z2.isOne())
        {
            ECFieldElement L1 = this.y;
            ECFieldElement Z1 = this.zs[0];
            ECFieldElement L2 = other.getRawYCoord();

            ECFieldElement X1Squared = X1.square();
            ECFieldElement L1Squared = L1.square();
            ECFieldElement Z1Squared = Z1.square();
            // L1² + L1·Z1, the same T value that twice() computes.
            ECFieldElement L1Z1Sum = L1Squared.add(L1.multiply(Z1));
            ECFieldElement L2PlusOne = L2.addOne();
            ECFieldElement T = L2PlusOne.multiply(Z1Squared).add(L1Squared).multiplyPlusProduct(L1Z1Sum, X1Squared, Z1Squared);
            ECFieldElement X2Z1Squared = X2.multiply(Z1Squared);
            ECFieldElement B = X2Z1Squared.add(L1Z1Sum).square();

            // B = 0 means 2·this and other share X: if T is also zero they are the same point and
            // the result is 2·other, otherwise they cancel to infinity.
            if (B.isZero())
            {
                if (T.isZero())
                {
                    return other.twice();
                }

                return curve.getInfinity();
            }
            // T = 0 yields the X = 0 point in its fixed form, as in twice().
            if (T.isZero())
            {
                return new JacobianFpPoint(curve, T, curve.getB(), this.withCompression);
            }

            ECFieldElement X3 = T.square().multiply(X2Z1Squared);
            ECFieldElement Z3 = T.multiply(B).multiply(Z1Squared);
            ECFieldElement L3 = T.add(B).square().multiplyPlusProduct(L1Z1Sum, L2PlusOne, Z3);

            return new JacobianFpPoint(curve, X3, L3, new ECFieldElement[]{ Z3 }, this.withCompression);
        }

        // Otherwise falls back to two separate operations.
        return this.twice().add(other);
    }

    @Override
    public ECPoint add(ECPoint other)
    {
        if (this.isInfinity())
        {
            return other;
        }
        if (other.isInfinity())
        {
            return this;
        }

        ECCurve curve = this.getCurve();
        // Casts to SecT571FieldElement, so a point over another field fails here with
        // ClassCastException.
        SecT571FieldElement X1 = (SecT571FieldElement) this.x;
        SecT571FieldElement X2 = (SecT571FieldElement) other.getRawXCoord();

        // Moves the X = 0 point to the other side, since the code below needs this X nonzero; two
        // X = 0 points are equal, so they sum to infinity.
        if (X1.isZero())
        {
            if (X2.isZero())
            {
                return curve.getInfinity();
            }

            return other.add(this);
        }

        SecT571FieldElement L1 = (SecT571FieldElement) this.y;
        SecT571FieldElement Z1 = (SecT571FieldElement) this.zs[0];
        SecT571FieldElement L2 = (SecT571FieldElement) other.getRawYCoord();
        SecT571FieldElement Z2 = (SecT571FieldElement) other.getZCoord(0);

        // Four scratch buffers of 576 bits each for intermediate products.
        long[] t1 = Nat576.create64();
        long[] t2 = Nat576.create64();
        long[] t3 = Nat576.create64();
        long[] t4 = Nat576.create64();

        long[] Z1Precomp;
        // With Z1 = 1 the cross products are skipped and X2, L2 are used directly.
        if (Z1.isOne())
        {
            Z1Precomp = null;
        }
        else
        {
            Z1Precomp = SecT571Field.precompMultiplicand(Z1.x);
        }
        long[] U2;
        long[] S2;
        if (Z1Precomp == null)
        {
            U2 = X2.x;
            S2 = L2.x;
        }
        else
        {
            // U2 = X2·Z1 and S2 = L2·Z1, scaling other's coordinates by this point's Z; the
            // precomputed Z1 is reused for Z3 later.
            SecT571Field.multiplyPrecomp(X2.x, Z1Precomp, t2);
            SecT571Field.multiplyPrecomp(L2.x, Z1Precomp, t4);
            U2 = t2;
            S2 = t4;
        }

        long[] Z2Precomp;
        if (Z2.isOne())
        {
            Z2Precomp = null;
        }
        else
        {
            Z2Precomp = SecT571Field.precompMultiplicand(Z2.x);
        }
        long[] U1;
        long[] S1;
        if (Z2Precomp == null)
        {
            U1 = X1.x;
            S1 = L1.x;
        }
        else
        {
            // U1 = X1·Z2 and S1 = L1·Z2.
            SecT571Field.multiplyPrecomp(X1.x, Z2Precomp, t1);
            SecT571Field.multiplyPrecomp(L1.x, Z2Precomp, t3);
            U1 = t1;
            S1 = t3;
        }

        // A = S1 + S2, B = U1 + U2
        SecT571Field.add(S1, S2, t3);
        SecT571Field.add(U1, U2, t4);

        // B = 0 means equal scaled X: with A = 0 too the points are equal and are doubled,
        // otherwise they are negatives and cancel.
        if (Nat576.isZero64(t4))
        {
            if (Nat576.isZero64(t3))
            {
                return twice();
            }

            return curve.getInfinity();
        }

        SecT571FieldElement X3;
        SecT571FieldElement Z3;
        SecT571FieldElement L3;
        // This branch needs affine Y, so it normalizes this point and computes in affine form,
        // giving Z3 = 1.
        if (X2.isZero())
        {
            // the other point is the special point with X = 0, so work from this point normalized
            ECPoint normalized = this.normalize();
            SecT571FieldElement X1Normalized = (SecT571FieldElement) normalized.getXCoord();
            ECFieldElement Y1 = normalized.getYCoord();
            // Slope L = (Y1 + L2) / X1, where X1 is nonzero after the swap above.
            ECFieldElement L = Y1.add(L2).divide(X1Normalized);
            X3 = (SecT571FieldElement) L.square().add(L).add(X1Normalized);
            // A zero X3 is returned in the same fixed X = 0 form used by twice().
            if (X3.isZero())
            {
                return new JacobianFpPoint(curve, X3, curve.getB(), this.withCompression);
            }

            L3 = (SecT571FieldElement) L.multiply(X1Normalized.add(X3)).add(X3).add(Y1).divide(X3).add(X3);
            Z3 = (SecT571FieldElement) curve.fromBigInteger(ECConstants.ONE);
        }
        else
        {
            // t4 becomes B².
            SecT571Field.square(t4, t4);

            long[] abPrecomp = SecT571Field.precompMultiplicand(t3);
            // Multiplies by A through its precomputed form: t1 = U1·A, t2 = U2·A.
            SecT571Field.multiplyPrecomp(U1, abPrecomp, t1);
            SecT571Field.multiplyPrecomp(U2, abPrecomp, t2);

            X3 = new SecT571FieldElement(t1);
            // X3 = (U1·A)·(U2·A).
            SecT571Field.multiply(t1, t2, X3.x);
            if (X3.isZero())
            {
                return new JacobianFpPoint(curve, X3, curve.getB(), this.withCompression);
            }

            Z3 = new SecT571FieldElement(t3);
            // Z3 = A·B², then times Z2 when Z2 isn't one; the Z1 factor waits until after L3,
            // which needs this partial Z3.
            SecT571Field.multiplyPrecomp(t4, abPrecomp, Z3.x);
            if (Z2Precomp != null)
            {
                long[] z3 = Z3.x;
                SecT571Field.multiplyPrecomp(z3, Z2Precomp, z3);
            }

            // Double-width accumulator, so the sum of two products is reduced only once.
            long[] tt = Nat576.createExt64();
            // tt = (U2·A + B²)², then adds (L1 + Z1)·Z3, and the reduction gives L3.
            SecT571Field.add(t2, t4, t4);
            SecT571Field.squareAddToExt(t4, tt);
            SecT571Field.add(L1.x, Z1.x, t4);
            SecT571Field.multiplyAddToExt(t4, Z3.x, tt);

            L3 = new SecT571FieldElement(t4);
            SecT571Field.reduce(tt, L3.x);

            // Finishes Z3 = A·B²·Z1·Z2 in place.
            if (Z1Precomp != null)
            {
                long[] z3 = Z3.x;
                SecT571Field.multiplyPrecomp(z3, Z1Precomp, z3);
            }
        }

        return new JacobianFpPoint(curve, X3, L3, new ECFieldElement[]{ Z3 }, this.withCompression);
    }

    @Override
    protected boolean getCompressionYTilde()
    {
        // Compression bit: false for X = 0, otherwise whether the lowest bits of the stored L and
        // X differ.
        ECFieldElement X = this.getRawXCoord();
        if (X.isZero())
        {
            return false;
        }
        return this.getRawYCoord().testBitZero() != X.testBitZero();
    }

    @Override
    public ECFieldElement getYCoord()
    {
        ECFieldElement X1 = this.x, L1 = this.y;
        // Infinity and the X = 0 point return their stored y value unchanged.
        if (this.isInfinity() || X1.isZero())
        {
            return L1;
        }

        // y = (L + X) * X, divided by Z unless Z is one
        ECFieldElement Y = L1.add(X1).multiply(X1);
        ECFieldElement Z1 = this.zs[0];
        if (!Z1.isOne())
        {
            Y = Y.divide(Z1);
        }
        return Y;
    }

    @Override
    public ECPoint negate()
    {
        if (this.isInfinity())
        {
            return this;
        }

        ECFieldElement X1 = this.x;
        // The X = 0 point is its own negative.
        if (X1.isZero())
        {
            return this;
        }

        ECFieldElement L1 = this.y;
        ECFieldElement Z1 = this.zs[0];
        // Negation keeps X and Z and adds Z to L.
        return new JacobianFpPoint(curve, X1, L1.add(Z1), new ECFieldElement[]{ Z1 }, this.withCompression);
    }
}
