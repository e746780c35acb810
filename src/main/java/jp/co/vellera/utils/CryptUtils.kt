/*
 * Hex-encoded HMAC-SHA512 and PBKDF2-SHA512 helpers built on spongycastle. Input strings become
 * bytes through Kotlin's toByteArray, which uses UTF-8.
 */
package jp.co.vellera.utils

import org.spongycastle.util.encoders.Hex as HexEncoder
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator as Pbkdf2Generator
import org.spongycastle.crypto.digests.SHA512Digest
import org.spongycastle.crypto.macs.HMac
import org.spongycastle.crypto.params.KeyParameter

class CryptUtils {
    companion object {
        /**
         * key is the MAC key and password is the message. The 64-byte MAC becomes 128 hex
         * characters.
         */
        fun getHmacSHA512(key: String, password: String): String {
            val hmacSHA512 = HMac(SHA512Digest())
            hmacSHA512.init(KeyParameter(key.toByteArray()))
            val input = password.toByteArray()
            val res = ByteArray(hmacSHA512.macSize)
            hmacSHA512.update(input, 0, input.size)
            hmacSHA512.doFinal(res, 0)
            return String(HexEncoder.encode(res))
        }

        fun getPbkdf2SHA512(salt: String, password: String): String {
            val _generator = Pbkdf2Generator(SHA512Digest())
            // Runs 14096 iterations and derives 512 bits, which is 64 bytes or 128 hex characters.
            _generator.init(password.toByteArray(), salt.toByteArray(), 14096)
            val derivedParams = _generator.generateDerivedParameters(512) as KeyParameter
            return String(HexEncoder.encode(derivedParams.key))
        }
    }
}
