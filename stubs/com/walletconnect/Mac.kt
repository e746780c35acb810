// Stand-in for kethereum's message authentication code provider type (kethereum is not served), under the name that CryptoProviders casts to.
package com.walletconnect

interface Mac
