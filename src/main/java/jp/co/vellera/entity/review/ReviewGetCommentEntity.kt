/*
 * Pairs a CommentEntity, held in the field status, with a message string.
 */
package jp.co.vellera.entity.review

import jp.co.vellera.entity.CommentEntity

data class ReviewGetCommentEntity(
    val status: CommentEntity,
    val message: String
)
