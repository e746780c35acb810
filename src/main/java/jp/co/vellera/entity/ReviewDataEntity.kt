/*
 * Serializable mutable review record with rating, text, like and want counters and states; shop is
 * required while images, comments, user and title may be null.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class ReviewDataEntity(
    var review_id: Long,
    var type: Int,
    var rating: Float,
    var review: String,
    var checkin: Int,
    var want_status: Boolean,
    var like_status: Boolean,
    var want_count: Int,
    var like_count: Int,
    var comment_count: Int,
    var timestamp: Long,
    var images: List<ImageEntity>?,
    var comments: List<CommentEntity>?,
    var user: UserEntity?,
    var shop: ShopEntity,
    var title: TitleEntity?,
) : Serializable
