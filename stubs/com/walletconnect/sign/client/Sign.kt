// Stand-in for the WalletConnect v2 Sign SDK's model and parameter types (com.walletconnect:sign), which the registry does not serve.
package com.walletconnect.sign.client

import com.walletconnect.android.Core
import com.walletconnect.android.CoreClient

object Sign {
    object Model {
        object Namespace {
            data class Proposal(val chains: List<String>?, val methods: List<String>, val events: List<String>)

            data class Session(val chains: List<String>?, val accounts: List<String>, val methods: List<String>, val events: List<String>)
        }

        data class ApprovedSession(val topic: String, val namespaces: Map<String, Namespace.Session>)

        data class RejectedSession(val topic: String, val reason: String)

        data class DeletedSession(val topic: String, val reason: String)

        data class ConnectionState(val isAvailable: Boolean)

        data class Session(val topic: String, val namespaces: Map<String, Namespace.Session>)

        data class SessionEvent(val name: String, val data: String)

        data class UpdatedSession(val topic: String, val namespaces: Map<String, Namespace.Session>)

        /**
         * result is a plain String here; in the Sign SDK it is a JsonRpcResponse that carries
         * either a result or an error.
         */
        data class SessionRequestResponse(val topic: String, val chainId: String?, val method: String, val result: String)

        data class Error(val throwable: Throwable)
    }

    object Params {
        data class Init(val core: CoreClient)

        data class Connect(
            val namespaces: Map<String, Model.Namespace.Proposal>,
            val optionalNamespaces: Map<String, Model.Namespace.Proposal>?,
            val properties: Map<String, String>?,
            val pairing: Core.Model.Pairing,
        )

        data class Disconnect(val sessionTopic: String)
    }
}
