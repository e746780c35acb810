package com.walletconnect

import com.amplitude.api.Amplitude
import org.json.JSONObject

/**
 * Sends the app's custom events with their properties to the analytics service (Amplitude).
 */
class AnalyticsImpl private constructor() {

    fun sendCustomEvents(event: String, properties: JSONObject) {
        Amplitude.getInstance().logEvent(event, properties)
    }

    companion object {
        /**
         * One shared instance; the private constructor leaves get() as the only way to obtain it.
         */
        private val instance = AnalyticsImpl()

        fun get(): AnalyticsImpl = instance
    }
}
