/*
 * Carries one page of interaction records and nextPage.
 */
package jp.co.vellera.entity.notification

import androidx.annotation.Keep

@Keep
data class InteractionNotificationListResponse(
    val nextPage: Int,
    val records: MutableList<InteractionEntity>
)
