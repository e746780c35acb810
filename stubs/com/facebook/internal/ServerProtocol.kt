// Stand-in for the Facebook SDK's ServerProtocol: dialogs are served by the host of the setting `stubs.facebook.host` (system property), this machine unless set.
package com.facebook.internal

object ServerProtocol {
    @JvmStatic
    fun getDialogAuthority(): String = System.getProperty("stubs.facebook.host", "localhost")

    @JvmStatic
    fun getGamingDialogAuthority(): String = getDialogAuthority()
}
