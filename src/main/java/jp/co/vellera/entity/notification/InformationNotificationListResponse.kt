/*
 * Carries one page of information records and nextPage.
 */
package jp.co.vellera.entity.notification

import androidx.annotation.Keep

@Keep
data class InformationNotificationListResponse(
    val nextPage: Int,
    val records: MutableList<InformationEntity>
)
