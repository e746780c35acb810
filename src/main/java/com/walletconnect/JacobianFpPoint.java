package com.walletconnect;

/**
 * Curve point kept as X, L and a single Z coordinate (zs[0]). X equal to zero is handled as a
 * special case in each operation.
 */
public class JacobianFpPoint extends d51.AbstractECPoint
{
    public JacobianFpPoint(k41 curve, FieldElement x, FieldElement y)
    {
        this(curve, x, y, false);
    }

    public JacobianFpPoint(k41 curve, FieldElement x, FieldElement y, boolean compressed)
    {
        super(curve, x, y);

        // X and Y must both be null or both be set.
        if ((x == null) != (y == null))
        {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }

        this.e = compressed;
    }

    public JacobianFpPoint(k41 curve, FieldElement x, FieldElement y, FieldElement[] zs, boolean compressed)
    {
        super(curve, x, y, zs);

        this.e = compressed;
    }

    @Override
    public d51 d()
    {
        return new JacobianFpPoint(null, f(), g());
    }

    @Override
    public d51 H()
    {
        // Doubling the point at infinity returns it unchanged.
        if (this.t())
        {
            return this;
        }

        k41 curve = this.i();
        FieldElement X1 = this.b;
        // A point with X zero is returned as the curve's u() result.
        if (X1.i())
        {
            return curve.u();
        }

        FieldElement L1 = this.c;
        FieldElement Z1 = this.d[0];
        boolean Z1IsOne = Z1.h();
        FieldElement Z1Squared = Z1IsOne ? Z1 : Z1.o();
        FieldElement T;
        if (Z1IsOne)
        {
            T = L1.o().a(L1);
        }
        else
        {
            T = L1.a(Z1).j(L1);
        }

        // When T is zero, the result is built with X = T and the curve's o() element as the second
        // coordinate.
        if (T.i())
        {
            return new JacobianFpPoint(curve, T, curve.o(), this.e);
        }

        FieldElement X3 = T.o();
        FieldElement Z3 = Z1IsOne ? T : T.j(Z1Squared);
        FieldElement L1PlusX1Squared = L1.a(X1).o();
        FieldElement Z1Fourth = !Z1IsOne ? Z1Squared.o() : Z1;
        FieldElement L3 = L1PlusX1Squared.a(T).a(Z1Squared).j(L1PlusX1Squared).a(Z1Fourth).a(X3).a(Z3);
        return new JacobianFpPoint(curve, X3, L3, new FieldElement[]{ Z3 }, this.e);
    }

    @Override
    public d51 I(d51 other)
    {
        if (this.t())
        {
            return other;
        }
        if (other.t())
        {
            return this.H();
        }

        k41 curve = this.i();
        FieldElement X1 = this.b;
        if (X1.i())
        {
            return other;
        }

        FieldElement X2 = other.n();
        FieldElement Z2 = other.s(0);
        if (!X2.i() && Z2.h())
        {
            FieldElement L1 = this.c;
            FieldElement Z1 = this.d[0];
            FieldElement L2 = other.o();

            FieldElement X1Squared = X1.o();
            FieldElement L1Squared = L1.o();
            FieldElement Z1Squared = Z1.o();
            FieldElement L1Z1Sum = L1Squared.a(L1.j(Z1));
            FieldElement L2PlusOne = L2.b();
            FieldElement T = L2PlusOne.j(Z1Squared).a(L1Squared).l(L1Z1Sum, X1Squared, Z1Squared);
            FieldElement X2Z1Squared = X2.j(Z1Squared);
            FieldElement B = X2Z1Squared.a(L1Z1Sum).o();

            // B zero with T zero means the inputs coincide, so the result is the doubling of
            // other.
            if (B.i())
            {
                if (T.i())
                {
                    return other.H();
                }

                return curve.u();
            }
            if (T.i())
            {
                return new JacobianFpPoint(curve, T, curve.o(), this.e);
            }

            FieldElement X3 = T.o().j(X2Z1Squared);
            FieldElement Z3 = T.j(B).j(Z1Squared);
            FieldElement L3 = T.a(B).o().l(L1Z1Sum, L2PlusOne, Z3);

            return new JacobianFpPoint(curve, X3, L3, new FieldElement[]{ Z3 }, this.e);
        }

        return this.H().a(other);
    }

    @Override
    public d51 a(d51 other)
    {
        if (this.t())
        {
            return other;
        }
        if (other.t())
        {
            return this;
        }

        k41 curve = this.i();
        q95 X1 = (q95) this.b;
        q95 X2 = (q95) other.n();

        if (X1.i())
        {
            if (X2.i())
            {
                return curve.u();
            }

            return other.a(this);
        }

        q95 L1 = (q95) this.c;
        q95 Z1 = (q95) this.d[0];
        q95 L2 = (q95) other.o();
        q95 Z2 = (q95) other.s(0);

        // Scratch buffers. t3 and t4 are reused for A and B, then for Z3 and L3, so their order of
        // use matters.
        long[] t1 = rp3.a();
        long[] t2 = rp3.a();
        long[] t3 = rp3.a();
        long[] t4 = rp3.a();

        long[] Z1Precomp;
        // When Z1 is one, no multiplication is needed, and U2 and S2 are X2 and L2 as given.
        if (Z1.h())
        {
            Z1Precomp = null;
        }
        else
        {
            Z1Precomp = o95.p(Z1.g);
        }
        long[] U2;
        long[] S2;
        if (Z1Precomp == null)
        {
            U2 = X2.g;
            S2 = L2.g;
        }
        else
        {
            o95.n(X2.g, Z1Precomp, t2);
            o95.n(L2.g, Z1Precomp, t4);
            U2 = t2;
            S2 = t4;
        }

        long[] Z2Precomp;
        if (Z2.h())
        {
            Z2Precomp = null;
        }
        else
        {
            Z2Precomp = o95.p(Z2.g);
        }
        long[] U1;
        long[] S1;
        if (Z2Precomp == null)
        {
            U1 = X1.g;
            S1 = L1.g;
        }
        else
        {
            o95.n(X1.g, Z2Precomp, t1);
            o95.n(L1.g, Z2Precomp, t3);
            U1 = t1;
            S1 = t3;
        }

        // A = S1 + S2, B = U1 + U2
        o95.b(S1, S2, t3);
        o95.b(U1, U2, t4);

        // B zero means equal X. If A is also zero the points are equal, so the method doubles.
        // Otherwise they are inverses and the result is u().
        if (rp3.f(t4))
        {
            if (rp3.f(t3))
            {
                return H();
            }

            return curve.u();
        }

        q95 X3;
        q95 Z3;
        q95 L3;
        // When other has X zero, the projective formulas do not apply, so the affine form of this
        // point is used instead.
        if (X2.i())
        {
            // the other point is the special point with X = 0, so work from this point normalized
            d51 normalized = this.y();
            q95 X1Normalized = (q95) normalized.q();
            FieldElement Y1 = normalized.r();
            FieldElement L = Y1.a(L2).d(X1Normalized);
            X3 = (q95) L.o().a(L).a(X1Normalized);
            if (X3.i())
            {
                return new JacobianFpPoint(curve, X3, curve.o(), this.e);
            }

            L3 = (q95) L.j(X1Normalized.a(X3)).a(X3).a(Y1).d(X3).a(X3);
            Z3 = (q95) curve.m(h41.b);
        }
        else
        {
            o95.t(t4, t4);

            long[] abPrecomp = o95.p(t3);
            o95.n(U1, abPrecomp, t1);
            o95.n(U2, abPrecomp, t2);

            X3 = new q95(t1);
            o95.l(t1, t2, X3.g);
            if (X3.i())
            {
                return new JacobianFpPoint(curve, X3, curve.o(), this.e);
            }

            Z3 = new q95(t3);
            o95.n(t4, abPrecomp, Z3.g);
            // Z2 and Z1 are folded into Z3 only when they are not one, which keeps the stored
            // values consistent with the inputs.
            if (Z2Precomp != null)
            {
                long[] z3 = Z3.g;
                o95.n(z3, Z2Precomp, z3);
            }

            long[] tt = rp3.b();
            o95.b(t2, t4, t4);
            o95.u(t4, tt);
            o95.b(L1.g, Z1.g, t4);
            o95.m(t4, Z3.g, tt);

            L3 = new q95(t4);
            o95.q(tt, L3.g);

            if (Z1Precomp != null)
            {
                long[] z3 = Z3.g;
                o95.n(z3, Z1Precomp, z3);
            }
        }

        return new JacobianFpPoint(curve, X3, L3, new FieldElement[]{ Z3 }, this.e);
    }

    @Override
    public boolean h()
    {
        FieldElement X = this.n();
        if (X.i())
        {
            return false;
        }
        // Compares the s() of L and X. X zero always gives false.
        return this.o().s() != X.s();
    }

    @Override
    public FieldElement r()
    {
        FieldElement X1 = this.b, L1 = this.c;
        // At infinity, or when X is zero, L is returned directly.
        if (this.t() || X1.i())
        {
            return L1;
        }

        // y = (L + X) * X, divided by Z unless Z is one
        FieldElement Y = L1.a(X1).j(X1);
        FieldElement Z1 = this.d[0];
        if (!Z1.h())
        {
            Y = Y.d(Z1);
        }
        return Y;
    }

    @Override
    public d51 x()
    {
        if (this.t())
        {
            return this;
        }

        FieldElement X1 = this.b;
        if (X1.i())
        {
            return this;
        }

        FieldElement L1 = this.c;
        FieldElement Z1 = this.d[0];
        // The result keeps X and Z and replaces L with L plus Z.
        return new JacobianFpPoint(curve, X1, L1.a(Z1), new FieldElement[]{ Z1 }, this.e);
    }
}
