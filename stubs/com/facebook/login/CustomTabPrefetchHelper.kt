// Stand-in for the Facebook SDK's CustomTabPrefetchHelper: it binds to no browser's custom tabs service, so it never has a prepared session.
package com.facebook.login

import androidx.browser.customtabs.CustomTabsSession

class CustomTabPrefetchHelper {
    companion object {
        @JvmStatic
        fun getPreparedSessionOnce(): CustomTabsSession? = null
    }
}
