/*
 * Stores String, Int and Long values in a SharedPreferences file, with both the preference key and
 * the value RSA-encrypted by a key pair kept in AndroidKeyStore under one fixed alias. Each put
 * packs the value into bytes that start with a 4-byte type tag. It encrypts them in chunks through
 * blockCipher, Base64-encodes the result and commits it under the encrypted, Base64-encoded key.
 * Each get encrypts the plain key the same way to find the entry, then decrypts the value and
 * unpacks it by its tag. The key pair is generated on first use by whichever of getPublicKey or
 * getPrivateKey runs first.
 */
package jp.co.vellera.utils

import android.content.Context
import android.content.SharedPreferences
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.util.Calendar
import javax.crypto.Cipher
import javax.security.auth.x500.X500Principal

/**
 * String・Int・Long の値を AndroidKeyStore の RSA 鍵で暗号化して SharedPreferences に保存する。
 * キーも暗号化して保存する。
 */
class SLEncryptedSharedPreferencesImplForAPI22OrOrder(
        private val context: Context,
        fileName: String
) : SLEncryptedSharedPreferences {

    companion object {
        const val PROVIDER_NAME_ANDROID_KEY_STORE = "AndroidKeyStore"
        const val KEY_STORE_ALIAS = "vellera_key_store_alias"
        const val FILE_NAME_PREFIX = "vellera_encrypted_shared_preferences_for_api_22_or_order"
        const val NULL_VALUE = "__NULL__"
        /**
         * Keys use RSA without padding, so the same plain key always encrypts to the same bytes;
         * that is what lets getDecryptedObject find the entry written by putEncryptedObject.
         */
        const val CIPHER_ALGORITHM_FOR_PREF_KEY = "RSA/ECB/NoPadding"
        /**
         * PKCS#1 padding is randomized, so the stored text for a value changes on every write;
         * values are never looked up by their ciphertext.
         */
        const val CIPHER_ALGORITHM_FOR_PREF_VALUE = "RSA/ECB/PKCS1Padding"
        const val KEY_ALGORITHM = "RSA"
    }

    enum class EncryptedType(val rawValue: Int) {
        STRING(0), INT(1), LONG(2);

        companion object {
            /**
             * Reverses rawValue; a tag outside 0..2 throws, and that exception reaches any getter
             * reading such an entry.
             */
            fun fromRawValue(rawValue: Int) = when (rawValue) {
                0 -> STRING
                1 -> INT
                2 -> LONG
                else -> throw RuntimeException(
                        "Failed to convert rawValue to EncryptedType. " +
                            "rawValue: $rawValue")
            }
        }
    }

    /**
     * load(null) must run before the AndroidKeyStore can be queried for aliases or keys.
     */
    private val keyStore = KeyStore.getInstance(PROVIDER_NAME_ANDROID_KEY_STORE).apply {
        load(null)
    }
    /**
     * Instances with different fileName values use separate files but share the one key pair.
     */
    private val sharedPreferences = context.getSharedPreferences(
            "${FILE_NAME_PREFIX}_${fileName}",
            Context.MODE_PRIVATE)

    private fun append(prefix: ByteArray, suffix: ByteArray): ByteArray {
        val returnBytes = ByteArray(prefix.size + suffix.size)

        for (index in prefix.indices) {
            returnBytes[index] = prefix[index]
        }

        for (index in suffix.indices) {
            returnBytes[prefix.size + index] = suffix[index]
        }

        return returnBytes
    }

    // bufferLength ごとに分割して暗号化・復号し、結果を連結する
    private fun blockCipher(cipher: Cipher, bytes: ByteArray, bufferLength: Int): ByteArray {
        // For 250 input bytes with bufferLength 100, the chunks are 100, 100 and 50 bytes; the
        // last size is 250 - 200, computed at index 200.
        var buffer: ByteArray = ByteArray(bufferLength)
        var returnBytes: ByteArray = ByteArray(0)
        for (index in bytes.indices) {
            // A full buffer is processed at each multiple of bufferLength before a new buffer
            // replaces it.
            if (index > 0 && index % bufferLength == 0) {
                val outputBuffer = cipher.doFinal(buffer)
                returnBytes = append(returnBytes, outputBuffer)
                val newBufferLength = if (index + bufferLength > bytes.size) {
                    bytes.size - index
                } else {
                    bufferLength
                }
                buffer = ByteArray(newBufferLength)
            }
            buffer[index % bufferLength] = bytes[index]
        }
        // The last chunk is still pending when the loop ends, so it is processed here.
        val outputBuffer = cipher.doFinal(buffer)
        returnBytes = append(returnBytes, outputBuffer)
        return returnBytes
    }

    @Suppress("DEPRECATION")
    private fun createAndSaveKeyPair(context: Context): KeyPair {
        val keyPairGenerator =
                KeyPairGenerator.getInstance(KEY_ALGORITHM, PROVIDER_NAME_ANDROID_KEY_STORE)
        keyPairGenerator.initialize(createKeyPairGeneratorSpec(context))
        // The spec carries the alias, so the generated pair is stored in AndroidKeyStore, and
        // later key lookups find it instead of creating another.
        return keyPairGenerator.generateKeyPair()
    }

    @Suppress("Deprecation")
    private fun createKeyPairGeneratorSpec(context: Context): KeyPairGeneratorSpec {
        // The certificate is valid from now for ten years.
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance().apply {
            add(Calendar.YEAR, 10)
        }
        return KeyPairGeneratorSpec.Builder(context)
                .setKeySize(1024)
                .setAlias(KEY_STORE_ALIAS)
                .setSubject(X500Principal("CN=$KEY_STORE_ALIAS"))
                .setSerialNumber(BigInteger.valueOf(1))
                .setStartDate(startCalendar.time)
                .setEndDate(endCalendar.time)
                .build()
    }

    private fun decrypt(bytes: ByteArray, algorithm: String): ByteArray {
        val cipher = Cipher.getInstance(algorithm)
        cipher.init(Cipher.DECRYPT_MODE, getPrivateKey())
        // The 1024-bit key set in createKeyPairGeneratorSpec gives 128-byte ciphertext blocks, so
        // decryption splits the input on 128.
        return blockCipher(cipher, bytes, 128)
    }

    private fun encrypt(bytes: ByteArray, algorithm: String): ByteArray {
        val cipher = Cipher.getInstance(algorithm)
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey())
        // 100-byte chunks stay under the 117-byte PKCS#1 limit for a 1024-bit key, and each chunk
        // grows to 128 bytes; a 12-byte Long entry becomes 128 bytes before Base64.
        return blockCipher(cipher, bytes, 100)
    }

    private fun getDecryptedObject(key: String): Any? {
        val keyBytes = key.toByteArray()
        val encryptedKey = Base64.encodeToString(
                encrypt(keyBytes, CIPHER_ALGORITHM_FOR_PREF_KEY),
                Base64.NO_WRAP)
        // A missing entry yields null, which the getters turn into their default value or null.
        val encryptedValue = sharedPreferences.getString(encryptedKey, null)
                ?: return null
        val encryptedValueBytes = Base64.decode(encryptedValue, Base64.NO_WRAP)
        val valueBytes = decrypt(encryptedValueBytes, CIPHER_ALGORITHM_FOR_PREF_VALUE)
        val bb = ByteBuffer.wrap(valueBytes)
        bb.position(0) // 先頭4 byte で型を判断
        // Layout: a 4-byte tag, then a 4-byte int for INT, an 8-byte long for LONG, or for STRING
        // a 4-byte length followed by that many UTF-8 bytes, all big-endian (ByteBuffer's
        // default).
        return when (EncryptedType.fromRawValue(bb.int)) {
            EncryptedType.STRING -> {
                val byteArrayRemainingSize = bb.int
                // slice starts right after the length field, and limit cuts off anything past the
                // string's bytes.
                val bbString = bb.slice().apply { limit(byteArrayRemainingSize) }
                val decodedValue = Charsets.UTF_8.decode(bbString).toString()
                // putString stores null as this marker, so a stored string equal to the marker
                // also reads back as null.
                if (decodedValue == NULL_VALUE) {
                    null
                } else {
                    decodedValue
                }
            }
            EncryptedType.INT -> bb.int
            EncryptedType.LONG -> bb.long
        }
    }

    private fun getPrivateKey(): PrivateKey {
        // If the alias is missing or holds no key, a new pair replaces it, and values encrypted
        // with the earlier pair can no longer be decrypted.
        if (!keyStore.containsAlias(KEY_STORE_ALIAS)
                || keyStore.getKey(KEY_STORE_ALIAS, null) == null) {
            return createAndSaveKeyPair(context).private
        }
        return keyStore.getKey(KEY_STORE_ALIAS, null) as PrivateKey
    }

    private fun getPublicKey(): PublicKey {
        if (!keyStore.containsAlias(KEY_STORE_ALIAS)
                || keyStore.getCertificate(KEY_STORE_ALIAS) == null) {
            return createAndSaveKeyPair(context).public
        }
        return keyStore.getCertificate(KEY_STORE_ALIAS).publicKey
    }

    private fun putEncryptedObject(key: String, valueBytes: ByteArray): Unit {
        val encryptedKey = Base64.encodeToString(
                encrypt(key.toByteArray(), CIPHER_ALGORITHM_FOR_PREF_KEY),
                Base64.NO_WRAP)
        val encryptedValue = Base64.encodeToString(
                encrypt(valueBytes, CIPHER_ALGORITHM_FOR_PREF_VALUE),
                Base64.NO_WRAP)
        val editor = sharedPreferences.edit()
        editor.putString(encryptedKey, encryptedValue)
        // commit writes synchronously, so the entry is saved by the time the method returns.
        editor.commit()
    }

    override fun getInt(key: String, defValue: Int): Int {
        // as? makes a value of another type, such as a Long read through getInt, return defValue
        // instead of throwing.
        return getDecryptedObject(key) as? Int ?: defValue
    }

    override fun getLong(key: String, defValue: Long): Long {
        return getDecryptedObject(key) as? Long ?: defValue
    }

    override fun getString(key: String): String? {
        return getDecryptedObject(key) as? String
    }

    override fun putInt(key: String, value: Int) {
        // 8 bytes hold the 4-byte INT tag and the 4-byte value.
        val bb = ByteBuffer.allocate(8)
        bb.putInt(EncryptedType.INT.rawValue)
        bb.putInt(value)
        val valueBytes = bb.array()
        putEncryptedObject(key, valueBytes)
    }

    override fun putLong(key: String, value: Long) {
        // 12 bytes hold the 4-byte LONG tag and the 8-byte value.
        val bb = ByteBuffer.allocate(12)
        bb.putInt(EncryptedType.LONG.rawValue)
        bb.putLong(value)
        val valueBytes = bb.array()
        putEncryptedObject(key, valueBytes)
    }

    override fun putString(key: String, value: String?) {
        val charset = Charsets.UTF_8
        // The length is counted in UTF-8 bytes, not characters; for example, "é" counts as 2.
        val valueBytes = (value ?: NULL_VALUE).toByteArray(charset)
        val valueBytesLength = valueBytes.size
        // The 8 extra bytes hold the type tag and the length prefix.
        val bb = ByteBuffer.allocate(valueBytesLength + 8)
        bb.putInt(EncryptedType.STRING.rawValue)
        bb.putInt(valueBytesLength)
        bb.put(valueBytes)
        val inputBytes = bb.array()
        putEncryptedObject(key, inputBytes)
    }
}
