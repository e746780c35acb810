/*
 * Provides one shared cache key that writes nothing into a MessageDigest; getInstance always
 * returns the same EMPTY object.
 */
package com.walletconnect;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey {
    public static final EmptySignature EMPTY = new EmptySignature();

    @NonNull
    public static EmptySignature getInstance() {
        return EMPTY;
    }

    // Adds nothing to the digest.
    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
