package com.walletconnect

import android.content.Context
import jp.co.vellera.webapi.ApiService.PromotionApiService

/**
 * Client of the promotion API (PromotionApiService).
 */
class tc4(context: Context) : ApiManager<PromotionApiService>(context, PromotionApiService::class.java)
