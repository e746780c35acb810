/*
 * Keeps one AppEventsState per AccessTokenAppIdPair and adds events to it, creating the state on
 * first use from the app settings and a device identifier. Every public method locks the instance,
 * and the private creator runs inside those same locks.
 */
package com.walletconnect

class AppEventsStateManager {
    private val stateMap: HashMap<AccessTokenAppIdPair, AppEventsState> = HashMap()

    @Synchronized
    fun addEvent(accessTokenAppIdPair: AccessTokenAppIdPair, appEvent: AppEvent) {
        getOrCreateState(accessTokenAppIdPair)?.addEvent(appEvent)
    }

    @Synchronized
    fun addPersistedEvents(persistedEvents: PersistedEvents?) {
        persistedEvents ?: return
        for (entry in persistedEvents.entries()) {
            // Entries whose state cannot be created because no app settings are available are
            // skipped, so their events are dropped.
            val state = getOrCreateState(entry.key) ?: continue
            for (appEvent in entry.value) {
                state.addEvent(appEvent)
            }
        }
    }

    @Synchronized
    fun getState(accessTokenAppIdPair: AccessTokenAppIdPair): AppEventsState? {
        return stateMap[accessTokenAppIdPair]
    }

    @Synchronized
    fun getEventCount(): Int {
        var count = 0
        stateMap.values.forEach {
            count += it.getEventCount()
        }
        return count
    }

    @Synchronized
    fun getKeys(): Set<AccessTokenAppIdPair> {
        return stateMap.keys
    }

    @Synchronized
    private fun getOrCreateState(accessTokenAppId: AccessTokenAppIdPair): AppEventsState? {
        var state = stateMap[accessTokenAppId]
        // A new state needs app settings; if AppSettingsManager returns null no state is made, and
        // addEvent then discards the event without notice.
        if (state == null) {
            val context = FacebookSdkInstance.getApplicationContext()
            val settings = AppSettingsManager.getAppSettings(context)

            if (settings != null) {
                state = AppEventsState(settings, DeviceIdentifierProvider.getIdentifier(context))
            }
        }
        if (state == null) {
            return null
        }
        stateMap[accessTokenAppId] = state
        return state
    }
}
