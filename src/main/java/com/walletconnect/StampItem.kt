package com.walletconnect

import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

/**
 * One stamp cell of the member shop status card: the stamp, whether the member has reached it, and
 * the shop's logo drawn on reached stamps.
 */
data class StampItem(val stamp: ShopStatusApi.Stamp, val achieved: Boolean, val logoUrl: String)
