// Stand-in for the WalletConnect v2 Sign client (dApp side): connect answers success once the proposal is kept for its pairing; with no relay and no wallet here, no session is ever approved, so the delegate hears nothing unless a test hands one in with deliverApprovedSession.
package com.walletconnect.sign.client

object SignClient {
    interface DappDelegate {
        fun onSessionApproved(approvedSession: Sign.Model.ApprovedSession)
        fun onSessionRejected(rejectedSession: Sign.Model.RejectedSession)
        fun onSessionUpdate(updatedSession: Sign.Model.UpdatedSession)
        fun onSessionExtend(session: Sign.Model.Session)
        fun onSessionEvent(sessionEvent: Sign.Model.SessionEvent)
        fun onSessionDelete(deletedSession: Sign.Model.DeletedSession)
        fun onSessionRequestResponse(response: Sign.Model.SessionRequestResponse)
        fun onConnectionStateChange(state: Sign.Model.ConnectionState)
        fun onError(error: Sign.Model.Error)
    }

    private var initialized = false
    private var delegate: DappDelegate? = null
    private val proposals = mutableMapOf<String, Sign.Params.Connect>()

    fun initialize(init: Sign.Params.Init, onError: (Sign.Model.Error) -> Unit) {
        initialized = true
    }

    fun setDappDelegate(delegate: DappDelegate) {
        this.delegate = delegate
    }

    fun connect(connect: Sign.Params.Connect, onSuccess: () -> Unit, onError: (Sign.Model.Error) -> Unit) {
        if (!initialized) {
            onError(Sign.Model.Error(IllegalStateException("SignClient is not initialized")))
            return
        }
        synchronized(proposals) { proposals[connect.pairing.topic] = connect }
        onSuccess()
    }

    fun disconnect(
        disconnect: Sign.Params.Disconnect,
        onSuccess: (Sign.Params.Disconnect) -> Unit,
        onError: (Sign.Model.Error) -> Unit,
    ) {
        // Succeeds for any topic here; the SDK's disconnect reports a topic with no session
        // through onError.
        synchronized(proposals) { proposals.remove(disconnect.sessionTopic) }
        onSuccess(disconnect)
    }

    /** Stand-in only: delivers a wallet's approval to the delegate, as the relay would. */
    fun deliverApprovedSession(session: Sign.Model.ApprovedSession) {
        delegate?.onSessionApproved(session)
    }
}
