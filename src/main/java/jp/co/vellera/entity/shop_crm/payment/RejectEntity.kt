/*
 * Result pair of a status flag and a message, neither nullable.
 */
package jp.co.vellera.entity.shop_crm.payment

data class RejectEntity (
    val status: Boolean,
    val message: String
)
