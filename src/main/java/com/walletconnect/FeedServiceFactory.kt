package com.walletconnect

import android.content.Context
import jp.co.vellera.webapi.ApiService.FeedApiService

/**
 * Client of the feed API (FeedApiService): the feed tabs, a tab's contents and the member shops.
 */
class FeedServiceFactory(context: Context) : ApiManager<FeedApiService>(context, FeedApiService::class.java)
