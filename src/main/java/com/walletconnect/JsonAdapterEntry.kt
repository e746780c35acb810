/*
 * Pairs a class with a function that builds its Moshi JSON adapter.
 */
package com.walletconnect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal data class JsonAdapterEntry<T>(
    val type: Class<T>,
    val adapter: (Moshi) -> JsonAdapter<T>,
)
