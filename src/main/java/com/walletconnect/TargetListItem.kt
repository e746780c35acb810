package com.walletconnect

import jp.co.vellera.webapi.walletApiService.PointExchangeApi

/** One exchange target in the reward select list, and whether it is the user's current choice. */
data class TargetListItem(val target: PointExchangeApi.ExchangeTarget, val isSelected: Boolean)
