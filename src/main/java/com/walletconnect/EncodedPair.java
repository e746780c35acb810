/*
 * Holds an algorithm identifier and an octet-string payload as an ASN.1 object, encoded as a DER
 * sequence of the two in that order. The sequence constructor reads them back from positions 0 and
 * 1, so both must keep the same order.
 */
package com.walletconnect;

public class EncodedPair
    extends ASN1Object
{
    public final ObjectIdentifier algorithm;

    public final ASN1OctetString payload;

    public EncodedPair(ObjectIdentifier algorithm, byte[] payload)
    {
        this.algorithm = algorithm;
        this.payload = new DEROctetString(Hashes.clone(payload));
    }

    public EncodedPair(ASN1Sequence sequence)
    {
        this.algorithm = ObjectIdentifier.getInstance(sequence.getObjectAt(0));
        this.payload = ASN1OctetString.getInstance(sequence.getObjectAt(1));
    }

    /**
     * Returns the same instance if it is already an EncodedPair, null for null, and otherwise
     * parses the object as a sequence.
     */
    public static EncodedPair fromObject(Object o)
    {
        if (o instanceof EncodedPair)
        {
            return (EncodedPair)o;
        }
        if (o != null)
        {
            return new EncodedPair(ASN1Sequence.getInstance(o));
        }

        return null;
    }

    public ObjectIdentifier getAlgorithm()
    {
        return algorithm;
    }

    public byte[] getPayloadBytes()
    {
        return Hashes.clone(payload.getOctets());
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        v.add(algorithm);
        v.add(payload);

        return new DERSequence(v);
    }
}
