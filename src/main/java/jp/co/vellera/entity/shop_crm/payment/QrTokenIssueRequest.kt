package jp.co.vellera.entity.shop_crm.payment

// QRトークン発行リクエスト
data class QrTokenIssueRequest(
    val shopToken: String?,
    val velleraUserId: Int
)
