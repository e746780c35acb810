/*
 * Holds a version and three integers v1, o1 and o2, and converts them to and from an ASN.1
 * sequence. The sequence holds the version followed either by v1 alone or by a nested sequence of
 * v1, o1 and o2. Parsing accepts both shapes, and toASN1Primitive picks the shape by whether o1 is
 * zero.
 */
package com.walletconnect;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DERSequence;

public class RainbowParameters
    extends ASN1Object
{
    public int version;
    public int v1;
    public int o1;
    public int o2;

    public RainbowParameters(
        ASN1Sequence seq)
    {
        // intValue keeps only the low 32 bits of a larger integer.
        this.version = ASN1Integer.getInstance(seq.getObjectAt(0)).getValue().intValue();
        // Short form: only v1 is present, so o1 and o2 keep their default of 0.
        if (seq.getObjectAt(1) instanceof ASN1Integer)
        {
            this.v1 = ((ASN1Integer)seq.getObjectAt(1)).getValue().intValue();
        }
        else if (seq.getObjectAt(1) instanceof ASN1Sequence)
        {
            ASN1Sequence seqParams = ASN1Sequence.getInstance(seq.getObjectAt(1));
            this.v1 = ASN1Integer.getInstance(seqParams.getObjectAt(0)).getValue().intValue();
            this.o1 = ASN1Integer.getInstance(seqParams.getObjectAt(1)).getValue().intValue();
            this.o2 = ASN1Integer.getInstance(seqParams.getObjectAt(2)).getValue().intValue();
        }
        else
        {
            // Any element at index 1 that is neither an integer nor a sequence is rejected here. A
            // sequence with only one element already fails inside getObjectAt(1).
            throw new IllegalArgumentException("object parse error");
        }
    }

    public static RainbowParameters getInstance(
        Object  o)
    {
        if (o instanceof RainbowParameters)
        {
            return (RainbowParameters)o;
        }

        // null yields null; any other object goes through ASN1Sequence.getInstance, which rejects
        // types it cannot read as a sequence.
        if (o != null)
        {
            return new RainbowParameters(ASN1Sequence.getInstance(o));
        }

        return null;
    }

    public int getV1()
    {
        return v1;
    }

    public int getO1()
    {
        return o1;
    }

    public int getO2()
    {
        return o2;
    }

    public int getVersion()
    {
        return version;
    }

    /**
     * Produce an object suitable for an ASN1OutputStream.
     */
    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector  v = new ASN1EncodableVector();

        v.add(new ASN1Integer(version));

        // Example: version 1, v1 6, o1 0 encodes as SEQUENCE{1, 6}, with o2 not written. With o1
        // 12 and o2 4 it encodes as SEQUENCE{1, SEQUENCE{6, 12, 4}}.
        if (o1 == 0)
        {
            v.add(new ASN1Integer(v1));
        }
        else
        {
            ASN1EncodableVector  par = new ASN1EncodableVector();
            par.add(new ASN1Integer(v1));
            par.add(new ASN1Integer(o1));
            par.add(new ASN1Integer(o2));

            v.add(new DERSequence(par));
        }


        return new DERSequence(v);
    }
}
