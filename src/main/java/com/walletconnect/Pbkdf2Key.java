/*
 * Wraps a copied password as a SecretKey labelled PBKDF2; the supplied converter encodes the
 * characters on each getEncoded call and also names the format.
 */
package com.walletconnect;

import javax.crypto.SecretKey;

import org.spongycastle.crypto.CharToByteConverter;
import org.spongycastle.util.Arrays;

public class Pbkdf2Key implements SecretKey
{
    public final char[] password;
    public final CharToByteConverter converter;
    
    public Pbkdf2Key(final char[] password, final CharToByteConverter converter) {
        // Cloned, so later changes to the caller's array do not alter the key.
        this.password = Arrays.clone(password);
        this.converter = converter;
    }
    
    public byte[] getEncoded() {
        return this.converter.convert(this.password);
    }
    
    public String getAlgorithm() {
        return "PBKDF2";
    }
    
    public String getFormat() {
        return this.converter.getType();
    }
}
