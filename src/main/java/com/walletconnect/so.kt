package com.walletconnect

import android.content.Context
import jp.co.vellera.webapi.ApiService.AuthApiService

/**
 * Client of the auth API (AuthApiService).
 */
class so(context: Context) : ApiManager<AuthApiService>(context, AuthApiService::class.java)
