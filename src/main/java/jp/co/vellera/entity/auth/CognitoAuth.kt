/*
 * Groups the id, access and refresh tokens, the token type and an integer expiry.
 */
package jp.co.vellera.entity.auth

data class CognitoAuth (
    val idToken: String,
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val expiresIn: Int
)
