/*
 * Holds a single project identifier string as an immutable value, and @Keep keeps it from being
 * removed or renamed by code shrinking.
 */
package jp.co.vellera.metamaskconnect

import androidx.annotation.Keep

@Keep
data class WalletConnectV2Config(val projectId: String)
