package jp.co.vellera.entity.shop_crm.payment

// QRトークン発行レスポンス
data class QrTokenIssueEntity(
    val status: Boolean,
    val onetime_token: String,
    val message: String
)
