/*
 * Bundles a message, a new-shop count and a full banner image with a list of search-result shops.
 */
package jp.co.vellera.entity.shop_members

import jp.co.vellera.entity.search.SearchShopEntity

/**
 * new_shop_num is its own field, so nothing here ties it to the size of shops.
 */
data class NewShopsEntity (
        val message: String,
        val new_shop_num: Int,
        val banner_full_image: String,
        val shops: List<SearchShopEntity>
)
