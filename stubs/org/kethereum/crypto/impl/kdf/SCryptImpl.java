// Stand-in for kethereum's scrypt implementation (not served): SpongyCastle's SCrypt.
package org.kethereum.crypto.impl.kdf;

public class SCryptImpl implements SCrypt {
    @Override
    public byte[] derive(byte[] password, byte[] salt, int n, int r, int p, int keyLength) {
        return org.spongycastle.crypto.generators.SCrypt.generate(password, salt, n, r, p, keyLength);
    }
}
