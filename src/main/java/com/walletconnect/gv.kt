package com.walletconnect

import android.content.Context
import jp.co.vellera.webapi.ApiService.BannersApiService

/**
 * Client of the banners API (BannersApiService).
 */
class gv(context: Context) : ApiManager<BannersApiService>(context, BannersApiService::class.java)
