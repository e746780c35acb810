package jp.co.vellera.wallet.pointdetail

/** The point expiry view model of this screen version is the build's p64 (wallet/point). */
typealias PointExpiryViewModel = com.walletconnect.p64
