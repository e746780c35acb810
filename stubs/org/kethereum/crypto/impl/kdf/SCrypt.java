// Stand-in for kethereum's scrypt key derivation (not served).
package org.kethereum.crypto.impl.kdf;

public interface SCrypt {
    byte[] derive(byte[] password, byte[] salt, int n, int r, int p, int keyLength);
}
