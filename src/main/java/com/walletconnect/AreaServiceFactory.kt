package com.walletconnect

import android.content.Context

/**
 * Client of the area API (AreaApi).
 */
class AreaServiceFactory(context: Context) : ApiManager<AreaApi>(context, AreaApi::class.java)
