/*
 * Immutable holder of a KeyBytes value whose size getSize reports. fromSecretBytes builds one from
 * a raw byte array through KeyBytes.copyFrom, and throws NullPointerException when no
 * SecretKeyAccess is given.
 */
package com.walletconnect;

import com.google.errorprone.annotations.Immutable;

@Immutable
public final class KeyHandle {

  public final KeyBytes keyBytes;

  public KeyHandle(KeyBytes keyBytes) {
    this.keyBytes = keyBytes;
  }

  public int getSize() {
    return keyBytes.size();
  }

  public static KeyHandle fromSecretBytes(byte[] key, SecretKeyAccess access) {
    if (access == null) {
      throw new NullPointerException("SecretKeyAccess required");
    }
    return new KeyHandle(KeyBytes.copyFrom(key));
  }
}
