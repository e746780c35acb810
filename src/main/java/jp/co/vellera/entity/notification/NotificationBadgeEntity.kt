/*
 * Mutable, serializable holder of four badge counts, each defaulting to zero.
 */
package jp.co.vellera.entity.notification

import java.io.Serializable

data class NotificationBadgeEntity(
    var total: Int = 0,
    var notification: Int = 0,
    var interaction: Int = 0,
    var information: Int = 0,
) : Serializable
