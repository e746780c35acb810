// Stand-in for the Facebook SDK's AppEventsLoggerImpl (app events go to Facebook's servers, which can't be had here), under the name that DeviceIdentifierProvider (the SDK's AppEventsLogger, moved into this package) calls: the events, activations and install referrer it is given stay in memory and are sent nowhere.
package com.walletconnect

import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.UUID
import com.facebook.AccessToken as FacebookAccessToken

/**
 * Context, app id and token go unused here; the SDK's logger files each event under that app and
 * token.
 */
class AppEventsLoggerImpl(context: Context, applicationId: String?, accessToken: FacebookAccessToken?) {
    // Logged events wait here until a flush, which sends nothing and empties the queue.
    private val queue = mutableListOf<Pair<String?, Bundle?>>()

    @Synchronized
    fun logEvent(eventName: String?, parameters: Bundle?) {
        queue.add(eventName to parameters)
    }

    @Synchronized
    fun flush() {
        queue.clear()
    }

    companion object {
        @Volatile private var applicationId: String? = null
        @Volatile private var installReferrer: String? = null
        @Volatile private var activations = 0

        fun initialize(application: Application, applicationId: String?) {
            this.applicationId = applicationId
        }

        @Synchronized
        fun activateApp() {
            activations++
        }

        fun setInstallReferrer(context: Context, sourceApp: String?) {
            installReferrer = sourceApp
        }

        // One id per install, kept in the app's preferences.
        @Synchronized
        fun getAnonymousAppDeviceGuid(context: Context): String? {
            val preferences = context.getSharedPreferences("AppEventsLoggerImpl", Context.MODE_PRIVATE)
            return preferences.getString("anonymousAppDeviceGuid", null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString("anonymousAppDeviceGuid", it).apply() }
        }

        // Nothing holds events back for an explicit flush.
        fun getFlushBehavior(): DeviceIdentifierProvider.FlushBehavior = DeviceIdentifierProvider.FlushBehavior.AUTO
    }
}
