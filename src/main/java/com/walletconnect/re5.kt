package com.walletconnect

import android.content.Context
import jp.co.vellera.webapi.ApiService.SettingApiService

/**
 * Client of the account settings API (SettingApiService).
 */
class re5(context: Context) : ApiManager<SettingApiService>(context, SettingApiService::class.java)
