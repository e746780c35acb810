// Stand-in for the Facebook SDK's InternalSettings, under the name that DeviceIdentifierProvider calls: this stand-in is no release of the SDK, so it names no SDK version.
package com.walletconnect

object InternalSettings {
    fun getSdkVersion(): String = ""
}
