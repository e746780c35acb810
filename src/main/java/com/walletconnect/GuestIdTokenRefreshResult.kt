/*
 * Holds a guest uuid with its login response and creation time.
 */
package com.walletconnect

import jp.co.vellera.webapi.appApi.TemporaryUserCreateApi
import java.util.Date

data class GuestIdTokenRefreshResult(val uuid: String, val authResult: TemporaryUserCreateApi.TemporaryUserLoginResponse, val createdAt: Date)
