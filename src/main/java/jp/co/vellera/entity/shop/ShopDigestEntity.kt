/*
 * Summarizes a shop: id, name, genre, area, image and integer distance; tags may be null.
 */
package jp.co.vellera.entity.shop

import jp.co.vellera.entity.TagEntity

data class ShopDigestEntity(
    val shop_id: Long,
    val name: String,
    val genre: String,
    val display_area: String,
    val image: String,
    val distance: Int,
    val tags: List<TagEntity>?
)
