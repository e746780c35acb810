/*
 * Wraps only a boolean status for card registration.
 */
package jp.co.vellera.entity.shop_crm.card

data class CardUserRegisterRequestEntity(
    val status : Boolean
)
