/*
 * Same as AuthLoginEntity except it has no registration-complete flag.
 */
package jp.co.vellera.entity.auth

data class AuthRegisterEntity (
    val user_id: Long,
    val token: String,
    val cognitoAuth: CognitoAuth
)
