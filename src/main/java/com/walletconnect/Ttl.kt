package com.walletconnect

import com.squareup.moshi.JsonClass

/**
 * Holds a time-to-live in seconds; Moshi generates no adapter for it.
 */
@JsonClass(generateAdapter = false)
data class Ttl(
    val seconds: Long
)
