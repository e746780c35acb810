/*
 * Describes one shop in a member feed: its location, area ids, membership flags and optional
 * membership data.
 */
package jp.co.vellera.entity.feed

import java.io.Serializable
import jp.co.vellera.entity.shop.ShopMemberEntity

data class FeedShopMemberEntity (
    val shop_id: Long,
    val name: String,
    val image: String,
    val tel: String,
    val address: String,
    val lat: Double,
    val lng: Double,
    val distance: Double,
    val genre: String,
    val large_area_id: Int,
    val medium_area_id: Int,
    val small_area_id: Int,
    var want_count: Int,
    var want_status: Boolean,
    val is_member: Boolean,
    val is_new_member: Boolean,
    val display_area: String,
    val campaign_icon: String?,
    val alliances:List<String>?,
    var shop_member:ShopMemberEntity?,
    var is_synchro_pay_available:Boolean,
    var synchro_pay:ShopMemberEntity?
    ) : Serializable {}
