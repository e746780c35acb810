package com.walletconnect

import android.content.Context

/**
 * Client of the push token service.
 */
class PushApiClient(context: Context) : ApiManager<PushService>(context, PushService::class.java)
