package com.walletconnect

import android.content.Context

/**
 * Client of the notification list service (NotificationService).
 */
class ServiceFactory(context: Context) : ApiManager<NotificationService>(context, NotificationService::class.java)
