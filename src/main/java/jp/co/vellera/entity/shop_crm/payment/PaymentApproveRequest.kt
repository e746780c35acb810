package jp.co.vellera.entity.shop_crm.payment

/** 決済承認時に送る情報のモデルクラス */
data class PaymentApproveRequest(
    val paymentToken: String?,
    val velleraUserId: Int?,
    val isTemporary: Boolean,
    val shopToken: String?
)
