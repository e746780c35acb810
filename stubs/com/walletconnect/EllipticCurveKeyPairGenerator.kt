// Stand-in for kethereum's elliptic-curve key pair generator type (kethereum is not served), under the name that CryptoProviders casts to.
package com.walletconnect

interface EllipticCurveKeyPairGenerator
