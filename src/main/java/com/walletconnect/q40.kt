package com.walletconnect

import android.content.Context
import jp.co.vellera.webapi.ApiService.CampaignApiService

/**
 * Client of the campaign API (CampaignApiService).
 */
class q40(context: Context) : ApiManager<CampaignApiService>(context, CampaignApiService::class.java)
