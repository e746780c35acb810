/*
 * Carries the same user fields as FollowEntity except the optional title; mutable and
 * Java-serializable.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class FriendEntity(
    var user_id: Long,
    var name: String,
    var image: String,
    var follow_status: Boolean
) : Serializable
