package com.walletconnect

import java.math.BigInteger
import java.security.InvalidKeyException
import java.security.KeyException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException

/**
 * Converts this root seed to an extended key.
 *
 * @param publicKeyOnly Whether the extended key keeps only the public key. Defaults to false.
 * @param testnet Whether the testnet version bytes are used. Defaults to false.
 *
 * @throws KeyException A [KeyException] is thrown if the master key is not below the curve order, or if a
 * [NoSuchAlgorithmException], [NoSuchProviderException] or [InvalidKeyException] occurs.
 */
fun ByteArray.toExtendedKey(publicKeyOnly: Boolean = false, testnet: Boolean = false): ExtendedKey =
    try {
        // HMAC the seed with the seed key.
        // First 32 bytes are master private key, last 32 bytes are master chain code
        val seedHash = CryptoProviders.hmac
            .withKey(ExtendedKeyConstants.seedKey())
            .compute(this)

        val masterKey = seedHash.copyOfRange(0, 32)
        val masterChainCode = seedHash.copyOfRange(32, 64)

        val curveParams = CurveDomain.get()

        // The key, read as an unsigned integer, must be below the curve order. Otherwise no key
        // pair is built and a KeyException is thrown.
        if (BigInteger(1, masterKey).compareTo(curveParams.order()) >= 0)
            throw KeyException("Master key creation resulted in a key with higher modulus. Suggest deriving the next increment.")

        val keyPair = KeyPairs.fromPrivateKey(PrivateKey2.fromBytes(masterKey))

        if (publicKeyOnly) {
            // The public-only form pairs a zero private key with the real public key and uses the
            // public version bytes.
            ExtendedKey(
                KeyPair(PrivateKey2.validate(BigInteger.ZERO), keyPair.publicKey),
                masterChainCode,
                0.toByte(),
                0,
                0,
                if (testnet) ExtendedKeyConstants.testnetPublicVersion() else ExtendedKeyConstants.mainnetPublicVersion()
            )
        } else {
            ExtendedKey(
                keyPair,
                masterChainCode,
                0.toByte(),
                0,
                0,
                if (testnet) ExtendedKeyConstants.testnetPrivateVersion() else ExtendedKeyConstants.mainnetPrivateVersion()
            )
        }
    } catch (e: NoSuchAlgorithmException) {
        // Provider, algorithm and key errors are all rethrown as KeyException, with the original
        // as the cause.
        throw KeyException(e)
    } catch (e: NoSuchProviderException) {
        throw KeyException(e)
    } catch (e: InvalidKeyException) {
        throw KeyException(e)
    }
