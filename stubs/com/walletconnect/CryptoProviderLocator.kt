// Stand-in for kethereum's provider lookup (kethereum is not served), under the name that CryptoProviders calls: a provider name such as "kdf.PBKDF2Impl" is the class of that name under org.kethereum.crypto.impl (stubs/org/kethereum), made with its no-argument constructor.
package com.walletconnect

object CryptoProviderLocator {
    fun locate(name: String): Any = Class.forName("org.kethereum.crypto.impl.$name").getDeclaredConstructor().newInstance()
}
