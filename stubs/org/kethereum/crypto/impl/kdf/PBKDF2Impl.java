// Stand-in for kethereum's PBKDF2 implementation (not served): PBKDF2-HMAC-SHA512 from SpongyCastle.
package org.kethereum.crypto.impl.kdf;

import org.spongycastle.crypto.digests.SHA512Digest;
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.spongycastle.crypto.params.KeyParameter;

public class PBKDF2Impl implements PBKDF2 {
    @Override
    public byte[] derive(byte[] password, byte[] salt, int iterations, int keyLengthBits) {
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA512Digest());
        generator.init(password, salt, iterations);
        return ((KeyParameter) generator.generateDerivedParameters(keyLengthBits)).getKey();
    }
}
