/*
 * Properties initialize in declaration order, so fallbackType is set before derivedType reads it.
 */
package com.walletconnect

object CachedTypes {
    val defaultType = Fields.first()

    private val fallbackType = Fields.first()

    // placed right after fallbackType
    private val derivedType = Fields.after(fallbackType)
}
