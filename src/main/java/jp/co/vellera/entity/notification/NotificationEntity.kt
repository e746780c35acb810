/*
 * Mutable, serializable notification record; only image is nullable, though it still defaults to
 * an empty string.
 */
package jp.co.vellera.entity.notification

import java.io.Serializable

data class NotificationEntity(
    var notificationId: Long = 0,
    var type: Int = 0,
    var icon: String = "",
    var message: String = "",
    var image: String? = "",
    var targetId: Long = 0,
    var timestamp: Long = 0,
    var uri: String = ""
) : Serializable
