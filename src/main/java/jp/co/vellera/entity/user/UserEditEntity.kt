/*
 * Holds one user's profile as a single serializable value: identity, images, introduction,
 * country, level and experience figures, follow states and activity counts.
 */
package jp.co.vellera.entity.user

import java.io.Serializable

import jp.co.vellera.entity.CountryEntity
import jp.co.vellera.entity.FrequentAreaEntity
import jp.co.vellera.entity.TitleEntity
import jp.co.vellera.entity.promotion.PromotionCodeEntity

/**
 * Every field except promotion is mutable. Promotion defaults to null, so callers may omit it,
 * while frequent_area must be passed even when null.
 */
data class UserEditEntity(
    var user_id: Long,
    var name: String,
    var image: String,
    var follow_status: Boolean,
    var background: String,
    var self_introduction: String,
    var country: CountryEntity,
    var level: Int,
    var experience: Int,
    var synchro_rate: Int,
    var frequent_area: FrequentAreaEntity?,
    var title: TitleEntity,
    var follower_status: Boolean,
    var follow_count: Int,
    var follower_count: Int,
    var review_count: Int,
    var received_like: Int,
    var received_want: Int,
    var special_review: Int,
    var want_count: Int,
    var like_count: Int,
    val promotion: PromotionCodeEntity? = null
) : Serializable
