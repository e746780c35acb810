package com.walletconnect

import android.content.Context
import jp.co.vellera.webapi.ApiService.TitleApiService

/**
 * Client of the title API (TitleApiService).
 */
class a06(context: Context) : ApiManager<TitleApiService>(context, TitleApiService::class.java)
