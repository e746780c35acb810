/*
 * Bundles a user id, a token, a nested CognitoAuth set and a registration-complete flag.
 */
package jp.co.vellera.entity.auth

data class AuthLoginEntity (
    val user_id: Long,
    val token: String,
    val cognitoAuth: CognitoAuth,
    val isRegistrationComplete: Boolean
)
