// Stand-in for the WalletConnect v2 core SDK's relay connection type.
package com.walletconnect.android.relay

enum class ConnectionType { AUTOMATIC, MANUAL }
