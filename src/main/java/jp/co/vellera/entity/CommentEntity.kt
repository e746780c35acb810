/*
 * Serializable comment record; its nullable, mutable replies list holds further CommentEntity
 * objects, so comments can nest as a tree.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class CommentEntity(
    var comment_id: Long,
    var tier: Int,
    var parent_id: Long,
    var user: UserEntity?,
    var reply_count: Int,
    var comment: String?,
    var timestamp: Long,
    var replies: MutableList<CommentEntity>?
) : Serializable
