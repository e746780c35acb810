package com.walletconnect

import java.util.Date
import jp.co.vellera.webapi.appApi.TemporaryUserCreateApi

/**
 * Result of one guest login; createdAt marks when the cached token was issued.
 */
data class GuestIdTokenRefreshResult(
    val uuid: String,
    val authResult: TemporaryUserCreateApi.TemporaryUserLoginResponse,
    val createdAt: Date,
)
