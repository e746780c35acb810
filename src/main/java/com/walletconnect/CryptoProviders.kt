/*
 * Holds lazily created crypto implementations, each looked up once by its name through
 * CryptoProviderLocator and cast to the expected interface. Kotlin's default lazy is synchronized,
 * so concurrent first calls share one instance. A cast failure surfaces as ClassCastException on
 * the first getter call, not when the object loads.
 */
package com.walletconnect

import org.kethereum.crypto.impl.kdf.PBKDF2
import org.kethereum.crypto.impl.kdf.SCrypt

object CryptoProviders {
    private val hmacLazy: Lazy<Mac> = lazy { CryptoProviderLocator.locate("mac.HmacImpl") as Mac }
    private val keyPairGeneratorLazy: Lazy<EllipticCurveKeyPairGenerator> =
        lazy { CryptoProviderLocator.locate("ec.EllipticCurveKeyPairGenerator") as EllipticCurveKeyPairGenerator }
    private val ellipticCurveLazy: Lazy<EllipticCurve> = lazy { CryptoProviderLocator.locate("ec.EllipticCurve") as EllipticCurve }
    private val signerLazy: Lazy<PublicKeyDeriver> = lazy { CryptoProviderLocator.locate("ec.EllipticCurveSigner") as PublicKeyDeriver }
    private val pbkdf2Lazy: Lazy<PBKDF2> = lazy { CryptoProviderLocator.locate("kdf.PBKDF2Impl") as PBKDF2 }
    private val scryptLazy: Lazy<SCrypt> = lazy { CryptoProviderLocator.locate("kdf.SCryptImpl") as SCrypt }
    private val cipherLazy: Lazy<Cipher> = lazy { CryptoProviderLocator.locate("cipher.AESCipherImpl") as Cipher }

    /**
     * Each getter triggers the lookup only on its first call.
     */
    fun getEllipticCurve() = ellipticCurveLazy.value
    fun getHmac() = hmacLazy.value
    fun getPbkdf2() = pbkdf2Lazy.value
    fun getSigner() = signerLazy.value

}
