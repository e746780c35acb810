/*
 * Holds a lighter shop record with one image field and no image list, as a serializable data
 * class.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class ShopSingleImageEntity(
    var shop_id: Long,
    var name: String?,
    var genre: String?,
    var display_area: String?,
    var image: String?,
    var distance: Double,
    var tags: MutableList<TagEntity>?
): Serializable
