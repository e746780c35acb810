/*
 * Holds nullable shop token, user id and QR token, plus an isTemporary flag that cannot be null.
 */
package jp.co.vellera.entity.shop_crm.payment

data class QrReadRequest(
    val shopToken: String?,
    val velleraUserId: Int?,
    val isTemporary: Boolean,
    val qrToken: String?
)
