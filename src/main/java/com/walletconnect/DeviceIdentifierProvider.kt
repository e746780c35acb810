/*
 * Thin wrapper around AppEventsLoggerImpl. Each instance builds its own impl and forwards flush
 * and logEvent to it. The companion forwards app-wide calls (activation, install referrer, device
 * GUID, initialization, flush behavior) straight to AppEventsLoggerImpl, and forwards the SDK
 * version to InternalSettings. The constructor is private, and in this file createLogger is the
 * only path that builds an instance.
 */
package com.walletconnect

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.facebook.AccessToken as FacebookAccessToken

/**
 * Logs app events through an [AppEventsLoggerImpl].
 */
class DeviceIdentifierProvider {

    // Enums
    enum class FlushBehavior {
        AUTO,
        EXPLICIT_ONLY
    }

    /**
     * Built once in the constructor and used for all of this instance's logging.
     */
    private val impl: AppEventsLoggerImpl

    private constructor(
            context: Context,
            applicationId: String?,
            accessToken: FacebookAccessToken?) {
        impl = AppEventsLoggerImpl(context, applicationId, accessToken)
    }

    companion object {
        /**
         * Creates a logger without an application id or access token.
         */
        fun createLogger(context: Context): DeviceIdentifierProvider {
            return DeviceIdentifierProvider(context, null, null)
        }

        fun activateApp() = AppEventsLoggerImpl.activateApp()

        fun setInstallReferrer(context: Context, sourceApp: String?) = AppEventsLoggerImpl.setInstallReferrer(context, sourceApp)

        fun getAnonymousAppDeviceGuid(context: Context): String? = AppEventsLoggerImpl.getAnonymousAppDeviceGuid(context)

        fun initialize(application: Application, applicationId: String?) = AppEventsLoggerImpl.initialize(application, applicationId)

        fun getSdkVersion() = InternalSettings.getSdkVersion()

        fun getFlushBehavior(): FlushBehavior = AppEventsLoggerImpl.getFlushBehavior()

        /**
         * Nullable because canonicalName returns null for local or anonymous classes.
         */
        val TAG: String? = DeviceIdentifierProvider::class.java.canonicalName
    }

    fun flush() = impl.flush()

    fun logEvent(eventName: String?, parameters: Bundle?) = impl.logEvent(eventName, parameters)
}
