/*
 * Holds a login result: a status flag, an auth token, its expiry value and a message.
 */
package jp.co.vellera.entity.shop_crm.client

data class LoginEntity(
    val status: Boolean,
    val auth_token: String,
    val auth_expire: Int,
    val message: String
)
