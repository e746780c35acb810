/*
 * Immutable, serializable interaction record; user defaults to a fresh UserDigestEntity, so every
 * field is optional.
 */
package jp.co.vellera.entity.notification

import java.io.Serializable
import jp.co.vellera.entity.user.UserDigestEntity

data class InteractionEntity(
    val interactionId: Long = 0,
    val uri: String = "",
    val message: String = "",
    val image: String = "",
    val user: UserDigestEntity = UserDigestEntity(),
    val timestamp: Long = 0,
) : Serializable
