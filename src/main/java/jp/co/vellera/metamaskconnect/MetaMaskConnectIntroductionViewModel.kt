/*
 * Backs the introduction screen. The connect button disconnects an existing wallet account, or
 * otherwise asks for the connect flow. The button label is recomputed from whether the shared
 * wallet connection has an account. Screen actions leave as one-shot LiveDataEvent values, while
 * disconnect and error events come straight from the shared connection.
 */
package jp.co.vellera.metamaskconnect

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.walletconnect.WalletConnectManager
import jp.co.vellera.R
import jp.co.vellera.utils.LiveDataEvent
import jp.co.vellera.utils.SLApplication

class MetaMaskConnectIntroductionViewModel(
    application: Application
) : AndroidViewModel(application), LifecycleObserver {

    /**
     * Set only when this view model requested the connect flow. An address reaching
     * onAddressReceived then opens the exchange screen only for a connection started here.
     */
    private var awaitingConnection: Boolean = false

    val buttonEnabled = MutableLiveData(true)

    val buttonTitle = MutableLiveData((getApplication<SLApplication>()).getString(R.string.metamask_connect))

    val secondaryButtonEnabled = MutableLiveData(true)

    val openSettingsEvent = MutableLiveData<LiveDataEvent<Unit>>()

    val addressEvent = MutableLiveData<LiveDataEvent<String>>()

    val connectFlowEvent = MutableLiveData<LiveDataEvent<Unit>>()

    /**
     * Reads through the getter below, which has no backing field, so it can be used before its
     * declaration.
     */
    val disconnectEvent = walletConnect.deleteLiveData

    val errorEvent = walletConnect.errorLiveData

    val walletConnect: WalletConnectManager get() = getApplication<SLApplication>().applicationViewModel.walletConnect

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(lifecycleOwner: LifecycleOwner) {
        updateConnectButtonTitle()
    }

    fun onConnectClick() {
        if (walletConnect.hasAccount()) {
            walletConnect.disconnect()
        } else {
            checkConnectionState()
        }
    }

    fun onAddressReceived(address: String) {
        if (awaitingConnection) {
            awaitingConnection = false
            addressEvent.postValue(LiveDataEvent(address))
        }
        // The label is refreshed even when no connection was awaited.
        updateConnectButtonTitle()
    }

    fun requestOpenSettings() {
        openSettingsEvent.postValue(LiveDataEvent(Unit))
    }

    fun checkConnectionState() {
        if (walletConnect.hasAccount()) {
            // If an account is reported but no address is available, nothing is posted.
            val address = walletConnect.account2 ?: return
            addressEvent.postValue(LiveDataEvent(address))
        } else {
            connectFlowEvent.postValue(LiveDataEvent(Unit))
            awaitingConnection = true
        }
    }

    fun updateConnectButtonTitle() {
        Log.d("MetaMaskConnectIntroVM", "***** updateConnectButtonTitle walletConnect.isConnected(): ${walletConnect.hasAccount()}")
        // postValue delivers on the main thread later, so the title may change after this method
        // returns.
        buttonTitle.postValue(
            getApplication<SLApplication>().getString(
                if (walletConnect.hasAccount()) R.string.metamask_disconnect_button else R.string.metamask_connect
            )
        )
    }
}
