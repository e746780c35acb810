/*
 * Publishes network connectivity as NetworkStatus.Status values through a LifecycleRegistry.
 * Construction first pushes the state read from ConnectivityManager, then registers a broadcast
 * receiver that pushes a fresh status on each connectivity broadcast. Subscribers are handed
 * straight to the registry, so they see whatever it delivers from those pushes.
 */
package com.walletconnect

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

class ConnectivityObservable(
  applicationContext: Context,
  private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry()
) : NetworkStatus {
  init {
    checkCurrentState(applicationContext)
    registerConnectivityReceiver(applicationContext)
  }

  private fun checkCurrentState(appContext: Context) {
    val connectivityManager =
      appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    lifecycleRegistry.onNext(toStatus(isNetworkConnected(connectivityManager)))
  }

  private fun isNetworkConnected(connectivityManager: ConnectivityManager): Boolean {
    val networkInfo = connectivityManager.activeNetworkInfo
    // A null active network counts as disconnected.
    return networkInfo?.isConnectedOrConnecting ?: false
  }

  private fun registerConnectivityReceiver(appContext: Context) {
    val intentFilter = IntentFilter()
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
    appContext.registerReceiver(ConnectivityReceiver(), intentFilter)
  }

  /**
   * Every disconnection maps to the Aborted subtype; no other Disconnected variant is produced
   * here.
   */
  private fun toStatus(isConnected: Boolean): NetworkStatus.Status =
    if (isConnected) NetworkStatus.Status.Connected else NetworkStatus.Status.Disconnected.Aborted

  override fun subscribe(subscriber: Subscriber<in NetworkStatus.Status>) {
    lifecycleRegistry.subscribe(subscriber)
  }

  private inner class ConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // Broadcasts without extras are ignored rather than treated as a disconnect.
      val extras = intent.extras ?: return

      // getBoolean returns false for an absent key, so a broadcast lacking this extra reports
      // Connected.
      val isConnected = !extras.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY)
      lifecycleRegistry.onNext(toStatus(isConnected))
    }
  }
}
