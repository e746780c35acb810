// Stand-in for kethereum's cipher provider type (kethereum is not served), under the name that CryptoProviders casts to.
package com.walletconnect

interface Cipher
