/*
 * Wraps an AlgorithmIdentifier, an algorithm object identifier with optional parameters. It is
 * built either from those two parts or by parsing an ASN.1 sequence, and it encodes as that
 * identifier's primitive.
 */
package com.walletconnect;

public class AlgorithmParamsHolder extends ASN1Object {
    public AlgorithmIdentifier params;

    /**
     * Returns a holder unchanged, parses any other non-null object as a sequence, and maps null to
     * null.
     */
    public static AlgorithmParamsHolder getInstance(Object obj) {
        if (obj instanceof AlgorithmParamsHolder) {
            return (AlgorithmParamsHolder) obj;
        }
        if (obj != null) {
            return new AlgorithmParamsHolder(ASN1Sequence.getInstance(obj));
        }
        return null;
    }

    public AlgorithmParamsHolder(ObjectIdentifier algID, ASN1Encodable params) {
        this.params = new AlgorithmIdentifier(algID, params);
    }

    public AlgorithmParamsHolder(ASN1Sequence sequence) {
        this.params = AlgorithmIdentifier.getInstance(sequence);
    }

    public ObjectIdentifier getAlgorithm() {
        return this.params.getAlgorithm();
    }

    public ASN1Encodable getParameters() {
        return this.params.getParameters();
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return this.params.toASN1Primitive();
    }
}
