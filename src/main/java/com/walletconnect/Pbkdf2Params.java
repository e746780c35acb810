package com.walletconnect;

import java.math.BigInteger;
import java.util.Enumeration;

public class Pbkdf2Params extends y0 {
    public static final kg DEFAULT_PRF = new kg(PkcsObjectIds.n0, DefaultAlgorithms.a);

    public final e1 salt;
    public final u0 iterationCount;
    public final u0 keyLength;
    public final kg prf;

    public Pbkdf2Params(byte[] salt2, int iterationCount2) {
        this(salt2, iterationCount2, 0);
    }

    /**
     * Returns the argument itself when it is already this type and null for null. Anything else is
     * parsed as a sequence.
     */
    public static Pbkdf2Params getInstance(Object o) {
        if (o instanceof Pbkdf2Params) {
            return (Pbkdf2Params) o;
        } else if (o != null) {
            return new Pbkdf2Params(o1.p(o));
        } else {
            return null;
        }
    }

    public BigInteger getIterationCount() {
        return this.iterationCount.r();
    }

    public BigInteger getKeyLength() {
        u0 keyLength = this.keyLength;
        if (keyLength != null) {
            return keyLength.r();
        }
        return null;
    }

    public kg getPrf() {
        kg prf = this.prf;
        // An absent prf means the default one.
        return prf != null ? prf : DEFAULT_PRF;
    }

    public byte[] getSalt() {
        return this.salt.q();
    }

    public boolean isDefaultPrf() {
        kg prf = this.prf;
        return prf == null || prf.equals(DEFAULT_PRF);
    }

    @Override
    public j1 toASN1Primitive() {
        h0 vector = new h0();
        vector.a(this.salt);
        vector.a(this.iterationCount);
        u0 keyLength = this.keyLength;
        if (keyLength != null) {
            vector.a(keyLength);
        }
        kg prf = this.prf;
        // The default prf is left out of the encoding, so building with it or without it encodes
        // the same.
        if (prf != null && !prf.equals(DEFAULT_PRF)) {
            vector.a(this.prf);
        }
        return new qp0(vector);
    }

    public Pbkdf2Params(byte[] salt2, int iterationCount2, int keyLength2) {
        this(salt2, iterationCount2, keyLength2, null);
    }

    public Pbkdf2Params(byte[] salt2, int iterationCount2, int keyLength2, kg prf) {
        this.salt = new ip0(Hashes.e(salt2));
        this.iterationCount = new u0(iterationCount2);
        // Zero or less means no key length, which is then left out of the encoding. The
        // two-argument constructor passes 0.
        if (keyLength2 > 0) {
            this.keyLength = new u0(keyLength2);
        } else {
            this.keyLength = null;
        }
        this.prf = prf;
    }

    public Pbkdf2Params(o1 sequence) {
        Enumeration elements = sequence.t();
        this.salt = (e1) elements.nextElement();
        this.iterationCount = (u0) elements.nextElement();
        // After salt and count, a u0 element is taken as the key length. Any other element, or the
        // element after it, becomes the prf.
        if (elements.hasMoreElements()) {
            Object nextElement = elements.nextElement();
            if (nextElement instanceof u0) {
                this.keyLength = u0.p(nextElement);
                nextElement = elements.hasMoreElements() ? elements.nextElement() : null;
            } else {
                this.keyLength = null;
            }
            if (nextElement != null) {
                this.prf = kg.j(nextElement);
                return;
            } else {
                this.prf = null;
                return;
            }
        }
        this.keyLength = null;
        this.prf = null;
    }
}
