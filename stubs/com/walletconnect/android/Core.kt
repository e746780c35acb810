// Stand-in for the WalletConnect v2 Android core SDK's model and parameter types (com.walletconnect:android-core), which the registry does not serve.
package com.walletconnect.android

object Core {
    object Model {
        data class AppMetaData(
            val name: String,
            val description: String,
            val url: String,
            val icons: List<String>,
            val redirect: String?,
        )

        data class Pairing(val topic: String, val uri: String)

        data class Error(val throwable: Throwable)
    }

    object Params {
        data class Disconnect(val topic: String)
    }
}
