/*
 * Holds one user's full profile as a mutable record: identity, follow state in both directions,
 * progression figures, activity counters, personal details, and feed and genre preferences. Only
 * name, image, background, frequent_area and genre accept null; every other field must be supplied
 * when constructing.
 */
package jp.co.vellera.entity.user

import jp.co.vellera.entity.CountryEntity
import jp.co.vellera.entity.FrequentAreaEntity
import jp.co.vellera.entity.GenreEntity
import jp.co.vellera.entity.TitleEntity

/**
 * Equality, hashCode and copy cover every constructor property, and all of them are var, so
 * changing one alters the hash of an instance already held in a hash set.
 */
data class UserDetailEntity (
    var user_id: Long,
    var name: String? ,
    var image: String? ,
    var follow_status: Boolean,
    var background: String? ,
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
    var sex: Int,
    var email: String,
    var birthday: String,
    var feed_countries: CountryEntity,
    var genre: List<GenreEntity>?
)
