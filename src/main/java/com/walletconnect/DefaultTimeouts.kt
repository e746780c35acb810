/*
 * Provides a fixed default timeout of 60 through a static Java-callable getter.
 */
package com.walletconnect

internal object DefaultTimeouts {
    @JvmStatic
    fun getDefaultTimeout(): Int {
        return 60
    }
}
