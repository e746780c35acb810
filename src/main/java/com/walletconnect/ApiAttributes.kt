package com.walletconnect

interface ApiAttributes {
    /**
     * Target and owner default to null, so callers can pass only the provider.
     */
    fun toAttributes(provider: dk, target: h46? = null, owner: jt0? = null): w36
}
