/*
 * Same status-and-message shape as AuthIdCheckEntity, but for logout.
 */
package jp.co.vellera.entity.auth

data class AuthLogoutEntity (
    val status: Boolean,
    val message: String
)
