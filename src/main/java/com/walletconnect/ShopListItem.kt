/*
 * Models shop list rows as area headers and shops, whose view types default to 0 and 1 and can be
 * reassigned per instance.
 */
package com.walletconnect

import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

sealed class ShopListItem {
    open val viewType: Int = -1

    data class Header(val areaName: String) : ShopListItem() {
        var headerViewType = 0
        override val viewType: Int get() = headerViewType
        companion object
    }

    data class Item(val shop: ShopStatusApi.Shop) : ShopListItem() {
        var shopViewType = 1
        override val viewType: Int get() = shopViewType
        companion object
    }
}
