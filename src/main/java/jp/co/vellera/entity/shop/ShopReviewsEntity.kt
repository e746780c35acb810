/*
 * Holds one shop review with its rating, text, like and want flags and counters, images, author,
 * shop and campaign data.
 */
package jp.co.vellera.entity.shop

import java.io.Serializable
import jp.co.vellera.entity.CampaignEntity
import jp.co.vellera.entity.CommentEntity
import jp.co.vellera.entity.ImageEntity
import jp.co.vellera.entity.ShopEntity
import jp.co.vellera.entity.TitleEntity
import jp.co.vellera.entity.UserEntity

/**
 * Every field is var, so counts and flags can be changed in place. isDeleteFlag is the only field
 * with a default, which is false, but eating_style follows it, so leaving it out requires named
 * arguments.
 */
data class ShopReviewsEntity(
    var review_id: Long,
    var type: Int,
    var ad_url: String?,
    var rating: Float,
    var review: String?,
    var checkin: Int,
    var want_status: Boolean,
    var like_status: Boolean,
    var want_count: Int,
    var like_count: Int,
    var comment_count: Int,
    var timestamp: Long,
    var images: List<ImageEntity>?,
    var comment: CommentEntity?,
    var user: UserEntity?,
    var shop: ShopEntity,
    var title: TitleEntity?,
    var campaign: CampaignEntity?,
    var campaign_icon: String?,
    var isDeleteFlag: Boolean = false,
    var eating_style: String?
) : Serializable
