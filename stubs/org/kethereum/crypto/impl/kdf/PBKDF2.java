// Stand-in for kethereum's PBKDF2 key derivation (not served).
package org.kethereum.crypto.impl.kdf;

public interface PBKDF2 {
    byte[] derive(byte[] password, byte[] salt, int iterations, int keyLengthBits);
}
