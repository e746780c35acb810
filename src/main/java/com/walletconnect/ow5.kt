package com.walletconnect

import android.content.Context
import jp.co.vellera.webapi.ApiService.SystemApiService

/**
 * Client of the system API (SystemApiService).
 */
class ow5(context: Context) : ApiManager<SystemApiService>(context, SystemApiService::class.java)
