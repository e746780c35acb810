/*
 * Holds one user's profile as the viewer sees it: identity, country, level and experience,
 * activity counters, and follow and block flags relative to the viewer. Because it is
 * Serializable, Java serialization of an instance works only if every nested value also
 * serializes.
 */
package jp.co.vellera.entity.user

import jp.co.vellera.entity.CountryEntity
import jp.co.vellera.entity.FrequentAreaEntity
import jp.co.vellera.entity.TitleEntity
import jp.co.vellera.entity.alliance.Alliance
import java.io.Serializable

/**
 * block_status may be null, unlike both follow flags, and alliances defaults to null when it is
 * not given.
 */
data class UserEntity(
    var user_id: Long,
    var name: String,
    var image: String?,
    /* 自分から相手へのフォロー状態 false：フォローしていない状態　true：フォローしている状態　*/
    var follow_status: Boolean,
    /* 自分から相手へのブロック状態 */
    var block_status: Boolean?,
    var background: String?,
    var self_introduction: String,
    var country: CountryEntity,
    var level: Int,
    var experience: Int,
    var synchro_rate: Int,
    var frequent_area: FrequentAreaEntity?,
    var title: TitleEntity?,
    /* 相手から自分へのフォロー状態 false：フォローされていない状態　true：フォローされている状態  */
    var follower_status: Boolean,

    /* フォロー数 */
    var follow_count: Int,
    /* フォロワー数 */
    var follower_count: Int,
    var review_count: Int,
    var received_like_count: Int,
    var received_want_count: Int,
    var emblem_count: Int,
    var special_review: Int,
    var want_count: Int,
    var like_count: Int,
    
    val alliances: List<Alliance>? = null
) : Serializable
