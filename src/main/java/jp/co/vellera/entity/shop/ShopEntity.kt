/*
 * Holds one shop's listing data as a value object that Java serialization can write out whole.
 * Because it is a data class, equality and copy cover every constructor field. The var fields
 * (want_status, want_count, lat, lng, reservation_url, alliances) can be changed on an existing
 * instance.
 */
package jp.co.vellera.entity.shop

import java.io.Serializable
import jp.co.vellera.entity.Award
import jp.co.vellera.entity.CampaignEntity
import jp.co.vellera.entity.CountryEntity
import jp.co.vellera.entity.FriendEntity
import jp.co.vellera.entity.RepeaterEntity
import jp.co.vellera.entity.TagEntity

/**
 * Serializing a ShopEntity also serializes every object it references, so it fails unless those
 * entity types are serializable too.
 */
data class ShopEntity(
    val shop_id: Long,
    val name: String,
    val genre: String,
    val display_area: String,
    val image: String,
    val distance: Int,
    val tags: List<TagEntity>?,
    val place_id: String,
    val url: String,
    val address: String,
    val open_hours: String,
    val closed_days: String,
    val tel: String,
    val access: String,
    var want_status: Boolean,
    var want_count: Int,
    val review_count: Int,
    val approval: Int,
    val country: List<CountryEntity>?,
    var lat: String?,
    var lng: String?,
    val is_member: Boolean,
    val shop_member: ShopMemberEntity?,
    val is_synchro_pay_available: Boolean,
    val synchro_pay: ShopMemberEntity?,
    val repeater: RepeaterEntity?,
    val friends: List<FriendEntity>?,
    val external_url: String,
    var reservation_url: String?,
    val closed: Int,
    val campaign: CampaignEntity,
    var alliances: List<String>?,
    val delivery_list: List<Delivery>,
    val take_out_list: List<TakeOut>,
    val awards: List<Award>?
) : Serializable {
    /**
     * Serializable is required because delivery_list and take_out_list are serialized together
     * with the shop.
     */
    data class Delivery(val name: String, val url: String): Serializable
    data class TakeOut(val name: String, val url: String): Serializable
}
