/*
 * Exposes a keyset object and whether this holder is the primary one.
 */
package com.walletconnect;

public interface KeysetHolder {
  com.google.crypto.tink.shaded.protobuf.e0 getKeyset();

  boolean isPrimary();
}
