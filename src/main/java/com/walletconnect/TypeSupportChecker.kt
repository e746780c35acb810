/*
 * Exposes TypeSupport.isSupported as a JVM static method so Java code can call it.
 */
package com.walletconnect

object TypeSupportChecker {
    @JvmStatic
    fun isTypeSupported(type: Destination): Boolean {
        return TypeSupport.isSupported(type)
    }
}
