/*
 * Pairs a boolean status with a message for an id check.
 */
package jp.co.vellera.entity.auth

data class AuthIdCheckEntity (
    val status: Boolean,
    val message: String
)
