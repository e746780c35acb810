/*
 * User id, name, image and follow flag, all nullable.
 */
package jp.co.vellera.entity

data class RepeaterEntity(
    val user_id: Long?,
    val name: String?,
    val image: String?,
    val follow_status: Boolean?
)
