/*
 * Immutable user summary with an Int id, a name and an image string.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class GoodReviewUsers(
    val user_id: Int,
    val name: String,
    val image: String,
) : Serializable
