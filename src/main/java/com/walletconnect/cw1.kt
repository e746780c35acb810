package com.walletconnect

import android.content.Context
import jp.co.vellera.webapi.ApiService.GenreApiService

/**
 * Client of the genre API (GenreApiService).
 */
class cw1(context: Context) : ApiManager<GenreApiService>(context, GenreApiService::class.java)
