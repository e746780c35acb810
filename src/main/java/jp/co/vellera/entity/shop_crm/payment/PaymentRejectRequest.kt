/*
 * Holds nullable payment token, user id and shop token, plus an isTemporary flag that cannot be
 * null.
 */
package jp.co.vellera.entity.shop_crm.payment

data class PaymentRejectRequest(
    val paymentToken: String?,
    val velleraUserId: Int?,
    val isTemporary: Boolean,
    val shopToken: String?
)
