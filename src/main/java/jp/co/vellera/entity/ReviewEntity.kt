/*
 * Serializable minimal review: required id, with nullable rating and user.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class ReviewEntity(
    var review_id: Long,
    var rating: Float?,
    var user: UserEntity?
) : Serializable
