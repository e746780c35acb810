/*
 * Holds PBKDF2 parameters as ASN.1 values: a salt, an iteration count, an optional key length and
 * an optional pseudo-random function identifier. Instances are built either from plain values or
 * by parsing a sequence, and both paths store absent optional parts as null. The getters fill in
 * HMAC-SHA1 when no PRF is stored. toASN1Primitive writes a DER sequence that leaves out an absent
 * key length and any PRF equal to the default.
 */
package com.walletconnect;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DERNull;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.util.Arrays;

import java.math.BigInteger;
import java.util.Enumeration;

public class Pbkdf2Params extends ASN1Object {
    /**
     * HMAC with SHA-1 and NULL parameters, used whenever no PRF is stored.
     */
    public static final AlgorithmIdentifier DEFAULT_PRF = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_hmacWithSHA1, DERNull.INSTANCE);

    public final ASN1OctetString salt;
    public final ASN1Integer iterationCount;
    public final ASN1Integer keyLength;
    public final AlgorithmIdentifier prf;

    public Pbkdf2Params(byte[] salt2, int iterationCount2) {
        this(salt2, iterationCount2, 0);
    }

    /**
     * An existing instance is returned as is, null gives null, and anything else is parsed as a
     * sequence.
     */
    public static Pbkdf2Params getInstance(Object o) {
        if (o instanceof Pbkdf2Params) {
            return (Pbkdf2Params) o;
        } else if (o != null) {
            return new Pbkdf2Params(ASN1Sequence.getInstance(o));
        } else {
            return null;
        }
    }

    public BigInteger getIterationCount() {
        return this.iterationCount.getValue();
    }

    public BigInteger getKeyLength() {
        ASN1Integer keyLength = this.keyLength;
        // Null means no key length was given, either because the constructor got a value of 0 or
        // less or because the parsed sequence had none.
        if (keyLength != null) {
            return keyLength.getValue();
        }
        return null;
    }

    public AlgorithmIdentifier getPrf() {
        AlgorithmIdentifier prf = this.prf;
        return prf != null ? prf : DEFAULT_PRF;
    }

    public byte[] getSalt() {
        return this.salt.getOctets();
    }

    public boolean isDefaultPrf() {
        AlgorithmIdentifier prf = this.prf;
        // Both an absent PRF and an explicit HMAC-SHA1 identifier count as the default.
        return prf == null || prf.equals(DEFAULT_PRF);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector();
        vector.add(this.salt);
        vector.add(this.iterationCount);
        ASN1Integer keyLength = this.keyLength;
        if (keyLength != null) {
            vector.add(keyLength);
        }
        AlgorithmIdentifier prf = this.prf;
        // The default PRF is left out, so a stored default encodes the same as an absent one.
        if (prf != null && !prf.equals(DEFAULT_PRF)) {
            vector.add(this.prf);
        }
        return new DERSequence(vector);
    }

    public Pbkdf2Params(byte[] salt2, int iterationCount2, int keyLength2) {
        this(salt2, iterationCount2, keyLength2, null);
    }

    public Pbkdf2Params(byte[] salt2, int iterationCount2, int keyLength2, AlgorithmIdentifier prf) {
        // The salt is copied, so later changes to the caller's array do not alter these
        // parameters.
        this.salt = new DEROctetString(Arrays.clone(salt2));
        this.iterationCount = new ASN1Integer(iterationCount2);
        // A value of 0 or less means absent; for example, (salt, 1000) goes through the
        // two-argument constructor with 0 and stores a null key length.
        if (keyLength2 > 0) {
            this.keyLength = new ASN1Integer(keyLength2);
        } else {
            this.keyLength = null;
        }
        this.prf = prf;
    }

    public Pbkdf2Params(ASN1Sequence sequence) {
        Enumeration elements = sequence.getObjects();
        // The first two elements must be an octet string and an integer, or these casts fail.
        this.salt = (ASN1OctetString) elements.nextElement();
        this.iterationCount = (ASN1Integer) elements.nextElement();
        // After salt and count, a ASN1Integer element is taken as the key length. Any other element, or the
        // element after it, becomes the prf.
        if (elements.hasMoreElements()) {
            Object nextElement = elements.nextElement();
            if (nextElement instanceof ASN1Integer) {
                this.keyLength = ASN1Integer.getInstance(nextElement);
                // Example: {salt, 2048, 32} gives key length 32 and, with nothing after it, a null
                // PRF.
                nextElement = elements.hasMoreElements() ? elements.nextElement() : null;
            } else {
                this.keyLength = null;
            }
            if (nextElement != null) {
                this.prf = AlgorithmIdentifier.getInstance(nextElement);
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
