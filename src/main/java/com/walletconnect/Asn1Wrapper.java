/*
 * Adds nothing to Asn1WrapperBase; its constructor passes the wrapped object up.
 */
package com.walletconnect;

public class Asn1Wrapper extends Asn1WrapperBase
{
    public Asn1Wrapper(WrappedObject compositeKey)
    {
        super(compositeKey);
    }
}
