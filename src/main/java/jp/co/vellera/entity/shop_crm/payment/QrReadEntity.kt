package jp.co.vellera.entity.shop_crm.payment

// QR読み込みレスポンス
data class QrReadEntity(
    val status: Boolean,
    val price: Int,
    val customer_count: Int,
    val payment_token: String,
    val message: String
)
