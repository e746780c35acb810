// Stand-in for the WalletConnect v2 core client: keeps the app metadata and the pairings made on this device in memory; it opens no relay connection.
package com.walletconnect.android

import android.app.Application
import com.walletconnect.android.relay.ConnectionType
import java.security.SecureRandom

object CoreClient {
    var appMetaData: Core.Model.AppMetaData? = null
        private set
    var relayServerUrl: String? = null
        private set

    /**
     * onError is never called here; the SDK's initialize reports a failed setup through it.
     */
    fun initialize(
        metaData: Core.Model.AppMetaData,
        relayServerUrl: String,
        connectionType: ConnectionType,
        application: Application,
        onError: (Core.Model.Error) -> Unit,
    ) {
        this.appMetaData = metaData
        this.relayServerUrl = relayServerUrl
    }

    object Pairing {
        private val pairings = mutableListOf<Core.Model.Pairing>()
        private val random = SecureRandom()

        private fun hex(bytes: Int): String {
            val buffer = ByteArray(bytes)
            random.nextBytes(buffer)
            return buffer.joinToString("") { "%02x".format(it) }
        }

        /** A new pairing with its own topic and key, as a `wc:` URI a wallet would scan. */
        fun create(onError: (Core.Model.Error) -> Unit = {}): Core.Model.Pairing? {
            val topic = hex(32)
            val pairing = Core.Model.Pairing(topic, "wc:$topic@2?relay-protocol=irn&symKey=${hex(32)}")
            synchronized(pairings) { pairings.add(pairing) }
            return pairing
        }

        fun getPairings(): List<Core.Model.Pairing> = synchronized(pairings) { pairings.toList() }

        fun disconnect(params: Core.Params.Disconnect, onError: (Core.Model.Error) -> Unit = {}) {
            synchronized(pairings) { pairings.removeAll { it.topic == params.topic } }
        }
    }
}
