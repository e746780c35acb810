/*
 * Holds one shop's data as a serializable data class, with the nested Delivery and TakeOut entries
 * declared serializable as well, so they can be written along with it.
 */
package jp.co.vellera.entity

import jp.co.vellera.entity.shop.ShopMemberEntity
import java.io.Serializable

/**
 * Most fields are mutable and nullable, but campaign_icon must be a non-null string and the last
 * four are read-only once built; equals and copy cover every constructor field.
 */
data class ShopEntity(
    var shop_id: Long,
    var name: String?,
    var genre: String?,
    var display_area: String?,
    var image: String?,
    var images: MutableList<ImageEntity>?,
    var lat: String?,
    var lng: String?,
    var distance: Double,
    var want_status: Boolean,
    var tags: MutableList<TagEntity>?,
    var is_member: Boolean,
    var is_new_member: Boolean,
    var reservation_url: String?,
    var campaign_icon: String,
    var shop_member: ShopMemberEntity?,
    var is_synchro_pay_available: Boolean,
    var synchro_pay: ShopMemberEntity?,
    var alliances: List<String>?,
    val delivery_list: List<Delivery>?,
    val take_out_list: List<TakeOut>?,
    val approval: Int,
    val awards: List<Award>?
) : Serializable {
    /**
     * Delivery and TakeOut share the same shape, yet a Delivery never equals a TakeOut with
     * identical fields.
     */
    data class Delivery(
        val name: String,
        val url: String
    ) : Serializable
    
    data class TakeOut(
        val name: String,
        val url: String
    ) : Serializable
}
