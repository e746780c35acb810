package com.walletconnect;

/**
 * ASN.1 form: a version integer, then either a bare v1 integer or a sequence of v1, o1 and o2.
 */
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
        this.version = ASN1Integer.p(seq.r(0)).q().intValue();
        // The type of the second element picks the form. Anything other than an integer or a
        // sequence is rejected.
        if (seq.r(1) instanceof ASN1Integer)
        {
            this.v1 = ((ASN1Integer)seq.r(1)).q().intValue();
        }
        else if (seq.r(1) instanceof ASN1Sequence)
        {
            ASN1Sequence seqParams = ASN1Sequence.p(seq.r(1));
            this.v1 = ASN1Integer.p(seqParams.r(0)).q().intValue();
            this.o1 = ASN1Integer.p(seqParams.r(1)).q().intValue();
            this.o2 = ASN1Integer.p(seqParams.r(2)).q().intValue();
        }
        else
        {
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

        if (o != null)
        {
            return new RainbowParameters(ASN1Sequence.p(o));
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

        v.a(new ASN1Integer(version));

        // An o1 of 0 selects the short form, so a sequence form that was parsed with o1 = 0 is
        // written back as a bare v1.
        if (o1 == 0)
        {
            v.a(new ASN1Integer(v1));
        }
        else
        {
            ASN1EncodableVector  par = new ASN1EncodableVector();
            par.a(new ASN1Integer(v1));
            par.a(new ASN1Integer(o1));
            par.a(new ASN1Integer(o2));

            v.a(new DERSequence(par));
        }


        return new DERSequence(v);
    }
}
