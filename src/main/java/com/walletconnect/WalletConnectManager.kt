/*
 * Uses WalletConnect v2 as a dApp only to learn the user's wallet address. initialize() reads the
 * project config, starts CoreClient and then SignClient, and registers the delegate; it must
 * finish before connect() is called. connect() creates a pairing and proposes a session, then
 * posts the pairing URI. When the wallet approves, the delegate stores the address on
 * SLApplication's account, posts it, and drops the session right away. disconnect() clears the
 * stored address and closes every pairing. Results reach observers only as LiveDataEvent values on
 * the five LiveData fields.
 */
package com.walletconnect

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.walletconnect.android.Core
import com.walletconnect.android.CoreClient
import com.walletconnect.android.relay.ConnectionType
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import java.util.concurrent.TimeUnit
import jp.co.vellera.R
import jp.co.vellera.metamaskconnect.WalletConnectV2Config
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WalletConnectManager(val context: Context) {
    companion object {
        private const val TAG = "SLWalletConnect"
        /**
         * CAIP-2 id "namespace:reference"; it must match both the proposed chains in connect() and
         * the filter in onSessionApproved.
         */
        const val CHAIN_ID = "eip155:137"
        const val NAMESPACE = "eip155"
    }

    /**
     * postValue can be called from any thread, but several posts made before the main thread runs
     * reach observers as only the last value.
     */
    val uriLiveData = MutableLiveData<LiveDataEvent<String>>()
    val accountLiveData = MutableLiveData<LiveDataEvent<String>>()
    val rejectedLiveData = MutableLiveData<LiveDataEvent<Unit>>()
    val deleteLiveData = MutableLiveData<LiveDataEvent<Unit>>()
    val errorLiveData = MutableLiveData<LiveDataEvent<Throwable>>()

    /**
     * Reads the stored address on every access, so it is null until an approval has stored one or
     * after disconnect() clears it.
     */
    val account2: String?
        get() = (context.applicationContext as SLApplication).account.getWalletAddress()

    // アカウント取得後、承認されたセッションを切断する
    private fun disconnectApprovedSession(approvedSession: Sign.Model.ApprovedSession) {
        // Only the session topic is needed; the result goes to the shared handler objects below.
        val disconnectParams = Sign.Params.Disconnect(approvedSession.topic)
        SignClient.disconnect(disconnectParams, DisconnectSuccessHandler, DisconnectErrorHandler)
    }

    private val dappDelegate = object : SignClient.DappDelegate {
        override fun onConnectionStateChange(state: Sign.Model.ConnectionState) {
            Log.d(TAG,"***** onConnectionStateChange $state")
        }

        override fun onSessionRejected(rejectedSession: Sign.Model.RejectedSession) {
            Log.d(TAG,"***** onSessionRejected")

            // Observers get no detail about the rejection, only the event.
            rejectedLiveData.postValue(LiveDataEvent(Unit))
        }

        override fun onSessionApproved(approvedSession: Sign.Model.ApprovedSession) {
            Log.d(TAG,"***** onSessionApproved")

            // 先頭のチェーンがpolygonのアカウントを取得して保存し、ログイン済みになったことを通知する
            val account = approvedSession.namespaces.entries.firstOrNull {
                // Only the first chain of each namespace is compared, so a namespace listing
                // CHAIN_ID second does not match. An account "eip155:137:0xab" splits on ":" to
                // give "0xab".
                it.key == NAMESPACE && it.value.chains?.firstOrNull() == CHAIN_ID
            }?.value?.accounts?.firstOrNull()?.split(":")?.lastOrNull()

            // This path returns before storing anything or calling disconnectApprovedSession.
            if (account == null) {
                errorLiveData.postValue(LiveDataEvent(RuntimeException("Session approved but account is null unexpectedly. approvedSession: $approvedSession")))
                return
            }

            (context.applicationContext as SLApplication).account.setWalletAddress(account)
            // The address is stored before observers are told, so hasAccount() is already true
            // when they react.
            accountLiveData.postValue(LiveDataEvent(account))

            // アカウント取得済みのセッションを切断する
            disconnectApprovedSession(approvedSession)
        }

        override fun onSessionDelete(deletedSession: Sign.Model.DeletedSession) {
            Log.d(TAG,"***** onSessionDelete")
            // Posts the same event that disconnect() posts, so observers cannot tell a wallet-side
            // delete from a local one.
            deleteLiveData.postValue(LiveDataEvent(Unit))
        }

        override fun onSessionExtend(session: Sign.Model.Session) {
            Log.d(TAG,"***** onSessionExtend")
        }

        override fun onSessionEvent(sessionEvent: Sign.Model.SessionEvent) {
            Log.d(TAG,"***** onSessionEvent $sessionEvent")
        }

        override fun onSessionUpdate(updatedSession: Sign.Model.UpdatedSession) {
            Log.d(TAG,"***** onSessionUpdate")
        }

        override fun onSessionRequestResponse(response: Sign.Model.SessionRequestResponse) {
            Log.d(TAG,"***** onSessionRequestResponse $response")
        }

        override fun onError(error: Sign.Model.Error) {
            Log.e(TAG,"***** SignClient.DappDelegate.onError", error.throwable)

            // The SDK error is wrapped so that the cause is kept for observers.
            errorLiveData.postValue(LiveDataEvent(RuntimeException("SignClient.DappDelegate.onError", error.throwable)))
        }
    }

    /**
     * 成功時は uriLiveData、失敗時は errorLiveData を使って非同期で結果を通知する
     */
    fun connect() {
        // The handler only logs and reports; the null branch is what tells observers, because the
        // nested handler object has no access to this instance's LiveData.
        val pairing: Core.Model.Pairing = CoreClient.Pairing.create(PairingCreateErrorHandler)
            ?: run {
                errorLiveData.postValue(LiveDataEvent(RuntimeException("Failed to call CoreClient.Pairing.create()")))
                return
            }

        // dApp側が必要とするネットワーク、メソッド、イベントを定義する

        val requiredNamespaces = mapOf(NAMESPACE to Sign.Model.Namespace.Proposal(
            chains = listOf(CHAIN_ID),
            methods = listOf("eth_sendTransaction", "personal_sign", "eth_sign", "eth_signTypedData"),
            events = listOf("chainChanged", "accountsChanged")))

        // Expiry is in epoch seconds, now plus 604800; for example, 1700000000 becomes
        // "1700604800".
        val sessionProperties = mapOf("sessionExpiry" to ((System.currentTimeMillis() / 1000 + TimeUnit.SECONDS.convert(7, TimeUnit.DAYS)).toString()))

        // The second argument is passed as an empty map, so the only chains proposed are the ones
        // in requiredNamespaces.
        val _connectParams = Sign.Params.Connect(
                requiredNamespaces,
                mapOf(),
                sessionProperties,
                pairing)

        // On success the posted URI comes from the pairing created above, not from anything
        // connect returns.
        SignClient.connect(_connectParams,
            onSuccess = {
                Log.d(TAG,"***** SignClient.connect() onSuccess")

                uriLiveData.postValue(LiveDataEvent(pairing.uri))
            },
            onError = { error ->
                Log.e(TAG,"***** Failed to call SignClient.connect()", error.throwable)
                errorLiveData.postValue(LiveDataEvent(RuntimeException("Failed to call SignClient.connect()", error.throwable)))
            })
    }

    /**
     * 保存済みのアカウントを削除し、全てのペアリングを切断する
     */
    fun disconnect() {
        // アカウント情報を削除
        (context.applicationContext as SLApplication).account.setWalletAddress(null)
        // Observers are told before any pairing is closed, whatever the outcome of those calls.
        deleteLiveData.postValue(LiveDataEvent(Unit))

        // Each failing pairing posts its own error event, and there is no success callback, so
        // success is silent.
        for (pairing in CoreClient.Pairing.getPairings()) {
            CoreClient.Pairing.disconnect(Core.Params.Disconnect(pairing.topic), onError = { error ->
                Log.e(TAG,"***** Failed to call CoreClient.Pairing.disconnect()", error.throwable)
                errorLiveData.postValue(LiveDataEvent(RuntimeException("Failed to call CoreClient.Pairing.disconnect()", error.throwable)))
            })
        }
    }


    suspend fun initialize() {
        // The raw-resource read and Gson parsing run off the main thread; the caller resumes only
        // after all three client calls below have returned.
        withContext(Dispatchers.IO) {
            // JSONからwalletConnect V2の設定ファイルを読み込む
            val walletConnectV2Configuration = context.resources.openRawResource(R.raw.wallet_connect_v2_configuration).
                    bufferedReader().use { it.readText() }
            // Gson throws on malformed JSON, and the exception leaves initialize().
            val walletConnectV2Config = Gson().fromJson(walletConnectV2Configuration, WalletConnectV2Config::class.java)

            // The projectId from the config is the only per-app part of the relay URL.
            val relayServerUrl = "wss://relay.walletconnect.com?projectId=${walletConnectV2Config.projectId}"
            Log.d(TAG,"***** relayServerUrl: $relayServerUrl")

            // WalletConnectV2のクライアントを初期化する
            val context = this@WalletConnectManager.context
            // This metadata describes the dApp to the wallet during pairing.
            val appMetaData = com.walletconnect.android.Core.Model.AppMetaData(
                name = "Example Dining",
                description = "Example Dining",
                url = "https://www.app.example",
                icons = listOf("https://cdn.app.example/images/wallet/icon.png"),
                redirect = null)

            // Core must be initialized first because Sign.Params.Init is built from CoreClient.
            CoreClient.initialize(
                appMetaData,
                relayServerUrl,
                ConnectionType.AUTOMATIC,
                context.applicationContext as SLApplication,
                onError = CoreInitErrorHandler)

            // A failure here is only logged and reported and never reaches errorLiveData.
            SignClient.initialize(Sign.Params.Init(CoreClient), onError = SignInitErrorHandler)

            // The delegate is registered last, after both clients have been initialized.
            SignClient.setDappDelegate(delegate = dappDelegate)
        }
    }

    /**
     * The handlers are nested objects with no reference to a manager instance, so they can only
     * log and send reports to Crashlytics.
     */
    object PairingCreateErrorHandler : Function1<Core.Model.Error, Unit> {
        override fun invoke(error: Core.Model.Error) {
            Log.e(TAG,"***** Failed to call CoreClient.Pairing.create()", error.throwable)
            FirebaseCrashlytics.getInstance().log("Failed to call CoreClient.Pairing.create()")
            FirebaseCrashlytics.getInstance().recordException(error.throwable)
        }
    }

    object CoreInitErrorHandler : Function1<Core.Model.Error, Unit> {
        override fun invoke(it: Core.Model.Error) {
            Log.e(TAG,"***** CoreClient.initialize onError", it.throwable)
            FirebaseCrashlytics.getInstance().log("Failed to call CoreClient.initialize()")
            FirebaseCrashlytics.getInstance().recordException(it.throwable)
        }
    }

    object SignInitErrorHandler : Function1<Sign.Model.Error, Unit> {
        override fun invoke(it: Sign.Model.Error) {
            Log.e(TAG,"***** SignClient.initialize onError", it.throwable)
            FirebaseCrashlytics.getInstance().log("Failed to call SignClient.initialize()")
            FirebaseCrashlytics.getInstance().recordException(it.throwable)
        }
    }

    /**
     * A successful session disconnect needs no action, since the address is already stored.
     */
    object DisconnectSuccessHandler : Function1<Sign.Params.Disconnect, Unit> {
        override fun invoke(it: Sign.Params.Disconnect) {
            // nop
        }
    }

    object DisconnectErrorHandler : Function1<Sign.Model.Error, Unit> {
        override fun invoke(error: Sign.Model.Error) {
            Log.e(TAG,"***** Failed to call SignClient.disconnect()", error.throwable)
            FirebaseCrashlytics.getInstance().log("Failed to call SignClient.disconnect()")
            FirebaseCrashlytics.getInstance().recordException(error.throwable)
        }
    }

    /**
     * Same check as account2 != null, so it reflects the latest stored address.
     */
    fun hasAccount(): Boolean {
        return (context.applicationContext as SLApplication).account.getWalletAddress() != null
    }
}
