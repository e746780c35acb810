/*
 * Links one photo image to a review, placed by its order value.
 */
package jp.co.vellera.entity.user

import java.io.Serializable

data class UserImageEntity(
    var review_id: Long,
    var photo_id: Long,
    var order: Int,
    var image: String
) : Serializable {

}
