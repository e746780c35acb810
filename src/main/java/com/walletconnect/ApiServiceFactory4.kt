package com.walletconnect

import android.content.Context

/**
 * Client of the user photo, review and frequent-area service (UserImageApi).
 */
class ApiServiceFactory4(context: Context) : ApiManager<UserImageApi>(context, UserImageApi::class.java)
