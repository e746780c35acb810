/*
 * Immutable value holding a price and customer count with shop and payment tokens.
 */
package jp.co.vellera.entity.shop_crm.payment

data class PaymentEntity(
    val price: Int,
    val customer_count: Int,
    val shop_token: String,
    val payment_token: String,
)
