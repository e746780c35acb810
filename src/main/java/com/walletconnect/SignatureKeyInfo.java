/*
 * Encodes and decodes a two-element ASN.1 sequence made of an AlgorithmIdentifier and a DER bit
 * string holding key bytes. Parsing goes through getInstance or the sequence constructor. Building
 * goes through the constructors that take an algorithm with either an ASN.1 object or raw bytes.
 * toASN1Primitive writes the two fields back in the order the parser reads them.
 */
package com.walletconnect;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;

import java.io.IOException;
import java.util.Enumeration;

/**
 * A sequence of an algorithm identifier followed by the key data.
 */
public class SignatureKeyInfo
    extends ASN1Object
{
    public DERBitString keyOctets;

    public AlgorithmIdentifier       algorithm;

    public static SignatureKeyInfo getInstance(Object obj)
    {
        if (obj instanceof SignatureKeyInfo)
        {
            return (SignatureKeyInfo)obj;
        }
        else if (obj != null)
        {
            return new SignatureKeyInfo(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    public SignatureKeyInfo(final AlgorithmIdentifier algorithm, final ASN1Encodable publicKey) throws IOException
    {
        // The encodable is DER-encoded into the bit string's contents, and that encoding step is
        // where IOException can come from.
        this.keyOctets = new DERBitString(publicKey);
        this.algorithm = algorithm;
    }

    public SignatureKeyInfo(final AlgorithmIdentifier algorithm, final byte[] publicKey)
    {
        this.keyOctets = new DERBitString(publicKey);
        this.algorithm = algorithm;
    }

    public SignatureKeyInfo(final ASN1Sequence seq)
    {
        // alg
        // keyOctets
        if (seq.size() != 2)
        {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }

        Enumeration e = seq.getObjects();

        this.algorithm = AlgorithmIdentifier.getInstance(e.nextElement());
        this.keyOctets = DERBitString.getInstance(e.nextElement());
    }

    public AlgorithmIdentifier getAlgorithm()
    {
        return algorithm;
    }

    public AlgorithmIdentifier getAlgorithmIdentifier()
    {
        return algorithm;
    }

    public DERBitString getKeyOctets()
    {
        return this.keyOctets;
    }

    public ASN1Primitive parseKeyOctets() throws IOException
    {
        // Only the first ASN.1 object in the bit string's bytes is read; any bytes after it are
        // ignored.
        return new ASN1InputStream(keyOctets.getOctets()).readObject();
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        // Despite its name, this vector holds the algorithm and the key bits, and their order must
        // match the sequence constructor.
        ASN1EncodableVector version = new ASN1EncodableVector();
        version.add(algorithm);
        version.add(keyOctets);
        return new DERSequence(version);
    }
}
