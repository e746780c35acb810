/*
 * Maps raw event-type strings to enum constants, and any string it does not recognise becomes
 * OTHER.
 */
package com.walletconnect

enum class EventType {
    /** Event for Install Mobile Apps Ads */
    MOBILE_APP_INSTALL,

    /** Custom Events */
    CUSTOM,
    OTHER;

    companion object {
        fun fromRawValue(rawValue: String): EventType {
            return when (rawValue) {
                "MOBILE_APP_INSTALL" -> {
                    MOBILE_APP_INSTALL
                }
                "CUSTOM_APP_EVENTS" -> {
                    CUSTOM
                }
                else -> {
                    OTHER
                }
            }
        }
    }
}
