/*
 * Carries one page of notification records and nextPage.
 */
package jp.co.vellera.entity.notification

import androidx.annotation.Keep

@Keep
data class NotificationListResponse(
    val nextPage: Int,
    val records: MutableList<NotificationEntity>
)
