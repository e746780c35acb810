/*
 * Short, Serializable user summary; every property has a default, allowing no-argument
 * construction.
 */
package jp.co.vellera.entity.user

import java.io.Serializable

data class UserDigestEntity(
    var userId: Long = 0,
    var name: String = "",
    var image: String = "",
    var followStatus: Boolean = false
) : Serializable
