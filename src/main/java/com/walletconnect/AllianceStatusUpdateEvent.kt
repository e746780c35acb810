/*
 * Immutable value holding an identifier, a name and an enabled flag.
 */
package com.walletconnect

data class AllianceStatusUpdateEvent(val identifier: String, val name: String, val isEnabled: Boolean)
