package jp.co.vellera.testsupport

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Test support: a java.security.Provider named "AndroidKeyStore", which Robolectric lacks, backed by
 * software keys kept in memory. It serves what androidx.security.crypto (MasterKey, Tink's
 * AndroidKeystoreKmsClient) asks of the Android keystore: the KeyStore "AndroidKeyStore" (load(null),
 * containsAlias, getKey) and the KeyGenerator "AES" that takes a KeyGenParameterSpec and stores the
 * key under its alias. The keys are plain AES keys, so the platform's own "AES/GCM/NoPadding" uses them.
 * [install] puts it in place (AndroidKeyStoreTestPlugin does that before each Robolectric test).
 */
class SoftwareAndroidKeyStore : Provider(NAME, "1.0", "AndroidKeyStore stand-in for Robolectric tests") {

    init {
        putService(Factory(this, "KeyStore", NAME) { KeyStoreEngine() })
        putService(Factory(this, "KeyGenerator", "AES") { AesKeyGenerator() })
    }

    /** Builds the engine itself, so JCA does not need to find the class through a class loader. */
    private class Factory(provider: Provider, type: String, algorithm: String, val create: () -> Any) :
        Provider.Service(provider, type, algorithm, "", null, null) {
        override fun newInstance(constructorParameter: Any?): Any = create()
    }

    /** The keystore: aliases and their keys, in memory for the life of the test JVM's sandbox. */
    class KeyStoreEngine : KeyStoreSpi() {
        /**
         * Keys live in the companion's map, shared by every engine instance; passwords are
         * ignored.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * Every key reports one creation date, taken when the companion was initialised.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) created else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("encoded key entries")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("certificate entries")
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Nothing is written or read: keys stay in memory, and load(null) is accepted.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /**
     * KeyGenerator "AES": with a KeyGenParameterSpec (read by name, so this class needs no Android
     * class) the new key of the spec's size is stored under the spec's alias, as the keystore does.
     */
    class AesKeyGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        /**
         * 256 bits when neither the spec nor init gives a size.
         */
        private var size = 256
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) {
            if (random != null) this.random = random
        }

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // The spec's getters are looked up by name; a spec without them throws
            // NoSuchMethodException.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            val specSize = params.javaClass.getMethod("getKeySize").invoke(params) as Int
            // A size of 0 or less in the spec keeps the current size.
            if (specSize > 0) size = specSize
            engineInit(random)
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) {
            size = keysize
            engineInit(random)
        }

        override fun engineGenerateKey(): SecretKey {
            // Bits to bytes: 256 / 8 = 32 random bytes.
            val bytes = ByteArray(size / 8).also { random.nextBytes(it) }
            val key = SecretKeySpec(bytes, "AES")
            // Without an alias the key is only returned, not stored.
            alias?.let { keys[it] = key }
            return key
        }
    }

    companion object {
        const val NAME = "AndroidKeyStore"

        /**
         * Synchronized because several threads may use it; LinkedHashMap keeps aliases in
         * insertion order.
         */
        private val keys: MutableMap<String, Key> = Collections.synchronizedMap(LinkedHashMap())
        private val created = Date()

        /**
         * Puts this provider in place of any other "AndroidKeyStore" (one loaded by another
         * Robolectric sandbox included). Added last, so it serves only what asks for it by name.
         */
        @JvmStatic
        fun install() {
            val current = Security.getProvider(NAME)
            // A copy loaded by another sandbox's class loader has a different class, so it is
            // replaced.
            if (current != null && current.javaClass == SoftwareAndroidKeyStore::class.java) return
            if (current != null) Security.removeProvider(NAME)
            // addProvider appends at the lowest priority.
            Security.addProvider(SoftwareAndroidKeyStore())
        }
    }
}
