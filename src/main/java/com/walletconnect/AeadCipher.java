/*
 * Declares a two-way byte transform: encrypt and decrypt each take data plus associated data and
 * may throw GeneralSecurityException.
 */
package com.walletconnect;

import java.security.GeneralSecurityException;

public interface AeadCipher {
    public byte[] encrypt(byte[] data, byte[] associatedData) throws GeneralSecurityException;

    public byte[] decrypt(byte[] data, byte[] associatedData) throws GeneralSecurityException;
}
