package com.walletconnect

import android.content.Context
import jp.co.vellera.webapi.ApiService.AreaApiService

/**
 * Client of the area API (AreaApiService).
 */
class wm(context: Context) : ApiManager<AreaApiService>(context, AreaApiService::class.java)
