package com.walletconnect

import jp.co.vellera.entity.banners.BannersEntity
import jp.co.vellera.entity.search.SearchShopEntity

/**
 * A row of the recommended shops list (also named SearchResultItem): a banner ([a]) or a shop
 * ([b]). View type 0 is a shop, 1 a banner.
 */
sealed class v15 {

    data class a(val banner: BannersEntity.Banner) : v15()

    data class b(val shop: SearchShopEntity) : v15()

    /**
     * The when is exhaustive because the class is sealed. A new row type needs its own view type
     * here.
     */
    fun viewType(): Int = when (this) {
        is b -> 0
        is a -> 1
    }

    /**
     * Rows are the same when they show the same shop, or when both are the banner.
     */
    fun isSameItem(other: v15): Boolean = when (this) {
        is b -> other is b && other.shop.shop.shop_id == shop.shop.shop_id
        is a -> other is a
    }
}
