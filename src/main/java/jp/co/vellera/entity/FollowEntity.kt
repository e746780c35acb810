/*
 * Describes a user with a mutable follow_status flag and an optional nested Title; both classes
 * are Serializable, so a Title serializes along with its parent.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class FollowEntity(
    var user_id: Long,
    var name: String,
    var image: String,
    var follow_status: Boolean,
    val title: Title?,
): Serializable {

    data class Title(
        val title_id: Int,
        val name: String
    ): Serializable
}
