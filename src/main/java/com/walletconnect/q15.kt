package com.walletconnect

import android.content.Context
import jp.co.vellera.webapi.ApiService.SearchApiService

/**
 * Client of the shop search API (SearchApiService).
 */
class q15(context: Context) : ApiManager<SearchApiService>(context, SearchApiService::class.java)
