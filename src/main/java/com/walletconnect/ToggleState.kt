/*
 * Models toggle states; only Enabled reports true, and Error also carries a message.
 */
package com.walletconnect

sealed class ToggleState(val enabled: Boolean) {
    object Enabled : ToggleState(true)
    object Disabled : ToggleState(false)
    class Error(val error: String) : ToggleState(false)
}
