/*
 * Provides one shared BuiltIns instance with its own StorageManager, initialized at construction
 * and returning the AcceptAll visibility filter.
 */
package com.walletconnect

class FallbackBuiltIns : BuiltIns(StorageManager("FallbackBuiltIns")) {
    init {
        initialize(true)
    }

    override fun visibilityFilter(): VisibilityFilter.AcceptAll {


        return VisibilityFilter.AcceptAll
    }

    companion object {
        @JvmStatic
        val instance: BuiltIns = FallbackBuiltIns()
    }
}
