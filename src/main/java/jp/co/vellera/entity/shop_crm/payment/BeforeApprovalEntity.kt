package jp.co.vellera.entity.shop_crm.payment

import java.io.Serializable

/** 承認前の決済情報を受け取るモデル */
data class BeforeApprovalEntity(
    val status: Boolean, // 決済成功だったかのステータス
    val message: String, // 決済成功あるいは失敗時のメッセージ
    val payments: List<PaymentEntity>
) : Serializable
