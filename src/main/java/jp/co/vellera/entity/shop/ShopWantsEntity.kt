/*
 * Holds a shop with its follow status, level, title and friend data; Java serialization of it also
 * needs TitleEntity and FriendEntity to be serializable.
 */
package jp.co.vellera.entity.shop

import java.io.Serializable

import jp.co.vellera.entity.FriendEntity
import jp.co.vellera.entity.TitleEntity

/**
 * All fields are non-null, and friends holds a single FriendEntity, not a list.
 */
data class ShopWantsEntity(val shop_id: Long,
                           val name: String,
                           val image: String,
                           val followStatus: Boolean,
                           val level: Int,
                           val title: TitleEntity,
                           val friends: FriendEntity): Serializable
