package com.walletconnect

import android.content.Context
import jp.co.vellera.webapi.ApiService.NotificationApiService

/**
 * Client of the notification API (NotificationApiService).
 */
class js3(context: Context) : ApiManager<NotificationApiService>(context, NotificationApiService::class.java)
