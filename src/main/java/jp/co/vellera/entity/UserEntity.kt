/*
 * Holds a user id, nullable name and image, and a mutable follow flag; Serializable.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class UserEntity(var user_id: Long, var name: String?, var image: String?, var follow_status: Boolean) : Serializable {

}
